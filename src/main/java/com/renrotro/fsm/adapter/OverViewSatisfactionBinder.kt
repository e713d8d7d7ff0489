/*
 * Draws one list row as a pie chart of satisfaction ratings, showing each rating type's share of
 * work orders as a percentage. onBindViewHolder stores the result on the holder and then calls
 * setData. setData first sums wocount over woappraisecount, then adds one slice for each nonzero
 * count of rating type 1, 2 or 3, using a fixed color per type. The chart turns the slice values
 * into percentages, adds a percent sign, and hides the legend, description and slice labels.
 */
package com.renrotro.fsm.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.OverViewObject
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import me.drakeet.multitype.ItemViewBinder

class OverViewSatisfactionBinder:ItemViewBinder<OverViewObject.DataBean.ResultDTO, OverViewSatisfactionBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot false lets RecyclerView attach the inflated row itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_overview_staisfaction,parent, false))
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: OverViewObject.DataBean.ResultDTO) {
        // itemData is lateinit, so it must be set before setData reads it.
        p0!!.itemData = p1
        p0.setData()
    }

    inner class ViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: OverViewObject.DataBean.ResultDTO

        fun setData () {
            //创建数据集合
            val entries= arrayListOf<PieEntry>()
            // Colors are added together with entries so that each index pairs a slice with its
            // color.
            val pieColors= arrayListOf<Int>()
            // The total counts every entry, including types outside 1 to 3. The chart later
            // recomputes percentages from the drawn slices, so this divisor only scales the
            // values.
            var total:Int=0
            for (i in itemData.woappraisecount) {
                total+=i.wocount.toInt()
            }
            // Example: type 1 with count 3, type 2 with count 0 and type 3 with count 1 give a
            // total of 4 and two slices, 0.75 and 0.25, each labeled with its typedesc. Type 2 is
            // skipped.
            for (i in itemData.woappraisecount) {
                if(i.appraisetype!=null&&i.appraisetype==1) {
                    // Zero counts are skipped, so no empty slice and no unused color are added.
                    if(i.wocount!=null&&i.wocount==0) {

                    } else {
                        entries.add(PieEntry(i.wocount.toFloat()/total,i.typedesc))
                        pieColors.add(Color.parseColor("#9B86E0"))
                    }
                }
                if(i.appraisetype!=null&&i.appraisetype==2) {
                    if(i.wocount!=null&&i.wocount==0) {

                    } else {
                        entries.add(PieEntry(i.wocount.toFloat()/total,i.typedesc))
                        pieColors.add(Color.parseColor("#D4C574"))
                    }
                }
                if(i.appraisetype!=null&&i.appraisetype==3) {
                    if(i.wocount!=null&&i.wocount==0) {

                    } else {
                        entries.add(PieEntry(i.wocount.toFloat()/total,i.typedesc))
                        pieColors.add(Color.parseColor("#598FD0"))
                    }
                }
            }
            //创建PieDataSet
            val pieDataSet=PieDataSet(entries,"")
            //关联颜色集合
            pieDataSet.colors=pieColors
            //是否显示文字
            pieDataSet.setDrawValues(true)
            //转化为百分比
            pieDataSet.valueFormatter= PercentFormatter(itemView.findViewById<PieChart>(R.id.piechart))
            itemView.findViewById<PieChart>(R.id.piechart).setDrawHoleEnabled(true)
            val pieData=PieData(pieDataSet)
            // This still applies after PieData is built, because pieData holds this same data set.
            pieDataSet.valueTextSize=12f;
            itemView.findViewById<PieChart>(R.id.piechart).setData(pieData)
            pieData.setValueTextColor(Color.parseColor("#ffffff"))
            //取消描述
            val description=Description()
            description.text=""
            itemView.findViewById<PieChart>(R.id.piechart).setDescription(description)
            // Slice labels are off, so only the percent values appear inside the slices.
            itemView.findViewById<PieChart>(R.id.piechart).setDrawEntryLabels(false)
            itemView.findViewById<PieChart>(R.id.piechart).transparentCircleRadius=0f
            itemView.findViewById<PieChart>(R.id.piechart).holeRadius=0f
            // With percent values on, the chart divides each value by the sum of all slice values
            // and multiplies by 100. In the example, 0.75 and 0.25 become 75 and 25, and
            // PercentFormatter adds the percent sign.
            itemView.findViewById<PieChart>(R.id.piechart).setUsePercentValues(true)
            val l=itemView.findViewById<PieChart>(R.id.piechart).legend
            //隐藏图例
            l.isEnabled=false
            // Forces a redraw, so a recycled row shows the new data rather than the old chart.
            itemView.findViewById<PieChart>(R.id.piechart).invalidate()
            // Sets the fixed row header "满意率" (satisfaction rate).
            itemView.findViewById<TextView>(R.id.tbTab).text="满意率"

        }
    }
}
