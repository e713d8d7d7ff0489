/*
 * Lets the user pick spare parts for the order unit given by the "ouid" extra, in single- or
 * multi-select mode, and returns the chosen parts. WorkOrderViewModel fetches the part list and
 * publishes it through appQueryPartsBean, whose observer fills PartSelectAdapter and hides the
 * loading dialog. The opening load and each keyboard search both go through the same
 * getAppQueryPartsNew call. The confirm button gathers the items whose isSelect flag is set, then
 * either opens PartApplyActivity or posts the list on EventBus, and closes.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartSelectAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppQueryPartsObjct
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.config
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import kotlinx.android.synthetic.main.activity_part_select.*
import org.greenrobot.eventbus.EventBus

class PartSelectActivity : BaseActivity() {
    companion object {
        /**
         * Single-select launch; no "isFrist" extra is put, so it reads as false and confirm posts
         * the selection on EventBus.
         */
        fun startOnly(context: Context, ouid:String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    PartSelectActivity::class.java,
                    "moreSelect" to false,
                    "ouid" to ouid,
                )
            )
        }

        fun startMore(context: Context,ouid:String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    PartSelectActivity::class.java,
                    "moreSelect" to true,
                    "ouid" to ouid,
                )
            )
        }

        /**
         * Multi-select launch; with isFrist true, confirm opens PartApplyActivity with the
         * selection instead of posting an event.
         */
        fun startMoreFrist(context: Context, ouid:String,isFrist: Boolean) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    PartSelectActivity::class.java,
                    "moreSelect" to true,
                    "ouid" to ouid,
                    "isFrist" to isFrist
                )
            )
        }
    }

    private var moreSelect = false
    private lateinit var adapter:PartSelectAdapter
    private lateinit var viewModel:WorkOrderViewModel
    private var isFrist:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件选择")
        setContentView(R.layout.activity_part_select)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        // ouid may be null if the extra is absent; it is passed unchanged to every query.
        val ouid = intent.getStringExtra("ouid")
        isFrist = intent.getBooleanExtra("isFrist",false)

        //请求数据
        val token = config.access_token!!
        // The first load uses an empty keyword; the non-null assertion on access_token above
        // throws if no token is stored.
        viewModel.getAppQueryPartsNew("", token,ouid)


        moreSelect = intent.getBooleanExtra("moreSelect",false)
        // The dialog is shown only for this first load and is hidden in the observer on every
        // emission, including a null one.
        LmiotDialog.show(this)

        //初始化适配器
        adapter = PartSelectAdapter(moreSelect)
        partList.adapter = adapter
        partList.layoutManager = LinearLayoutManager(this)

        // Returns true only for a search or go action with non-empty text; empty text returns
        // false and sends no request, so the current list stays.
        editFind.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                val text = editFind.text.toString()
                if (text.isEmpty()) {
                    return@setOnEditorActionListener false
                }
                //请求数据
                val token = config.access_token!!
                viewModel.getAppQueryPartsNew(text, token,ouid)
                return@setOnEditorActionListener true
            }
            false
        }

        //点击事件
        next.click {
            // Selection lives on the adapter's items (isSelect), so the chosen parts are read back
            // from adapter.getData().
            val data = adapter.getData()
            val select = ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>()
            data.forEach {
                if (it.isSelect) {
                    select.add(it)
                }
            }

            if (isFrist) {
                PartApplyActivity.startFirst(this,ouid, true, select)
            } else {
                // Posts the list itself, so only subscribers to this list type receive it.
                EventBus.getDefault().post(select)
            }
            finish()
        }

        subScribeResult()
    }

    private fun subScribeResult() {

        viewModel.appQueryPartsBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it == null) {
                return@Observer
            }
            // A non-200 code or an empty result leaves the previous list on screen, e.g. a search
            // with no matches still shows the last results.
            if (it.meta.code == 200) {
                if (!it.data.result.isNullOrEmpty()) {
                    adapter.setData(it.data.result)
                }
            }

        })
    }
}
