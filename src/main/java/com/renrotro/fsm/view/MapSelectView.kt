/*
 * Shows a bottom popup listing three map names in a vertical RecyclerView. It returns the index of
 * the tapped row to calllBack and then closes; the cancel view closes without calling back.
 * onCreate builds the list and the adapter once. The inner Adapter's ViewHolder binds each name,
 * sets its divider and attaches the tap handler.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.core.BottomPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * calllBack receives the list position: 0 for 高德地图, 1 for 腾讯地图 and 2 for 百度地图. Callers therefore
 * depend on the order of the list built in onCreate.
 */
class MapSelectView(context: Context, val calllBack: (Int) -> Unit) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_photo_select
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // UIUtil.dip2px turns 1 dp into pixels for the current screen density before the value
        // goes to SpaceItemDecoration.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpaceItemDecoration(UIUtil.dip2px(context, 1.0))
        )
        val list= arrayListOf<String>("高德地图","腾讯地图","百度地图")
        val adapter=Adapter(list)
        findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
        findViewById<TextView>(R.id.cancle).click {
            dismiss()
        }
    }

    inner class Adapter(var arrayList: ArrayList<String>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * This runs on every bind, so both visibility branches are set. Otherwise a recycled
             * holder that last showed the final row would keep its divider hidden.
             */
            fun setData(string: String, position: Int) {
                itemView.findViewById<TextView>(R.id.tv_text).text = string
                // Hide the divider under the last entry
                if (position == arrayList.size - 1) {
                    itemView.findViewById<View>(R.id.lineView).visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.lineView).visibility = View.VISIBLE
                }
                // position is captured at bind time. Nothing shown here changes the list after
                // creation, so the value still matches the row when it is tapped.
                itemView.findViewById<TextView>(R.id.tv_text).click {
                    calllBack.invoke(position)
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_photo_select, parent, false
                )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = arrayList.get(position)
            holder.setData(data, position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }
    }
}
