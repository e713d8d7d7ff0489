/*
 * Draws one list row as a pie chart of part counts grouped by status. The binder inflates the row
 * layout and passes each bound result to its ViewHolder. The holder's setData reads the result's
 * partscount list, builds one slice per status with a nonzero count, and then sets up the chart in
 * that layout. Because setData reads itemData, itemData has to be assigned first, which
 * onBindViewHolder does.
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

import me.drakeet.multitype.ItemViewBinder

class OverViewPartBinder:ItemViewBinder<OverViewObject.DataBean.ResultDTO,OverViewPartBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OverViewPartBinder.ViewHolder {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_overview_part,parent, false))
    }

    override fun onBindViewHolder(
        p0: OverViewPartBinder.ViewHolder,
        p1: OverViewObject.DataBean.ResultDTO
    ) {
        // This assignment must come before setData, because reading the lateinit itemData earlier
        // throws UninitializedPropertyAccessException. When a holder is recycled, it replaces the
        // previous row's item.
        p0!!.itemData = p1
        p0.setData()
    }

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: OverViewObject.DataBean.ResultDTO

        fun setData () {
            //创建数据集合
            val entries= arrayListOf<PieEntry>()
            // A color is appended every time an entry is, so the color at each index belongs to
            // the slice at that index. PieDataSet matches colors to slices by position.
            val pieColors= arrayListOf<Int>()
            // Only statuses "1" to "6" with a nonzero count produce a slice, each with its own
            // fixed color, and any other status is dropped. For example, status "1" with count 5,
            // "3" with count 0 and "4" with count 2 give two slices labeled "5" and "2".
            for (i in itemData.partscount) {
                if(i.partsstatus=="1"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#9F9CF7"))
                }
                if(i.partsstatus=="2"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#94CC4D"))
                }
                if(i.partsstatus=="3"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#F4DC00"))
                }
                if(i.partsstatus=="4"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#DC9787"))
                }
                if(i.partsstatus=="5"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#3DEEC4"))
                }
                if(i.partsstatus=="6"&&i.partscount!=0) {
                    entries.add(PieEntry(i.partscount.toFloat(),i.partscount.toString()))
                    pieColors.add(Color.parseColor("#55BBEB"))
                }
            }
            //创建PieDataSet
            val pieDataSet=PieDataSet(entries,"")
            //关联颜色集合
            pieDataSet.colors=pieColors
            //是否显示文字
            pieDataSet.setDrawValues(false)
            itemView.findViewById<PieChart>(R.id.partPiechart).setDrawHoleEnabled(true)
            val pieData=PieData(pieDataSet)
            pieData.setValueTextColor(Color.parseColor("#ffffff"))
            itemView.findViewById<PieChart>(R.id.partPiechart).setData(pieData)
            //取消描述
            val description=Description()
            description.text=""
            itemView.findViewById<PieChart>(R.id.partPiechart).setDescription(description)
            // The entry labels are the count strings built above, so the raw counts show on the
            // slices even though setDrawValues(false) hides the numeric values.
            itemView.findViewById<PieChart>(R.id.partPiechart).setDrawEntryLabels(true)
            itemView.findViewById<PieChart>(R.id.partPiechart).transparentCircleRadius=0f
            // Both the hole radius and the transparent circle radius are 0, so the enabled hole
            // takes no space and the chart is drawn as a full pie.
            itemView.findViewById<PieChart>(R.id.partPiechart).holeRadius=0f
            // false keeps the slice values as raw counts and does not turn them into percentages.
            itemView.findViewById<PieChart>(R.id.partPiechart).setUsePercentValues(false)
            val l=itemView.findViewById<PieChart>(R.id.partPiechart).legend
            //隐藏图例
            l.isEnabled=false
            // Sets the fixed row header "数量" (quantity).
            itemView.findViewById<TextView>(R.id.tbTab).text="数量"


        }
    }
}
