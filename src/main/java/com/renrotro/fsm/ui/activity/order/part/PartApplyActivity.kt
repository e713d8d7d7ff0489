/*
 * Builds a list of parts to request for the work order identified by the ouid extra, then submits
 * it. Rows come from the launch intent when isfirst is set, or from selection lists that
 * PartSelectActivity posts on EventBus. selectPos decides whether such an event supplies new rows
 * or swaps the part in one existing row. Confirm sends the adapter's rows, the ouid and the stored
 * access token through WorkOrderViewModel. The observed result closes the screen when the response
 * code is 200.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartApplyAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AddPartBean
import com.renrotro.fsm.bean.AppQueryPartsObjct
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_part_apply.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//备件申请
@Suppress("UNCHECKED_CAST")
class PartApplyActivity : BaseActivity() {

    /**
     * -1 means the next selection event adds its parts as new rows; any other value is the row whose
     * part is being swapped, and it is reset to -1 once that swap is applied.
     */
    private var selectPos = -1

    private lateinit var adapter: PartApplyAdapter

    private lateinit var viewModel: WorkOrderViewModel
    /**
     * Required work order id; the !! below throws if the launching intent lacks "ouid".
     */
    private var ouid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The soft keyboard neither resizes nor pans this layout.
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        setContentView(R.layout.activity_part_apply)
        setActivityTitleText("备件申请")
        imageRight.setBackgroundResource(R.mipmap.add)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        ouid = intent.getStringExtra("ouid")!!
        // The adapter reports a row index when that row's part should be changed. Storing it here
        // makes the next selection event swap that row instead of supplying new rows.
        adapter = PartApplyAdapter {
            selectPos = it
            PartSelectActivity.startOnly(this, ouid)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(UIUtil.dip2px(this, 8.0))
        )
        // Opens multi-select without touching selectPos, so the result goes down the new-rows path
        // unless a swap is still pending.
        imageRight.click {
            PartSelectActivity.startMore(this,ouid)
        }
        next.click {
            val data = adapter.getData()
            // Stops empty submissions before any loading dialog or request starts.
            if (data.isNullOrEmpty()) {
                toastCenter("请增加备件后再进行确认")
                return@click
            }
            // The dialog stays up until the observer in subScribeResult hides it.
            LmiotDialog.show(this)
            viewModel.appWoPartApplyConfirm(getConfig(this).access_token!!, adapter.getData(), ouid)
        }
        // Only startFirst sets isfirst, and it also puts "arr". The cast below is unchecked and
        // assumes that extra is present.
        if (intent.getBooleanExtra("isfirst",false)){
            val arr = intent.getSerializableExtra("arr") as ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>
            if (!arr.isNullOrEmpty()) {
                val list = ArrayList<AddPartBean>()
                arr.forEach {
                    val addPartBean = AddPartBean()
                    addPartBean.partscode = it.partscode
                    addPartBean.partsname = it.partsname
                    addPartBean.partsuid = it.ouid
                    addPartBean.partsspecs = it.partsspecs
                    // Each newly built row starts with a quantity of "1".
                    addPartBean.partscount = "1"
                    list.add(addPartBean)
                }

                adapter.setData(list)
            }
        }

        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.appWoPartApplyBean.observe(this) {
            LmiotDialog.hidden()
            // On a null result or any other code, the dialog is hidden and the screen stays open
            // with no message.
            if (it != null && it.meta.code == 200) {
                toastCenter("添加成功")
                finish()
            }

        }
    }


    /**
     * Runs on the main thread because it changes adapter data and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(selectArr: ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>) {
        if (selectArr.isNotEmpty()) {
            if (selectPos == -1) {
                val list = ArrayList<AddPartBean>()
                selectArr.forEach {
                    val addPartBean = AddPartBean()
                    addPartBean.partscode = it.partscode
                    addPartBean.partsname = it.partsname
                    addPartBean.partsuid = it.ouid
                    addPartBean.partsspecs = it.partsspecs
                    addPartBean.partscount = "1"
                    list.add(addPartBean)
                }

                adapter.setData(list)
            } else {
                //变更
                if (selectArr.isNotEmpty()) {
                    // Only the first selected part is used, and partscount is left as it was. For
                    // example, with selectPos = 2 and three parts selected, row 2 takes the first
                    // part's code, name, uid and specs, keeps its quantity, and selectPos returns
                    // to -1.
                    val dto = selectArr[0]
                    adapter.getData()[selectPos].partscode = dto.partscode
                    adapter.getData()[selectPos].partsname = dto.partsname
                    adapter.getData()[selectPos].partsuid = dto.ouid
                    adapter.getData()[selectPos].partsspecs = dto.partsspecs
                    adapter.notifyDataSetChanged()
                    selectPos = -1
                }
            }
        }
    }


    companion object {
        /**
         * Opens the screen pre-filled with the given parts; each becomes a row with quantity "1".
         */
        fun startFirst(
            context: Context,
            ouid: String,
            isfirst: Boolean,
            arr: ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>
        ) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, PartApplyActivity::class.java,
                    arrayOf<Pair<String, Any?>>("ouid" to ouid, "isfirst" to isfirst, "arr" to arr)
                )
            )
        }

        /**
         * Opens the screen without isfirst, so no rows are built from the intent.
         */
        fun start(
            context: Context,
            ouid: String,
        ) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, PartApplyActivity::class.java,
                    arrayOf<Pair<String, Any?>>("ouid" to ouid)
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so a destroyed activity stops receiving
        // selection events.
        EventBus.getDefault().unregister(this)
    }
}
