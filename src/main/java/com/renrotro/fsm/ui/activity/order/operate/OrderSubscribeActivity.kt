/*
 * Books an appointment for a work order: the user picks a day, a start–end time window, a fault
 * category and an optional note, then submits. Launch extras prefill these fields when an existing
 * booking is adjusted. The fault category comes back from OrderFaultTypeActivity as an EventBus
 * event. The activity registers for these events in onCreate and unregisters in onDestroy.
 * Submission goes through WorkOrderViewModel.appWoSubscribe, and the screen closes once the
 * observed appWoSubscriBean reports code 200.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.TimeUtils
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.EventFaulTypeBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.TimeSelectPicker
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import kotlinx.android.synthetic.main.activity_order_subscribe.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import android.content.Context

/**
 * 预约
 */
class OrderSubscribeActivity : BaseActivity() {

    /**
     * Assigned in onCreate before subScribeResult starts observing it and before any click can
     * call appWoSubscribe.
     */
    private lateinit var viewModel: WorkOrderViewModel

    /**
     * Order id from the "ouid" extra, sent with every submission.
     */
    private var ouid: String = ""

    /**
     * Value of the chosen fault category; an empty value blocks submission in subClic, and onEvent
     * rewrites it.
     */
    private var itemvalue: String = ""

    private var data: String = ""
    /**
     * Prefilled time range; selectTime also uses it as the picker's initial range and falls back
     * to 08:00-18:00 when it is empty.
     */
    var time: String = ""

    /**
     * Current category selection, handed to OrderFaultTypeActivity and replaced by each event, so
     * reopening that screen starts from the last choice.
     */
    private var bean: EventFaulTypeBean = EventFaulTypeBean()

    companion object {
        // Opens a fresh booking carrying only the order id and the isAdj flag, so every field
        // starts from its layout default.
        fun start(context: Context, ouid: String, isAdj: Boolean) {
            val intent = IntentExtensions.createIntent(
                context,
                OrderSubscribeActivity::class.java,
                "ouid" to ouid,
                "isAdj" to isAdj
            )
            context.startActivity(intent)
        }

        // Carries the existing booking's values; null extras end up as empty strings or unset
        // fields in onCreate.
        fun startAdjustment(
            context: Context,
            ouid: String,
            isAdj: Boolean,
            data: String?,
            time: String?,
            fType: String?,
            fID: String?,
            des: String?
        ) {
            val intent = IntentExtensions.createIntent(
                context,
                OrderSubscribeActivity::class.java,
                "ouid" to ouid,
                "isAdj" to isAdj,
                "data" to data,
                "time" to time,
                "fType" to fType,
                "fID" to fID,
                "des" to des
            )
            context.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("预约")
        EventBus.getDefault().register(this)
        // The keyboard overlays the form instead of resizing it while editInfo has focus.
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        setContentView(R.layout.activity_order_subscribe)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        ouid = intent.getStringExtra("ouid")
        itemvalue = intent.getStringExtra("fID") ?: ""
        data = intent.getStringExtra("data") ?: ""
        time = intent.getStringExtra("time") ?: ""
        val fType = intent.getStringExtra("fType")
        val des = intent.getStringExtra("des")
        if (data.isNotEmpty()) {
            tvDay.text = data
        }
        // A prefilled category is marked selected in bean, so the category screen opens with it
        // already chosen.
        if (!fType.isNullOrEmpty()) {
            bean.itemvalue = itemvalue
            bean.itemlable = fType
            bean.isSelect = true
            tvGuzhang.text = fType
        } else {
            bean.isSelect = false
        }
        if (time.isNotEmpty()) {
            tvTime.text = time
        }
        if (!des.isNullOrEmpty()) {
            editInfo.setText(des)
        }

        selectDay()
        selectTime()
        // The result does not come back as an activity result; it arrives through onEvent.
        fenleiLy.click {
            OrderFaultTypeActivity.start(this, bean)
        }
        subClic()

        subScribeResult()

    }

    private fun subScribeResult() {
        viewModel.appWoSubscriBean.observe(this, Observer { appWoSubscribeObject ->
            appWoSubscribeObject?.let {
                // Only code 200 closes the screen; any other code leaves it open and shows no
                // message here.
                if (it.meta.code == 200) {
                    toastCenter(this, "预约成功")
                    finish()

                }
            }
        })
    }

    private fun subClic() {
        next.click {
            val day = tvDay.text.toString()
            val timeStr = tvTime.text.toString()
            val resone = editInfo.text.toString()
            // "请选择" is the placeholder text in tvDay and means no day has been picked yet.
            if (day == "请选择") {
                toastCenter(this, "请选择预约时间")
                return@click
            }
            if (itemvalue.isEmpty()) {
                toastCenter(this, "请选择故障分类")
                return@click
            }
            viewModel.appWoSubscribe(getConfig(this).access_token!!, day, timeStr, resone, itemvalue, ouid)
        }

    }

    private var timeArr = arrayListOf("08", "21")

    private fun selectTime() {
        qiwangshijianLY.click {
            val builder = TimeSelectPicker.Builder(this,
                2,
                TimeSelectPicker.OnTimeSelectListener { v, date, datestart ->
                    if (TimeUtils.date2Millis(date) >= TimeUtils.date2Millis(datestart)) {
                        toastCenter(this, "开始时间不能大于或等于结束时间")
                        return@OnTimeSelectListener
                    }
                    val s = "HH:mm"
                    val sdf1 = SimpleDateFormat(s)
                    val format1 = sdf1.format(date)
                    val format2 = sdf1.format(datestart)
                    tvTime.text = "$format1-$format2"
                    // Switches the label from its placeholder colour to the filled-in colour.
                    tvTime.setTextColor(Color.parseColor("#131313"))
                })
                .setContainsEndDate(false)//true有结束时间，false = 无结束时间
                .setSelectedDate(System.currentTimeMillis())
                .setTimeMinuteOffset(60)
            if (time.isEmpty()) {
                builder.setEndAndStratTime("08:00-18:00")
            } else {
                builder.setEndAndStratTime(time)
            }
            val mCustomTime: TimeSelectPicker = builder
                .create()
            val pickerDialog = mCustomTime.pickerDialog
            pickerDialog.setCanceledOnTouchOutside(true)
            val topBar = mCustomTime.topBar
            // The title is stretched across the bar so that its spaced text labels the start and
            // end columns.
            topBar.titleView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            topBar.titleView.setPadding(0, 0, 90, 0)
            topBar.titleView.text = "开始                          结束"
            // With the cancel button hidden, the dialog closes by confirming or by a touch outside
            // it (see above).
            topBar.btnCancel.visibility = View.GONE
            (topBar.btnConfirm as TextView).setTextColor(Color.parseColor("#666666"))
            (topBar.btnConfirm as TextView).textSize = 15f

            topBar.titleView.setTextColor(Color.parseColor("#131313"))
            topBar.titleView.textSize = 20f
            topBar.topBarView.setBackgroundColor(Color.parseColor("#F4F4F4"))
            pickerDialog.show()
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: EventFaulTypeBean) {
        bean = data
        if (data.isSelect) {
            tvGuzhang.text = data.itemlable
            itemvalue = data.itemvalue

        } else {
            // A cleared selection also empties itemvalue, so submission is blocked again until a
            // new category is chosen.
            tvGuzhang.text = ""
            itemvalue = ""
        }

    }

    private fun selectDay() {
        qiwangriqiLY.click {
            val picker = CalendarPicker(this)
            picker.enablePagerSnap()
            picker.setRangeDateOnFuture(3)
            picker.setOnSingleDatePickListener { date ->
                tvDay.text = TimeUtil.stamp2Data(date.time)
                tvDay.setTextColor(Color.parseColor("#131313"))
            }
            // Starts from now and moves to the displayed day only if that day parses to a later
            // timestamp, so past dates fall back to now.
            var target = System.currentTimeMillis()
            val current = tvDay.text.toString()
            if (current.isNotEmpty() && current != "请选择") {
                val tagStamp = TimeUtil.dateToStamp(current)
                if (tagStamp.toLong() >= target) {
                    target = tagStamp.toLong()
                }
            }
            // Adds 43,200,000 ms (12 hours); for example, at 23:00 today the initial selection
            // lands on tomorrow.
            picker.setSelectedDate(target + 3600 * 1000 * 12)
            picker.show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops fault-type events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
