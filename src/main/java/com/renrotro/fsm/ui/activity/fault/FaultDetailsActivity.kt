/*
 * Loads one fault by the ouid extra through WorkOrderViewModel and fills the views when the detail
 * LiveData delivers. iscollect and isgreat mirror the server's marks: the detail reply sets them,
 * and the buttons request the opposite value. Those replies then write back the returned status
 * before showMarks repaints. Observers are attached before the request, and the loading dialog
 * opened just before it is hidden by the detail observer.
 */
package com.renrotro.fsm.ui.activity.fault

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.DocAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_fault_details.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * One fault of the knowledge base: its image, description, handling and attachments, with the
 * engineer's favourite and like.
 */
class FaultDetailsActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var docAdapter: DocAdapter
    private var ouid = ""
    /**
     * 0 means unmarked and any other value means marked; the value always comes from a server
     * reply, never a local toggle.
     */
    private var iscollect = 0
    private var isgreat = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("故障详情")
        setContentView(R.layout.activity_fault_details)
        ouid = intent.getStringExtra("ouid").orEmpty()
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        docAdapter = DocAdapter()
        docList.layoutManager = LinearLayoutManager(this)
        docList.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 4.0)))
        docList.adapter = docAdapter
        collectLy.click {
            // Sends the opposite of the current mark: 0 sends 1 and anything else sends 0. The
            // view changes only when the reply arrives, and the !! throws if no token is stored.
            viewModel.appAppUserFaultCollect(getConfig(this).access_token!!, ouid, if (iscollect == 0) 1 else 0)
        }
        zanLY.click {
            // The same toggle for the like, based on isgreat.
            viewModel.appAppUserFaultGreat(getConfig(this).access_token!!, ouid, if (isgreat == 0) 1 else 0)
        }
        subScribeResult()
        // Opened before the request and hidden by the detail observer on every delivery, whether
        // it succeeds or not.
        LmiotDialog.show(this)
        viewModel.getAppKmFaultDetail(getConfig(this).access_token!!, ouid)
    }

    private fun subScribeResult() {
        viewModel.getAppKmFaultDetailBean.observe(this) {
            LmiotDialog.hidden()
            // Only code 200 fills the views; a null reply or any other code just closes the
            // dialog.
            if (it != null && it.meta.code == 200) {
                // A null or empty result shows a toast, and the marks keep their defaults of 0.
                if (it.data.result.isNullOrEmpty()) {
                    toastCenter("未查询到符合条件的相关信息")
                    return@observe
                }
                // Only the first record is shown.
                val data = it.data.result[0]
                tvFaultName.text = data.faultname
                tvTime.text = data.ctime
                tvPrdName.text = data.prdname
                tvFaultClass.text = data.faultclass
                tvFaultDes.text = data.faultdesc
                tvDealDes.text = data.dealdesc
                // The image URL is the configured image_address prefix followed by faultimage.
                Glide.with(this).load(getConfig().image_address + data.faultimage).into(image)
                // An empty or null file list leaves the adapter as it was.
                if (!data.filelist.isNullOrEmpty()) docAdapter.setData(data.filelist)
                iscollect = data.iscollect
                isgreat = data.isgreat
                showMarks()
            }
        }
        viewModel.UserFaultCollectBean.observe(this) {
            if (it?.data != null) {
                // The returned status replaces the local mark, so repeated taps follow the
                // server's state.
                iscollect = it.data.status
                showMarks()
            }
        }
        viewModel.AppUserFaultGreatBean.observe(this) {
            if (it?.data != null) {
                isgreat = it.data.status
                showMarks()
            }
        }
    }

    private fun showMarks() {
        // A nonzero mark picks the selected background and icon; 0 picks the normal ones.
        collectLy.setBackgroundResource(if (iscollect != 0) R.drawable.bg_fault_sc_s else R.drawable.bg_fault_sc_n)
        collectImage.setBackgroundResource(if (iscollect != 0) R.mipmap.sc_s else R.mipmap.sc_n)
        zanLY.setBackgroundResource(if (isgreat != 0) R.drawable.bg_fault_sc_s else R.drawable.bg_fault_sc_n)
        zanImage.setBackgroundResource(if (isgreat != 0) R.mipmap.zan_s else R.mipmap.zan_n)
    }

    companion object {
        fun start(context: Context, ouid: String) {
            // Passes ouid as the extra that onCreate reads.
            context.startActivity(IntentExtensions.createIntent(context, FaultDetailsActivity::class.java, "ouid" to ouid))
        }
    }
}
