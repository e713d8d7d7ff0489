/*
 * Lets the user filter parts by name, pick one, and return its ouid to another screen. The start
 * helper puts the partID extra that onCreate reads. onCreate loads every part with an empty name,
 * then observes the view model's result; on each result, the row whose ouid equals partID is
 * marked selected. Pressing search or go in editFind stores the typed name and reloads. nextfind
 * posts an EventPartFindBean on EventBus and closes the screen, so a subscriber elsewhere receives
 * the choice.
 */
package com.renrotro.fsm.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartQueryFindAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.EventPartFindBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel

import kotlinx.android.synthetic.main.activity_part_query_find.*

import org.greenrobot.eventbus.EventBus

/**
 * 工单部件信息查询筛选界面
 */
class PartQueryFindActivity : BaseActivity() {
    private lateinit var adapter: PartQueryFindAdapter
    private lateinit var viewModel: WorkOrderViewModel
    private var partID: String = ""
    private var partsname = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText(
            "筛选"
        )
        // The row whose ouid matches this id starts out selected after every load.
        partID = intent.getStringExtra("partID")
        setContentView(R.layout.activity_part_query_find)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        adapter = PartQueryFindAdapter()
        partList.layoutManager = LinearLayoutManager(this)
        partList.adapter = adapter

        // 搜索(3)或前往(2)键触发查询
        editFind.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == 3 || actionId == 2) {
                partsname = editFind.text.toString()
                getData()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        // If more than one row is selected, the last one in list order sets ouid. If none is
        // selected, the bean is posted without ouid being set.
        nextfind.click {
            var bean = EventPartFindBean()
            adapter.getData().forEach {
                if (it.isSelect == true) {
                    bean.ouid = it.ouid
                }
            }
            EventBus.getDefault().post(bean)
            finish()
        }

        getData()
        // Observation starts after the first request. LiveData still hands its latest value to a
        // newly active observer, so an early result is not lost.
        subScribeResult()
    }

    private fun subScribeResult() {
        //订阅监听
        viewModel.appQueryPartsAllBean.observe(this, androidx.lifecycle.Observer {
            it?.run {
                val partsAll = this
                // Only code 200 updates the list. Other responses leave the previous rows showing.
                if (it.meta.code == 200) {
                    data.result.forEach {
                        // Selection is rebuilt from partID on each result, so a row picked before
                        // a new search is not kept.
                        if (it.ouid == partID) {
                            it.isSelect = true
                        } else {
                            it.isSelect = false
                        }
                    }
                    adapter.setData(partsAll.data.result)
                }
            }
        })
    }

    private fun getData() {
        val token = getConfig(this)
        // partsname stays empty until the user submits a search. A missing access_token throws
        // instead of sending the request.
        viewModel.getAppQueryPartsAll(
            token.access_token ?: throw java.lang.NullPointerException(),
            partsname
        )
    }

    companion object {
        fun start(context: Context, partID: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, PartQueryFindActivity::class.java,
                    "partID" to partID
                )
            )
        }
    }
}
