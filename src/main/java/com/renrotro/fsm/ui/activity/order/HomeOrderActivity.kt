/*
 * Shows the work-order list as three tabs (all, pending, processed). Each tab is a fragment in a
 * ViewPager, and its title carries a count. onCreate builds or reuses the fragments, connects a
 * MagicIndicator tab strip to the pager through the shared titles list, and starts observing the
 * view model's count data. Each onStart refreshes the three fragments and requests the counts
 * behind a loading dialog. A reply with code 200 rewrites titles and redraws the tab strip.
 */
package com.renrotro.fsm.ui.activity.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.fargment.home.order.OrderAllFragment
import com.renrotro.fsm.ui.fargment.home.order.OrderFinshFragment
import com.renrotro.fsm.ui.fargment.home.order.OrderWaitFragment
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 工单列表页面
 */
class HomeOrderActivity: BaseActivity() {
    /**
     * Tab labels read by both the navigator adapter and the pager adapter. Their order must match
     * fragments. They start at zero counts until the server replies.
     */
    var titles= arrayListOf<String>()
    //全部
    private lateinit var allOrder:OrderAllFragment
    //待处理
    private lateinit var daiOrder:OrderWaitFragment
    //已处理
    private lateinit var yiOrder:OrderFinshFragment
    private var fragments=ArrayList<Fragment>()
    private lateinit var viewModel:WorkOrderViewModel
    private lateinit var mAdapter:CommonNavigatorAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("工单")
        setContentView(R.layout.activity_order_home)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Reuse the fragments the pager adapter restored after recreation, if any.
        val pagerTag = "android:switcher:${R.id.orderViewPager1}:"
        // FragmentPagerAdapter tags the fragments it adds as
        // android:switcher:<pagerId>:<position>, so after recreation the restored page can be
        // found by that tag. The as? cast falls back to a new instance when the tag is missing or
        // holds another type. Each tab passes its own argument (1, 2, 3) to newInstance.
        allOrder=supportFragmentManager.findFragmentByTag(pagerTag + 0) as? OrderAllFragment ?: OrderAllFragment.newInstance(1)
        daiOrder=supportFragmentManager.findFragmentByTag(pagerTag + 1) as? OrderWaitFragment ?: OrderWaitFragment.newInstance(2)
        yiOrder=supportFragmentManager.findFragmentByTag(pagerTag + 2) as? OrderFinshFragment ?: OrderFinshFragment.newInstance(3)
        titles.add("全部(0)")
        titles.add("待处理(0)")
        titles.add("已处理(0)")
        fragments.add(allOrder)
        fragments.add(daiOrder)
        fragments.add(yiOrder)
        // Both adapters read fragments and titles as they are, so both lists must be filled before
        // the adapter is attached.
        val mViewpagerAdapter = ViewpagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.orderViewPager1).adapter=mViewpagerAdapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.setAdjustMode(true)
        // Each title view is built from titles[index], and a click moves the pager to that index.
        // getCount returns titles.size, so there is one tab per label.
        mAdapter=object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.normalColor = Color.parseColor("#131313")
                commonPagerTitleView.textSize = 16f
                commonPagerTitleView.selectedColor = Color.parseColor("#3B7EE2")
                commonPagerTitleView.text = titles[index]
                commonPagerTitleView.click {
                    if(findViewById<ViewPager>(R.id.orderViewPager1)!=null){
                        findViewById<ViewPager>(R.id.orderViewPager1).currentItem=index
                    }
                }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                return titles.size
            }
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#3B7EE2"))
                indicator.setLineWidth(12f)
                indicator.setXOffset(50f)
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                return indicator
            }
        }
        commonNavigator.adapter = mAdapter
        val indicatorHome = findViewById<MagicIndicator>(R.id.indicatorHome)
        indicatorHome.navigator = commonNavigator

        // must after setNavigator, otherwise NullPointerException when switch screen.
        val titleContainer = commonNavigator.titleContainer

        // Adds a 15dp gap between title views. The ColorDrawable has no colour set, and only its
        // intrinsic width is overridden.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(this@HomeOrderActivity, 15.0)
            }
        }
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicatorHome), findViewById<ViewPager>(R.id.orderViewPager1))
        subScribeResult()

    }

    /**
     * Runs on every return to the screen, so the lists and counts reload after changes made
     * elsewhere. The lateinit fragment fields are set in onCreate, which runs first.
     */
    override fun onStart() {
        super.onStart()
        allOrder.refresh()
        daiOrder.refresh()
        yiOrder.refresh()
        getMsgNum()
    }

    fun getMsgNum(){
        LmiotDialog.show(this)
        // The dialog is hidden only in the observer, so it stays open until woListCountBean emits.
        // The !! throws if the stored access token is null.
        viewModel.getAppEngineerWoListCount(getConfig(this).access_token!!)
    }

    private fun subScribeResult() {
        viewModel.woListCountBean.observe(this, Observer {
            LmiotDialog.hidden()
            // Labels change only for a non-null reply with meta.code 200 and a non-empty result;
            // otherwise the old titles stay. For example, allcount 12, dbcount 5 and ybcount 7
            // give 全部(12), 待处理(5) and 已处理(7).
            if (it != null && it.meta.code==200) {
                it.data.result?.let { list ->
                    if (list.isNotEmpty()) {
                        val dto = list[0]
                        titles.clear()
                        titles.add("全部(${dto.allcount})")
                        titles.add("待处理(${dto.dbcount})")
                        titles.add("已处理(${dto.ybcount})")
                        mAdapter.notifyDataSetChanged()
                    }

                }
            }
        })
    }

    /**
     * getItem hands out the instances already held in fragments. Together with the tag lookup in
     * onCreate, this keeps the fields that onStart refreshes pointing at the pages actually shown.
     */
    private inner class ViewpagerAdapter(fm:FragmentManager) :FragmentPagerAdapter(fm) {
        override fun getCount(): Int =fragments.size

        override fun getItem(position: Int): Fragment{
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, HomeOrderActivity::class.java, arrayOf()))
        }

    }
}
