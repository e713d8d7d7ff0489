/*
 * Builds a tabbed screen in which a ViewPager holds four page fragments and a MagicIndicator tab
 * bar shows four matching titles. Both lists are filled in parallel when the view is created. The
 * inner FragmentPagerAdapter serves pages from the fragments list. An anonymous
 * CommonNavigatorAdapter builds the tab views from the titles list. ViewPagerHelper.bind then
 * links the bar to the pager, and tapping a title sets the pager's page, so the two lists must
 * keep the same length and order.
 */
package com.renrotro.fsm.ui.fargment.overview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.renrotro.fsm.R

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import unnamed.ViewPagerAdapterLazyFragment

 class OverviewFragment :ViewPagerAdapterLazyFragment() {
    private var mAdapter: CommonNavigatorAdapter? = null
    /**
     * Shared by the tab bar (getCount, getTitleView) and the pager (getPageTitle), so titles[i]
     * labels fragments[i].
     */
    var titles = ArrayList<String>()
    /**
     * Page instances handed to the pager by position; the tab at the same index switches to them.
     */
    private var fragments= ArrayList<Fragment>()

    override fun onFragmentHide() {
    }

    override fun onFragmentShow() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(activity!!).inflate(R.layout.fragment_overview, null, false)
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         // Both lists are cleared first because the fragment instance can outlive its view, and
         // recreating the view would otherwise append a second set of four entries.
         titles.clear()
         fragments.clear()
         titles.add("周报")
         titles.add("月报")
         titles.add("季报")
         titles.add("年报")
         // The order here must match the titles above: index 0 is OverviewWeekFragment under the
         // first title, through index 3 OverviewYearFragment under the last.
         fragments.add(OverviewWeekFragment())
         fragments.add(OverviewMonthFragment())
         fragments.add(OverviewQuarterFragment())
         fragments.add(OverviewYearFragment())
         // childFragmentManager makes the pages children of this fragment rather than of the
         // activity.
         var viewpagerAdapter = ViewpagerAdapter(childFragmentManager!!)
         requireView().findViewById<ViewPager>(R.id.overViewViewPager).adapter = (viewpagerAdapter)
         val commonNavigator = CommonNavigator(activity!!)
         commonNavigator.setEnablePivotScroll(true)
         // Adjust mode spreads the four titles across the bar's width instead of making them
         // scroll.
         commonNavigator.setAdjustMode(true)
         mAdapter = object : CommonNavigatorAdapter() {
             override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                 val simplePagerTitleView = SimplePagerTitleView(context)
                 simplePagerTitleView.text = titles[index]
                 // Normal and selected colours are the same, so the selected tab is marked only by
                 // the indicator's fill drawn behind it.
                 simplePagerTitleView.normalColor = Color.parseColor("#ffffff")
                 simplePagerTitleView.selectedColor = Color.parseColor("#ffffff")
                 simplePagerTitleView.setOnClickListener(object:View.OnClickListener {
                     override fun onClick(view: View) {
                         // index is captured for each title view, so tapping the third title calls
                         // setCurrentItem(2).
                         requireView().findViewById<ViewPager>(R.id.overViewViewPager).setCurrentItem(index)
                     }
                 })
                 return simplePagerTitleView
             }

             override fun getCount(): Int {
                 // The tab count comes from titles, while the pager counts fragments, so a new tab
                 // needs entries in both lists.
                 return  titles.size
             }

             override fun getIndicator(context: Context): IPagerIndicator {
                 // The indicator is a rounded block filled with the given colour that wraps the
                 // selected title.
                 val indicator = WrapPagerIndicator(context)
                 indicator.fillColor = Color.parseColor("#0D56AD")
                 indicator.setRoundRadius(5F)
                 return indicator
             }

         }
         commonNavigator.adapter = mAdapter
         requireView().findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
         // The bind forwards the pager's scroll and selection events to the indicator, so swiping
         // moves the highlight; it runs after the navigator is set on the indicator.
         ViewPagerHelper.bind( requireView().findViewById<MagicIndicator>(R.id.indicator), requireView().findViewById<ViewPager>(R.id.overViewViewPager))
     }

    /**
     * Inner class, so it reads the outer fragments and titles lists directly; its positions are
     * the same indexes the tab bar uses.
     */
    private inner class ViewpagerAdapter :FragmentPagerAdapter{
        constructor(fm: FragmentManager):super(fm)

        override fun getCount(): Int {
            return  fragments!!.size
        }

        override fun getItem(position: Int): Fragment {
            return  fragments!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles!![position]
        }
    }
}
