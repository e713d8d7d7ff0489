/*
 * Shows a calendar that marks the days that have tasks, and a list of the tasks for the day the
 * user picks. onCreate sets up the view model, list adapter and EventBus, then getData asks for
 * the task-date list. Its observer rebuilds CalendarViewPagerFragment with the marked days. A
 * click on a date calls onDateClick, which requests that day's tasks, and the second observer puts
 * them in the adapter. currentTime is written by onCreate and onPageChange and read by the
 * date-picker popup to move the calendar. Any EventSchedule event reloads the calendar.
 */
package com.renrotro.fsm.ui.activity.schedule

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.SchduleListAdapter
import com.renrotro.fsm.bean.EventSchedule
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.click
import com.renrotro.fsm.view.ScheduleTimeView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.gyf.immersionbar.ImmersionBar
import com.talrovel.librarycalendar.ScheduleDayBean
import com.talrovel.librarycalendar.data.CalendarDate
import com.talrovel.librarycalendar.fragment.CalendarViewFragment
import com.talrovel.librarycalendar.fragment.CalendarViewPagerFragment
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_schedule.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * Gets page-change and date-click callbacks from the calendar fragment that subScribeResult
 * creates.
 */
class ScheduleActivity : AppCompatActivity(), CalendarViewPagerFragment.OnPageChangeListener,
    CalendarViewFragment.OnDateClickListener, CalendarViewFragment.OnDateCancelListener {

    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var adapter: SchduleListAdapter

    /**
     * Parses currentTime and picker strings. onPageChange writes an unpadded month such as "-3-1",
     * which the numeric fields still accept because "-" separates them.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd")

    private lateinit var fragment: CalendarViewPagerFragment
    /**
     * Empty until onCreate fills it with today's date. The picker only reads it after a click, so
     * it is set by then.
     */
    private var currentTime = ""


    /**
     * A navigation bar taller than 50 px is painted white. Otherwise the screen goes full screen
     * with a transparent navigation bar. init() must run last, after both branches, for the
     * settings to take effect.
     */
    private fun setBar() {
        val immersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
            //透明状态栏
            .statusBarColor(R.color.color_app_theme)     //状态栏颜色
            .statusBarAlpha(0.3f)  //状态栏透明度
            .navigationBarAlpha(0.4f)  //导航栏透明度
            .barAlpha(0.3f)  //状态栏和导航栏透明度
            .statusBarDarkFont(true)   //状态栏字体为黑色
            .fitsSystemWindows(true)    //解决状态栏和布局重叠问题
            .supportActionBar(true)//支持ActionBar使用
            .removeSupportAllView()//移除全部对ImmersionBar的支持
            .navigationBarEnable(true)   //是否可以修改导航栏颜色
            .navigationBarWithKitkatEnable(true)  //是否可以修改安卓4.4和emui3.x手机导航栏颜色
            .addTag("tag")  //给以上设置的参数打标记
            .getTag("tag")  //根据tag获得沉浸式参数

            .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题

        if (ImmersionBar.getNavigationBarHeight(this) > 50) {
            immersionBar.navigationBarColorTransform(R.color.white)  //导航栏颜色变化
                .navigationBarColor(R.color.white)       //导航栏颜色
        } else {
            immersionBar.fullScreen(true)
                .transparentNavigationBar()
        }

        immersionBar.init()
    }


    companion object {
        /**
         * Opens the screen with no extras, so the screen does not depend on any intent data.
         */
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, ScheduleActivity::class.java, arrayOf()))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        // The view model is scoped to this activity, so its LiveData outlives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        // Registration needs at least one @Subscribe method, here onEvent. It is undone in
        // onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this)
        adapter = SchduleListAdapter()

        scheduleList.layoutManager = LinearLayoutManager(this)
        scheduleList.adapter = adapter

        setBar()

        getData()
        // Observers are added after the request. LiveData still delivers the latest value when
        // observing begins, so a fast reply is not lost.
        subScribeResult()
        currentTime = TimeUtil.getThisTimeYMD()

        activityBack.click {
            finish()
        }

        imageRight.click {
            // The callback gets the picked date as yyyy-MM-dd. It works out the month offset and a
            // comparison from currentTime, then splits the picked date into year, month and day
            // for setAdapterIndex.
            val view = ScheduleTimeView(this) {
                val timeCompare = TimeUtil.timeCompare(currentTime, it)
                val month = TimeUtil.getMonth(sdf.parse(currentTime), sdf.parse(it))
                val year = TimeUtil.getYear(sdf.parse(it))
                val month1 = TimeUtil.getMonth(sdf.parse(it))
                val day = TimeUtil.getday(sdf.parse(it))
                // fragment exists only after the first successful date-list reply, so picking
                // earlier does nothing.
                if (::fragment.isInitialized) {
                    fragment.setAdapterIndex(month, timeCompare, year, month1, day)
                }

            }
            XPopup.Builder(this@ScheduleActivity)
                .moveUpToKeyboard(false) //是否移动到软键盘上面
                .isDestroyOnDismiss(true) //弹窗消失时销毁
                .hasNavigationBar(false)
                .offsetY(-60)
                .asCustom(view)
                .show()
        }

        addSchdule.click {
            NewScheduleActivity.start(this)
        }

    }

    private fun subScribeResult() {
        viewModel.run {
            this.appTaskDateListObjectBean.observe(this@ScheduleActivity, Observer { appTaskDateListObjectBean ->

                // The loading dialog from getData is hidden on every response.
                LmiotDialog.hidden()
                // A null reply or a code other than 200 leaves the current calendar as it is.
                if (appTaskDateListObjectBean != null && appTaskDateListObjectBean.meta.code == 200) {
                    val schlist = ArrayList<ScheduleDayBean>()
                    if (!appTaskDateListObjectBean.data.result.isNullOrEmpty()) {
                        appTaskDateListObjectBean.data.result.forEach {
                            val schItem = ScheduleDayBean()
                            schItem.ouid = it.ouid
                            // Items without a taskdate get a fixed date string, so every
                            // ScheduleDayBean has one.
                            if (it.taskdate == null || it.taskdate.isEmpty()) {
                                schItem.taskdate = "2022-10-12"
                            } else {
                                schItem.taskdate = it.taskdate
                            }

                            schItem.useruid = it.useruid
                            schlist.add(schItem)
                        }
                    }

                    // Each reply replaces the old fragment with a new instance. fragment then
                    // points to the newest one, which the picker moves.
                    supportFragmentManager.beginTransaction().apply {
                        fragment = CalendarViewPagerFragment.newInstance(true, schlist)
                        replace(R.id.fl_content, fragment).commit()
                    }
                }
            })

            this.appDateTaskListBean.observe(this@ScheduleActivity, Observer {
                if (it != null && it.meta.code == 200) {
                    // An empty day clears the adapter, so the previous day's tasks do not stay
                    // visible.
                    if (it.data.result.isNullOrEmpty()) {
                        adapter.cleanData()
                    } else {
                        adapter.setData(it.data.result)
                    }
                }
            })
        }
    }

    private fun getData() {
        // The dialog is hidden only by the date-list observer.
        LmiotDialog.show(this)
        getConfig(this@ScheduleActivity).apply {
            viewModel.getAppTaskDateList(
                this.access_token!!
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventSchedule) {
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDateClick(date: CalendarDate?) {
        // A null date throws here. The title shows year and month, and tvTime shows month and day.
        titleHint.text = "${date!!.solar.solarYear}年${date!!.solar.solarMonth}月"

        tvTime.text = "${date!!.solar.solarMonth}月${date!!.solar.solarDay}日"

        with(date.getSolar()) {
            val month = this.solarMonth
            var monthStr: String
            // Pads to two digits to match sdf. For example, month 3 and day 15 give "03" and "15",
            // so the request date ends in "-03-15".
            monthStr = if (month < 10) {
                "0$month"
            } else {
                "$month"
            }

            var dayStr: String
            val day = this.solarDay
            dayStr = if (day < 10) {
                "0$day"
            } else {
                "$day"
            }

            val timeString = "${this.solarYear}-${monthStr}-${dayStr}"
            getConfig(this@ScheduleActivity).apply {
                viewModel.getAppDateTaskList(
                    this.access_token!!, timeString
                )
            }

        }
    }

    /**
     * Paging only changes the title and currentTime, set to the first of the visible month. It
     * loads no data.
     */
    override fun onPageChange(year: Int, month: Int) {
        titleHint.text = "${year}年${month}月"
        currentTime = "$year-$month-1"
    }

    /**
     * A cancelled date leaves the title and task list unchanged.
     */
    override fun onDateCancel(date: CalendarDate?) {

    }


}
