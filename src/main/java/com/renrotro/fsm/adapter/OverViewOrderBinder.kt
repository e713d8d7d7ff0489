/*
 * Binds an overview item to a row with a solid pie of completed against uncompleted work orders.
 * setData sums every wocount into a total. Only entries with finishstatus 1 or 0 and a non-zero
 * count become slices, each sized as its share of that total. Each slice's colour is added to the
 * colour list at the same moment as the slice, so the two lists stay aligned by index. itemData
 * must be set before setData runs.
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

import kotlinx.android.synthetic.main.item_overview_order.view.*

import me.drakeet.multitype.ItemViewBinder

class OverViewOrderBinder:
    ItemViewBinder<OverViewObject.DataBean.ResultDTO, OverViewOrderBinder.ViewHolder>()
{
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_overview_order, parent, false)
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

            var total:Int = 0
            // This total includes entries of every finishstatus, even those that later produce no
            // slice.
            itemData.wocount.forEach {
                total+= it.wocount!!
            }
            itemData.wocount.forEach {
                when(it.finishstatus) {
                    1-> {
                        // A zero count adds neither a slice nor a colour. This keeps empty slices
                        // off the chart and keeps the colour list in step with the entries.
                        if (it.wocount!=0) {
                            // Example: counts of 3 finished and 1 unfinished give a total of 4 and
                            // slice values 0.75 and 0.25.
                            data.add(PieEntry(it.wocount!!.toFloat() / total, it.statusdesc))
                            colors.add(Color.parseColor("#11D49F"))
                        }
                    }
                    0-> {
                        if (it.wocount!=0) {
                            data.add(PieEntry(it.wocount!!.toFloat() / total, it.statusdesc))
                            colors.add(Color.parseColor("#1694CC"))
                        }
                    }

                }
            }

            val dataSet = PieDataSet(data, "")

            dataSet.colors = colors
            dataSet.setDrawValues(true)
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
            // Setting both radii to zero removes the centre hole, even though the hole is enabled
            // above.
            itemView.piechart.transparentCircleRadius = 0f
            itemView.piechart.holeRadius = 0f
            // With percent values on, each label shows a slice as a percentage of the drawn
            // slices' sum. This is 75 and 25 in the example above. It matches the share of total
            // only when every counted order has finishstatus 0 or 1.
            itemView.piechart.usePercentValues = true

            val l =itemView. piechart.legend
            l.isEnabled = false
            itemView.piechart.invalidate()
            itemView.tbTab.text = "完工量&完工率"

        }

    }


}
