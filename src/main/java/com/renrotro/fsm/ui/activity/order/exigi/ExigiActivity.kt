/*
 * Hosts two tabs, for supervision items awaiting reply and items already replied to, each backed
 * by its own fragment in a ViewPager. A MagicIndicator tab bar sits above the pager and is bound
 * to it. The shared titles list feeds both the tab adapter and the pager. WorkOrderViewModel
 * fetches the reply counts, and the observer rewrites the titles with them. Every onStart
 * refreshes the counts, and every start after the first also makes both fragments reload their
 * data.
 */
package com.renrotro.fsm.ui.activity.order.exigi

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
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.SuperviseCountObject
import com.renrotro.fsm.ui.fargment.home.ExigiReplyFragment
import com.renrotro.fsm.ui.fargment.home.ExigiWaitReplyFragment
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

class ExigiActivity : BaseActivity() {

    /**
     * Assigned in onCreate before subScribeResult, which observes it.
     */
    lateinit var viewModel:WorkOrderViewModel
    private val magicIndicator: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.indicator) }
    /**
     * Index order must match fragments, because tab i, page i and title i are matched by position.
     */
    internal var titles = ArrayList<String>()//标题
    private var fragments = ArrayList<Fragment>()
    private val exigiWaitReplyFragment = ExigiWaitReplyFragment()
    private val exigiReplyFragment = ExigiReplyFragment()

    /**
     * Lazy, so it is created on first use in onCreate. getCount and getTitleView read titles at
     * call time, so after titles are replaced, notifyDataSetChanged rebuilds the tabs with the new
     * text.
     */
    private val mAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }


            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.normalColor = (Color.parseColor("#131313"))
                commonPagerTitleView.textSize = (16f)
                commonPagerTitleView.selectedColor = (Color.parseColor("#3B7EE2"))
                commonPagerTitleView.text = titles[index]
                // Tapping a tab switches the pager to that index, and the guard skips the switch
                // if the pager view is not found.
                commonPagerTitleView.click{
                    if (findViewById<ViewPager>(R.id.exigiViewPager1)!=null) {
                        findViewById<ViewPager>(R.id.exigiViewPager1).setCurrentItem(index)
                    }
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#3B7EE2"))
                indicator.lineWidth=(12f)
                indicator.setXOffset(50f)
                indicator.mode = 1
                return indicator
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("督办")
        setContentView(R.layout.activity_exigi)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Placeholder titles with zero counts and padding spaces are shown until the first
        // successful count response replaces them.
        titles.add("   待回复(0)   ")
        titles.add("   已回复(0)   ")
        fragments.add(exigiWaitReplyFragment)
        fragments.add(exigiReplyFragment)
        // The pager gets its pages from the fragments list in the same order as the titles.
        val fragmentPagerAdapter = ViewpagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.exigiViewPager1).adapter = fragmentPagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true//设置是否滚动
        commonNavigator.isAdjustMode = true


        commonNavigator.adapter = mAdapter
        magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 设置分割线
        // No color is set, so this drawable adds only a 15dp gap between the tab titles.
        titleContainer.dividerDrawable = object :ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(this@ExigiActivity, 15.0)
            }
        }
        // Binding lets swipes on the pager move the indicator line and update the selected tab.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.exigiViewPager1))
        subScribeResult()
    }
    /**
     * Marks the first onStart, so the fragments' getData is skipped the first time and called on
     * every later return to this screen.
     */
    private var isFrist = true
    override fun onStart() {
        super.onStart()
        // Counts are requested on every start, including the first.
        refresh()
        if (!isFrist) {
            exigiWaitReplyFragment.getData()
            exigiReplyFragment.getData()
        }
        isFrist = false
    }
    fun refresh() {
        // Throws if the stored config has no access token.
        viewModel.getAppEngineerSuperviseCount(getConfig(this).access_token!!)
    }

    private inner class ViewpagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
    private fun subScribeResult() {
        // Titles change only when the response is non-null, meta.code is 200 and the result list
        // is non-empty. Only the first result is used. For example, dhfcount 3 and yhfcount 5 give
        // the titles 待回复(3) and 已回复(5). Any other response leaves the current titles in place.
        viewModel.superviseCountBean.observe(this, Observer<SuperviseCountObject> {
            if (it!=null) {
                if (it.meta.code==200) {
                    if (it.data.result!=null && !it.data.result.isEmpty()) {
                        val result = it.data.result[0]
                        titles.clear()
                        titles.add("待回复(" + result.dhfcount + ")")
                        titles.add("已回复(" + result.yhfcount + ")")
                        // Only the tab adapter is notified. The pager adapter's getPageTitle still
                        // reads the same titles list.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Launches the activity with no extras.
         */
        fun start(context:Context) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    ExigiActivity::class.java
                )
            )
        }
    }
}
