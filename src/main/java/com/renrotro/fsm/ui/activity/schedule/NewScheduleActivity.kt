/*
 * Collects a new calendar entry's title, address, description, start and end times, reminder and
 * repeat choices, and submits them through WorkOrderViewModel.appCalendarTask. Each picker row
 * opens an XPopup-hosted view whose callback updates both the visible label and a matching field
 * (startTime, endTime, alertType or loopType). The submit handler reads those fields rather than
 * the popups. The result arrives through the observed appCalendarTaskBean, and a code of 200 posts
 * EventSchedule on the default EventBus and closes the screen.
 */
package com.renrotro.fsm.ui.activity.schedule

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppCalendarTaskObject
import com.renrotro.fsm.bean.EventSchedule
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.view.SchedulAlertSelectView
import com.renrotro.fsm.view.SchedulDateSelectView
import com.renrotro.fsm.view.SchedulLoopSelectView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_new_schedule.*

import org.greenrobot.eventbus.EventBus

class NewScheduleActivity: BaseActivity() {

    private lateinit var viewModel: WorkOrderViewModel

    /**
     * Holds the value from the date popup's first callback argument, while the label shows the
     * second. Empty means nothing was picked. startTime must be set before submitting, but endTime
     * may stay empty and is then sent as "".
     */
    var startTime = ""
    var endTime = ""
    /**
     * Both codes start at 1 and change only when their popup callback fires. They are sent to the
     * view model as strings.
     */
    var alertType = 1
    var loopType = 1

    companion object{
        fun start(context: Context){
            // Passes an empty extras array, so the screen starts with no input.
            context.startActivity(IntentExtensions.createIntent(context, NewScheduleActivity::class.java, arrayOf()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("新建日程")
        setContentView(R.layout.activity_new_schedule)

        imageRight.setBackgroundResource(R.mipmap.new_sch_title1)

        viewModel =
            ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        alertClick()
        loopClick()
        dateClick()

        // Checks run in order: title, then start time, then repeat label. The first failure shows
        // a toast and stops the submit. Address and description are never required.
        imageRight.click {
            val titleEdit = titleEdit.text.toString()
            if(titleEdit.isEmpty()){
                toastCenter(this,"请输入日程标题")
                return@click
            }

            val addressEdit = addressEdit.text.toString()

            if(startTime.isEmpty()){
                toastCenter(this,"请选择日程开始时间")
                return@click
            }

            // Checks the label text rather than loopType, because loopType always holds a number
            // and cannot show that no choice was made.
            if(tvLoop.text.toString().isEmpty()){
                toastCenter(this,"请选择重复方式")
                return@click
            }

            val desEdit = desEdit.text.toString()

            // The !! throws if the stored config has no access token.
            viewModel.appCalendarTask(getConfig(this).access_token!!,tasktitle = titleEdit,
                finishtime = if(endTime.isEmpty()) "" else endTime,
                remindtype = alertType.toString(),taskdesc =  if(desEdit.isEmpty()) "" else desEdit,
                repeattype = loopType.toString(),taskaddress = if(addressEdit.isEmpty()) "" else addressEdit,
                begintime = startTime)
        }

        // Registers the observer bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        subScribeResult()
    }

    private fun subScribeResult(){
        viewModel.appCalendarTaskBean.observe(this, Observer<AppCalendarTaskObject> {
            // Any other code leaves the screen open with no message.
            if(it.data.code==200){
                toastCenter(this@NewScheduleActivity,"日程添加成功")
                EventBus.getDefault().post(EventSchedule())
                finish()
            }
        })
    }

    private fun loopClick(){
        loopLy.click {
            // Passes the current repeat label, or "" when none is chosen yet, into the popup
            // together with a callback that receives the chosen bean.
            val selectView =
                SchedulLoopSelectView(this@NewScheduleActivity, if(tvLoop.text.toString().isEmpty()) "" else tvLoop.text.toString()) { bean ->
                    tvLoop.text = bean.title
                    loopType = bean.type
                }
            // isDestroyOnDismiss(true) discards the popup when it closes, so each click builds a
            // fresh selection view.
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(
                    selectView
                ).show()
        }
    }

    private fun dateClick(){
        dateLy1.click {
            val selectView =
                SchedulDateSelectView(this@NewScheduleActivity) { stringTime, showTime ->
                    tvDate1.visibility = View.VISIBLE
                    tvDate1.text = showTime
                    startTime = stringTime
                }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(
                    selectView
                ).show()
        }

        // Uses the same popup as the start row. Only the target label and the field it writes
        // (endTime) differ.
        dateLy2.click {
            val selectView =
                SchedulDateSelectView(this@NewScheduleActivity) { stringTime, showTime ->
                    tvDate2.visibility = View.VISIBLE
                    tvDate2.text = showTime
                    endTime = stringTime
                }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(
                    selectView
                ).show()
        }
    }

    private fun alertClick(){
        // Works like loopClick, but writes tvAlert and alertType instead.
        alertLy.click {
            val selectView =
                SchedulAlertSelectView(this@NewScheduleActivity, if(tvAlert.text.toString().isEmpty()) "" else tvAlert.text.toString()) { bean ->
                    //设置提醒方式选中
                    tvAlert.text = bean.title
                    alertType = bean.type
                }
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(
                    selectView
                ).show()
        }
    }
}
