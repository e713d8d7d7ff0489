/*
 * Binds an overview item to a row that shows supervised work-order counts. setData sums wocount
 * over every wosupervisecount entry and shows that total. It shows the count of the entry labelled
 * "督办量" separately, and draws one unlabelled ring-chart slice per entry. It also writes the
 * supervised share of the total as a two-decimal percentage. onBindViewHolder must assign itemData
 * before it calls setData, because the field is lateinit.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.OverViewObject
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.item_overview_handle.view.*

import me.drakeet.multitype.ItemViewBinder

class OverViewHandleBinder:
    ItemViewBinder<OverViewObject.DataBean.ResultDTO, OverViewHandleBinder.ViewHolder>()
{
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_overview_handle, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OverViewObject.DataBean.ResultDTO) {
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView){
        lateinit var itemData:OverViewObject.DataBean.ResultDTO

        @SuppressLint("SetTextI18n")
        fun setData() {
            val data = ArrayList<PieEntry>()
            val colors = ArrayList<Int>()
            var total = 0
            var totalDuban = 0
            // tvDuban is reset to 0 first so a recycled row never keeps the previous item's value
            // when no entry is labelled "督办量".
            itemView.tvDuban.text = totalDuban.toString()
            itemData.wosupervisecount.forEach {
                total += it.wocount!!
                // If several entries carry the "督办量" label, the last one overwrites both tvDuban
                // and totalDuban.
                when (it.statusdesc) {
                    "督办量" -> {
                        itemView.tvDuban.text = it.wocount!!.toString()
                        totalDuban = it.wocount!!
                    }

                }
            }
            itemView.tvTotal.text = total.toString()
            itemData.wosupervisecount.forEach {
                data.add(PieEntry(it.wocount!!.toFloat(), it.statusdesc))
            }

            val dataSet = PieDataSet(data, "")
            // Only two colours are given. Any slices beyond two reuse them in turn, because the
            // chart cycles through the colour list by index.
            colors.add(Color.parseColor("#6AA6D5"))
            colors.add(Color.parseColor("#29D3AB"))
            dataSet.colors = colors
            // Value text is switched off, so the formatter and text settings below have no visible
            // effect unless drawing values is turned back on.
            dataSet.setDrawValues(false)
            dataSet.valueFormatter = PercentFormatter(itemView.piechart)
            itemView.piechart.setDrawHoleEnabled(true)

            val pieData = PieData(dataSet)
            itemView.piechart.data = pieData

            dataSet.valueTextSize = 12f

            val description = Description()
            description.text = ""
            itemView.piechart.description = description
            pieData.setValueTextColor(Color.parseColor("#ffffff"))
            itemView.piechart.setDrawEntryLabels(false)
            val l =itemView. piechart.legend
            l.isEnabled = false
            itemView.piechart.isDrawHoleEnabled = true
            // A hole radius of 80 percent turns the pie into a thin ring.
            itemView.piechart.holeRadius = 80f
            itemView.piechart.invalidate()
            // Skip the ratio when total is 0 to avoid dividing by zero. tvD is then
            // cleared.
            if (total == 0) {
                itemView.tvD.text = ""
                return
            }
            // Float division keeps the fraction before it is scaled to a percentage. For example,
            // totalDuban 3 and total 12 give 3/12*100 = 25, which displays as "25.00%".
            itemView.tvD.text = DecimalFormat("0.00").format(totalDuban.toFloat() / total * 100).toString() + "%"

        }

    }


}
