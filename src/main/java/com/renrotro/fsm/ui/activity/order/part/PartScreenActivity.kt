/*
 * Lets the user narrow a parts query by a status toggle and by picking one item from a list, then
 * sends the edited PartFindBean back through EventBus. start() passes the bean as the "data"
 * extra. onCreate reads it, paints the two toggles, wires the list and buttons, requests the parts
 * with the stored access token, and observes the reply. dataBean.status is the shared state: 0
 * means no toggle is on, and the two toggles exclude each other. setStatus repaints both buttons
 * from that value.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartScreenAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppQueryPartsObjct
import com.renrotro.fsm.bean.PartFindBean
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import org.greenrobot.eventbus.EventBus

class PartScreenActivity : BaseActivity() {

    companion object {
        /**
         * onCreate casts the "data" extra back to PartFindBean, so callers must go through this
         * method or use the same key and type.
         */
        fun start(context: Context, data: PartFindBean) {
            context.startActivity(

                context.createIntent(
                    PartScreenActivity::class.java,
                    "data" to data)
            )
        }
    }

    private lateinit var partScreenAdapter: PartScreenAdapter
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var dataBean: PartFindBean

    /**
     * Together with 0 for "none", these are the only status values this class writes.
     */
    private val status_ing = 1
    private val status_finsh = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityTitleText("筛选")
        setContentView(R.layout.activity_part_screent)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // The cast throws if the activity was started without a PartFindBean under "data".
        dataBean = intent.getSerializableExtra("data") as PartFindBean
        // This must run after setContentView and after dataBean is set, since it looks up both
        // buttons and reads status.
        setStatus()

        findViewById<TextView>(R.id.screening).setOnClickListener {
            // A tap on an active screening button turns it off, giving the bt_w drawable, #333333
            // text and status 0. Otherwise it clears screenFinsh if that was on and makes
            // screening active. For example, status 2 becomes 1, with screenFinsh turned white and
            // screening set to bt_b with white text.
            if (dataBean.status == status_ing) {
                findViewById<TextView>(R.id.screening)
                    .setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#333333"))

                dataBean.status = 0
            } else {
                if (dataBean.status == status_finsh) {
                    findViewById<TextView>(R.id.screenFinsh)
                        .setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                    findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#333333"))
                }

                findViewById<TextView>(R.id.screening)
                    .setBackgroundResource(R.drawable.bg_part_screen_bt_b)
                findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#ffffff"))

                dataBean.status = status_ing
            }
        }

        findViewById<TextView>(R.id.screenFinsh).setOnClickListener {
            // This mirrors the screening handler with the two buttons swapped. A second tap on the
            // active button sets status back to 0.
            if (dataBean.status == status_finsh) {
                findViewById<TextView>(R.id.screenFinsh)
                    .setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#333333"))

                dataBean.status = 0

            } else {
                if (dataBean.status == status_ing) {

                    findViewById<TextView>(R.id.screening).setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                    findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#333333"))
                }
                findViewById<TextView>(R.id.screenFinsh)
                    .setBackgroundResource(R.drawable.bg_part_screen_bt_b)
                findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#ffffff"))
                dataBean.status = status_finsh
            }
        }
        partScreenAdapter = PartScreenAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = partScreenAdapter

        // The reset button clears every item's isSelect and sets status to 0, then setStatus
        // repaints both toggles as inactive. Nothing is posted and the screen stays open.
        findViewById<TextView>(R.id.chongzhi).click {
            val data = partScreenAdapter.getData()
            if (data != null && data.isNotEmpty()) {
                for (dto in data) {
                    dto.isSelect = false
                }
                partScreenAdapter.notifyDataSetChanged()
            }
            dataBean.status = 0
            setStatus()
        }

        // The loop does not stop at the first hit, so if several items are selected the last one's
        // ouid wins. If none is selected, ouid becomes "". When the list is null or empty the
        // button does nothing, so no event is posted and the screen stays open.
        findViewById<TextView>(R.id.next).click {
            val data = partScreenAdapter.getData()
            if (data != null && data.isNotEmpty()) {
                var hasDefault = false
                for (dto in data) {
                    if (dto.isSelect) {
                        dataBean.ouid = dto.ouid
                        hasDefault = true
                    }
                }
                if (!hasDefault) {
                    dataBean.ouid = ""
                }
                // The same dataBean instance that was edited here is the one posted, with both
                // status and ouid updated.
                EventBus.getDefault().post(dataBean)
                finish()
            }
        }

        // The dialog is hidden in the observer on every emission, including a null reply or a
        // non-200 code. The !! throws if the config has no access_token.
        LmiotDialog.show(this)
        viewModel
            .getAppQueryParts("", this.getConfig().access_token!!)
        subScribeResult()
    }

    private fun setStatus() {
        if (dataBean.status == status_ing) {
            findViewById<TextView>(R.id.screening).setBackgroundResource(R.drawable.bg_part_screen_bt_b)
            findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#ffffff"))

            findViewById<TextView>(R.id.screenFinsh).setBackgroundResource(R.drawable.bg_part_screen_bt_w)
            findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#333333"))
        } else {
            if (dataBean.status == status_finsh) {
                findViewById<TextView>(R.id.screenFinsh).setBackgroundResource(R.drawable.bg_part_screen_bt_b)
                findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#ffffff"))

                findViewById<TextView>(R.id.screening).setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#333333"))
            } else {
                findViewById<TextView>(R.id.screenFinsh).setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                findViewById<TextView>(R.id.screenFinsh).setTextColor(Color.parseColor("#333333"))

                findViewById<TextView>(R.id.screening).setBackgroundResource(R.drawable.bg_part_screen_bt_w)
                findViewById<TextView>(R.id.screening).setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    private fun subScribeResult() {
        viewModel.appQueryPartsBean.observe(this, Observer { objct: AppQueryPartsObjct? ->
            LmiotDialog.hidden()
            // The adapter is updated only for code 200 with a non-empty result. Otherwise the list
            // keeps its earlier contents, which are empty at first.
            if (objct != null && objct.meta.code == 200 ) {
                if (!objct.data.result.isNullOrEmpty()) {
                    // Every item whose ouid equals the bean's current ouid is marked selected
                    // before it reaches the adapter, so an earlier choice shows as picked when the
                    // screen opens again.
                    if(!dataBean.ouid.isNullOrEmpty()){
                        for(dto in objct.data.result){
                            if(dto.ouid==dataBean.ouid){
                                dto.isSelect = true
                            }
                        }
                    }

                    partScreenAdapter.setData(objct.data.result)
                }
            }
        })
    }


}
