/*
 * Edits an existing calendar task passed in the intent under "dataBean". onCreate copies the
 * task's values into the form and into startTime, endTime, loopType and alertType. The XPopup
 * pickers then overwrite those four fields, and saving sends them to WorkOrderViewModel. A confirm
 * dialog sends a delete request instead. Both results arrive through observers registered in
 * subScribeResult, which post EventSchedule and close the screen only when the response code is
 * 200.
 */
package com.renrotro.fsm.ui.activity.schedule

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppDateTaskListObject
import com.renrotro.fsm.bean.EventSchedule
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.view.SchedulAlertSelectView
import com.renrotro.fsm.view.SchedulDateSelectView
import com.renrotro.fsm.view.SchedulLoopSelectView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.activity_new_schedule.*
import org.greenrobot.eventbus.EventBus

class UpdateScheduleActivity:BaseActivity() {

    /**
     * Assigned partway through onCreate, after the click listeners are set. This works because
     * those lambdas only read it when tapped, after onCreate has finished.
     */
    lateinit var viewModel : WorkOrderViewModel

    /**
     * Holds the raw time strings that are sent to the server, while tvDate1 and tvDate2 show
     * formatted text; an empty endTime means no end time.
     */
    var startTime = ""
    var endTime = ""

    /**
     * Start at 1, then get replaced by the task's remindtype and repeattype, and later by the type
     * of whatever the user picks. They are sent as strings.
     */
    var alertType = 1
    var loopType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("编辑日程")
        setContentView(R.layout.activity_new_schedule)
        imageRight.setBackgroundResource(R.mipmap.new_sch_title1)

        // Throws if the extra is missing or is not this type; start() stores it under this same
        // key.
        var data = intent.getSerializableExtra("dataBean") as AppDateTaskListObject.DataBean.ResultDTO
        startTime = data.begintime
        // If finishtime is null or empty, endTime stays "", so an update sends no end time.
        if(!data.finishtime.isNullOrEmpty())
            endTime = data.finishtime
        loopType = data.repeattype
        alertType = data.remindtype
        if(!data.tasktitle.isNullOrEmpty()){
            titleEdit.setText(data.tasktitle)
        }

        if(!data.taskaddress.isNullOrEmpty()){
            addressEdit.setText(data.taskaddress)
        }

        //开始时间
        if(!data.begintime.isNullOrEmpty()){
            // Converts the stored string to a timestamp and back into display text; startTime
            // itself keeps the original string.
            tvDate1.text = TimeUtil.stamp2Data4(TimeUtil.dateToStampLong(data.begintime))
            tvDate1.visibility = View.VISIBLE
        }
        //结束时间
        if(!data.finishtime.isNullOrEmpty()){
            tvDate2.text = TimeUtil.stamp2Data4(TimeUtil.dateToStampLong(data.finishtime))
            tvDate2.visibility = View.VISIBLE
        }

        // If repeattypedesc is empty, saving is blocked until the user picks a repeat option.
        tvLoop.text = data.repeattypedesc

        tvAlert.text = data.remindtypedesc

        if(!data.taskdesc.isNullOrEmpty()){
            desEdit.setText(data.taskdesc)
        }

        //显示删除标记
        tvDel.visibility = View.VISIBLE

        tvDel.click {
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {})
                .asConfirm(
                    "",
                    "确定删除此日程？",
                    "取消",
                    "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            // The `!!` throws if the stored config has no access token. The task
                            // is identified only by ouid.
                            viewModel.appCalendarTaskDel(
                                getConfig(this@UpdateScheduleActivity).access_token!!,
                                data.ouid,
                            )
                        }
                    },
                    null,
                    false
                )
                .show()
        }

        // Must come before subScribeResult, which observes LiveData on this instance.
        viewModel = ViewModelProviders.of(this@UpdateScheduleActivity).get(
            WorkOrderViewModel::class.java)

        alertClick()
        loopClick()
        dateClick()

        //保存
        imageRight.click {
            //判断必填
            val title = titleEdit.text.toString()
            // Checks run in a fixed order (title, start time, repeat text), and the first one that
            // fails shows a toast and stops the save. Address, end time, reminder and description
            // may all be empty.
            if(title.isEmpty()){
                toastCenter(this,"请输入日程标题")
                return@click
            }
            val address = addressEdit.text.toString()

            //判断时间
            if(startTime.isEmpty()){
                toastCenter(this,"请选择日程开始时间")
                return@click
            }

            //end time 可以不填


            val loopText = tvLoop.text.toString()
            if(loopText.isEmpty()){
                toastCenter(this,"请选择重复方式")
                return@click
            }

            //提醒不是必填的

            val desc = desEdit.text.toString()

            // Sends the values held in the fields, not the label text. For example, picking a
            // repeat option with type 3 sends "3".
            viewModel.appCalendarTaskUpdate(getConfig(this).access_token!!,
                title,address,startTime,if(endTime.isEmpty()) "" else endTime,
                loopType.toString(),alertType.toString(),if(desc.isEmpty()) "" else desc,data.ouid)
        }
        subScribeResult()
    }

    private fun subScribeResult(){
        // Any response whose code is not 200 is ignored, so the user stays on the screen with no
        // message.
        viewModel.appCalendarTaskBean.observe(this, Observer {
            if(it.data.code == 200){
                toastCenter(this,"日程修改成功")
                // Posted on the default EventBus so that subscribers of EventSchedule can react to
                // the change before this screen finishes.
                EventBus.getDefault().post(EventSchedule())
                finish()
            }
        })
        viewModel.appCalendarTaskDelBean.observe(this, Observer {
            // Unlike the update observer, this one checks for a null value before reading the
            // code.
            if(it!=null && it.data.code == 200){
                toastCenter(this,"删除成功")
                EventBus.getDefault().post(EventSchedule())
                finish()
            }

        })
    }

    private fun loopClick(){
        //重复点击
        loopLy.click {
            // Passes the current label, or "" when it is empty. The callback item's title becomes
            // the label and its type becomes loopType.
            val loopSelectView = SchedulLoopSelectView(this,if(tvLoop.text.toString().isEmpty()) "" else tvLoop.text.toString()) {
                tvLoop.text = it.title
                loopType = it.type
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(loopSelectView)
                .show()
        }
    }
    private fun dateClick(){
        dateLy1.click {
            // The callback gives two values: time is stored and later sent to the server, while
            // time2 is only shown.
            val dateSelectView = SchedulDateSelectView(this) { time, time2 ->
                tvDate1.visibility = View.VISIBLE
                tvDate1.text = time2
                startTime = time
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(dateSelectView)
                .show()
        }
        // Uses the same picker as the start date, and nothing checks that the end time comes after
        // the start time.
        dateLy2.click {
            val dateSelectView = SchedulDateSelectView(this) { time, time2 ->
                tvDate2.visibility = View.VISIBLE
                tvDate2.text = time2
                endTime = time
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(dateSelectView)
                .show()
        }
    }
    private fun alertClick(){
        alertLy.click {
            // Works like the repeat picker but writes to tvAlert and alertType; a reminder is
            // optional when saving.
            val loopSelectView = SchedulAlertSelectView(this,if(tvAlert.text.toString().isEmpty()) "" else tvAlert.text.toString()) {
                tvAlert.text = it.title
                alertType = it.type
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(loopSelectView)
                .show()
        }
    }

    companion object {

        /**
         * Puts the bean under the "dataBean" key, which is the key onCreate reads back.
         */
        fun start(context: Context, dataBean: AppDateTaskListObject.DataBean.ResultDTO) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    UpdateScheduleActivity::class.java,
                    "dataBean" to dataBean
                )
            )
        }

    }


}
