/*
 * Shows the spare parts in four swipeable lists (apply, receive, return, recycle) under a tab
 * strip whose titles carry each list's count. A FragmentPagerAdapter serves the four fragments
 * held as fields, and a MagicIndicator navigator draws its tab titles from titles. ViewPagerHelper
 * keeps the selected tab and the current page in step. onStart sends the counts request, and the
 * count observer rewrites titles and redraws the tabs. For that reason titles and fragments must
 * keep the same length and the same order.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.fargment.home.part.PartApplyFragment
import com.renrotro.fsm.ui.fargment.home.part.PartBackFragment
import com.renrotro.fsm.ui.fargment.home.part.PartGetFragment
import com.renrotro.fsm.ui.fargment.home.part.PartRecycleFragment
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 工单备件：申请、领取、归还、回收四个列表，标题带数量
 */
class PartListActivity : BaseActivity() {
    /**
     * Starts with zero counts so the tabs have labels before the first response arrives. The
     * observer clears and refills this same list, and getTitleView reads it each time the
     * navigator rebuilds.
     */
    var titles = arrayListOf("申请(0)", "领取(0)", "归还(0)", "回收(0)")
    private val applyFragment = PartApplyFragment()
    private val getFragment = PartGetFragment()
    private val backFragment = PartBackFragment()
    private val recycleFragment = PartRecycleFragment()
    /**
     * Position i in this list is page i and tab i, so this order has to match the order of titles.
     */
    private val fragments = arrayListOf<Fragment>(applyFragment, getFragment, backFragment, recycleFragment)
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var mAdapter: CommonNavigatorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("工单备件")
        setContentView(R.layout.activity_part_list)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        val pager = findViewById<ViewPager>(R.id.partViewPager)
        // FragmentPagerAdapter calls getItem only for pages it has not created yet. The fragments
        // held as fields are the ones it is given.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four tabs evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        mAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#131313")
                titleView.selectedColor = Color.parseColor("#3B7EE2")
                titleView.textSize = 16f
                titleView.text = titles[index]
                // Tapping a tab moves the pager to that page. Swiping moves the tab the other way,
                // through the ViewPagerHelper binding below.
                titleView.click { pager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#3B7EE2"))
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }
        commonNavigator.adapter = mAdapter
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Binding passes page scroll and selection events from the pager to the indicator, so the
        // line and title colours follow swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), pager)
        viewModel.appPartsListCountBean.observe(this, Observer {
            // Only the first result row is read, because it carries all four counts.
            val dto = it?.data?.result?.firstOrNull()
            if (it != null && it.meta.code == 200 && dto != null) {
                titles.clear()
                titles.add("申请(${dto.sqcount})")
                titles.add("领取(${dto.lqcount})")
                titles.add("归还(${dto.ghcount})")
                titles.add("回收(${dto.hscount})")
                // The navigator rebuilds its title views from the refilled list. For example,
                // sqcount 2 turns the first tab into 申请(2).
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Counts reload on every start; the lists reload from the second start on (each list loads
     * itself when its page is first created).
     */
    override fun onStart() {
        super.onStart()
        applyFragment.refresh()
        getFragment.refresh()
        backFragment.refresh()
        recycleFragment.refresh()
        // The stored access token must be present, or !! throws on every start.
        viewModel.getAppPartsListCountAll(getConfig().access_token!!)
    }

    companion object {
        fun start(context: Context) {
            // arrayOf() passes no extras, and the call resolves to the array overload of
            // createIntent.
            context.startActivity(IntentExtensions.createIntent(context, PartListActivity::class.java, arrayOf()))
        }
    }
}
