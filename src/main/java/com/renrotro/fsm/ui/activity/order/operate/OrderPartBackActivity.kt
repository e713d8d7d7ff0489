/*
 * Shows the parts of one work order and submits how many of each part is being returned. The start
 * method puts an id and a part list into the intent, and onCreate reads them back and loads the
 * list into the adapter. When the next button is clicked, the rows that have a return count are
 * turned into PartReturnBean entries and passed to the view model. The result comes back through
 * partsReturnBean, which subScribeResult observes: code 200 closes the screen, and any other
 * result shows the meta message.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderPartBackAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.PartReturnBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlin.Pair

import kotlinx.android.synthetic.main.activty_part_back.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

class OrderPartBackActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var orderPartBackAdapter:OrderPartBackAdapter
    companion object{
        /**
         * The keys "ouid" and "arrayList" must match the ones onCreate reads. The list is passed
         * as an ArrayList so it can travel as a Serializable extra.
         */
        fun start(context: Context,ouid: String,arrayList: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>){
            context.startActivity(IntentExtensions.createIntent(context,
                OrderPartBackActivity::class.java,
                Pair("ouid",ouid),
                Pair("arrayList",arrayList)))

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件归还")
        setContentView(R.layout.activty_part_back)
        val ouid = intent.getStringExtra("ouid")
        // The extra must be present, because a null result fails this cast to a non-null type and
        // onCreate throws.
        val arrayList:ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO> = intent.getSerializableExtra("arrayList") as ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)


        recyclerView.layoutManager = LinearLayoutManager(this)
        orderPartBackAdapter =OrderPartBackAdapter()
        recyclerView.adapter = orderPartBackAdapter
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        // If the list is empty, the adapter gets no data, and the click handler shows a toast
        // instead of submitting.
        if (arrayList.isNotEmpty()){
            orderPartBackAdapter.setData(arrayList)
        }

        // The observer is registered here in onCreate, so it is in place before any click can
        // start a request.
        subScribeResult()
        next.click {
            if ( arrayList.isEmpty()){
                toastCenter("没有可归还的备件")
                return@click
            }
            // Only parts with an entered return count are submitted
            val list:ArrayList<PartReturnBean> =ArrayList()
            // The counts are read from the adapter rather than from arrayList, so whatever the
            // adapter holds at click time is used. For example, with three rows where only one has
            // a count, one entry is sent.
            val data = orderPartBackAdapter.getData()
            if(!data.isNullOrEmpty()){
                data.forEach { t->
                    if (!t.currentreturncount.isNullOrEmpty()){
                        val partReturnBean =  PartReturnBean()
                        partReturnBean.ouid=t.ouid
                        partReturnBean.currentreturncount=t.currentreturncount
                        list.add(partReturnBean)
                    }
                }
            }
            // The two !! operators throw if the token or ouid is null. If no row has a count, an
            // empty list is still sent.
            viewModel.appSelPartsReturn(getConfig().access_token!!,ouid!!,list)
        }


    }

    private fun subScribeResult() {
        viewModel.partsReturnBean.observe(this, Observer {
            if(it!=null){
                // Success is checked on data.code, while the message for every other case comes
                // from meta.
                if(it.data.code==200){
                    toastCenter("备件归还成功")
                    finish()
                    return@Observer
                }
            }
            toastCenter(it.meta.message)
        })

    }


}
