/*
 * Shows the knowledge detail rows for one ouid and lets the user toggle collect and great on each
 * row. onCreate reads the intent extras and builds the adapter, whose two click callbacks queue
 * the clicked row and send a toggle request through WorkOrderViewModel. It then loads the list and
 * subscribes. Each reply pops the oldest queued row, writes the returned status into it and
 * redraws only that row. The companion starters pick normal mode, which needs kwclass, or
 * collected mode.
 */
package com.renrotro.fsm.ui.activity.know

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.KnowDetailsAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.KnowledgeDetailObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil
import java.util.ArrayDeque

class KnowDetilsHistoryActivity : BaseActivity() {

    private  var title: String = ""
    private var ouid: String = ""
    /**
     * Stays empty in collected mode; only getData's normal branch uses it.
     */
    private var kwclass:String = ""
    private var isCollect = false

    /**
     * Row of the latest collect toggle, -1 before any click. Rows waiting for a reply are kept in
     * click order, so each reply updates its own row.
     */
    private var collectIndex = -1
    /**
     * Works for the great toggle the way collectIndex works for collect.
     */
    private var greatIndex = -1
    private val pendingCollect = ArrayDeque<Int>()
    private val pendingGreat = ArrayDeque<Int>()


    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var knowDetailsAdapter: KnowDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when opened through startCollect; start puts no such extra, so the default
        // false applies.
        isCollect = intent.getBooleanExtra("isCollect",false)
        if (!isCollect){
            // The double bang throws if the extra is missing; both starters always put ouid and
            // title.
            ouid = intent.getStringExtra("ouid")!!
            title = intent.getStringExtra("title")!!
            kwclass = intent.getStringExtra("kwclass")!!
        }else{
            ouid = intent.getStringExtra("ouid")!!
            title = intent.getStringExtra("title")!!
        }
        setActivityTitleText(title)

        setContentView(R.layout.activity_know_details)

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        // The first callback handles collect and the second handles great; each receives the
        // clicked row position.
        knowDetailsAdapter = KnowDetailsAdapter({
            collectIndex = it
            pendingCollect.add(it)
            val resultDTO: KnowledgeDetailObject.DataBean.ResultDTO = knowDetailsAdapter.getData()[it]
            // Sends the opposite flag: 0 sends 1 and any other value sends 0, so iscollect 1 sends
            // 0. The row is not changed here; it waits for the server reply.
            viewModel.appAppUserKnowCollect(getConfig(this).access_token!!,resultDTO.ouid,if(resultDTO.iscollect ==0) 1 else 0)
        },{
            greatIndex = it
            pendingGreat.add(it)
            val resultDTO: KnowledgeDetailObject.DataBean.ResultDTO = knowDetailsAdapter.getData()[it]
            viewModel.appAppUserKnowGreat(getConfig(this).access_token!!,resultDTO.ouid,if(resultDTO.isgreat ==0) 1 else 0)
        })


        findViewById<RecyclerView>(R.id.knowRecycle).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.knowRecycle).addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this,8.0)))
        findViewById<RecyclerView>(R.id.knowRecycle).adapter = knowDetailsAdapter



        getData()
        // Subscribing after the request still works, because LiveData hands its latest value to an
        // observer once the activity is started.
        subScribeResult()
    }

    private fun subScribeResult(){

        viewModel.UserFaultCollectBean.observe(this, Observer {
             // Replies are matched to clicks in click order: clicks on rows 2 and then 5 update
             // row 2 first and row 5 second. When the queue is empty, the latest clicked row is
             // used.
             val index = pendingCollect.poll() ?: collectIndex
             if(it != null){
                 if(it.data != null){
                     // A reply whose body or data is null still uses up its queued row.
                     knowDetailsAdapter.getData()[index].iscollect = it.data!!.status
                     knowDetailsAdapter.notifyItemChanged(index)
                 }
             }
        })

        viewModel.AppUserFaultGreatBean.observe(this, Observer {
            val index = pendingGreat.poll() ?: greatIndex
            if(it != null){
               if(it.data != null){
                   knowDetailsAdapter.getData()[index].isgreat = it.data!!.status
                   knowDetailsAdapter.notifyItemChanged(index)
               }
            }

        })

        viewModel.knowledgeDetailBean.observe(this, Observer {
            if (it.meta.code == 200){
                // An empty result keeps the rows already shown.
                if (it.data.result != null && it.data.result.isNotEmpty()){
                    knowDetailsAdapter.setData(it.data.result)
                }

            }
        })
    }

    private fun getData(){
        // Collected mode uses the collect request with ouid only; normal mode also passes kwclass
        // and a fixed "1".
        if (isCollect){
            viewModel.getAppKmKnowledgeDetailCollect(getConfig(this).access_token!!,ouid)
        }else{
            viewModel.getAppKmKnowledgeDetail(getConfig(this).access_token!!,ouid,kwclass,"1")
        }
    }

    companion object{
       /**
        * Opens normal mode; isCollect is left unset.
        */
       fun start(context: Context,ouid: String,title:String,kwclass: String){
            context.startActivity(
                IntentExtensions.createIntent(context,KnowDetilsHistoryActivity::class.java, Pair("ouid",ouid),Pair("title",title),Pair("kwclass",kwclass))
            )
        }

       /**
        * Opens collected mode with no kwclass.
        */
       fun startCollect(context: Context,ouid: String,title: String){
            context.startActivity(
                IntentExtensions.createIntent(context,KnowDetilsHistoryActivity::class.java,Pair("ouid",ouid),Pair("title",title),Pair("isCollect",true))
            )
        }
    }
}
