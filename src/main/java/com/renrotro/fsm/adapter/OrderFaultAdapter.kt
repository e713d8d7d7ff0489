/*
 * Shows a two-level list of fault items: rows without children are selected directly, and rows
 * with children expand to show a nested list drawn by the inner MyAdapter. Both levels change the
 * isSelect and isZhankai flags directly on the objects in arrayList1 and then call
 * notifyDataSetChanged. A full refresh rebinds every row, so each nested adapter is rebuilt from
 * the current flags. Click handlers clear other selections before toggling, so one click leaves at
 * most the clicked item selected.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppDicItemObject
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_children.view.*
import kotlinx.android.synthetic.main.item_order_fault.view.*

class OrderFaultAdapter(
    var arrayList1: ArrayList<AppDicItemObject.DataBean.ResultDTO>
    ): RecyclerView.Adapter<OrderFaultAdapter.ViewHolder>() {

    // Returns the same list the adapter changes, so a caller finds the chosen item by reading the
    // isSelect flags on it and on its children.
    fun getData():ArrayList<AppDicItemObject.DataBean.ResultDTO>{
        return arrayList1
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setData(
            data: ArrayList<AppDicItemObject.DataBean.ResultDTO>,
            position: Int
        ) {
            with(itemView) {
                title.text = data[position].itemlable
                // A row counts as a parent only when children is non-null and non-empty; the same
                // test decides its background, nested list visibility and whether a nested adapter
                // is built.
                if (data[position].children != null && data[position].children.isNotEmpty()) {
                    imageZhanKai.visibility = View.VISIBLE
                } else {
                    imageZhanKai.visibility = View.GONE
                }
                // Rows with children only expand and collapse, so they always get the unselected
                // background.
                if (data[position].children != null && data[position].children.isNotEmpty()) {
                    faultRootView.setBackgroundResource(R.drawable.bg_item_fault_nor)
                } else {
                    if (data[position].isSelect) {
                        faultRootView.setBackgroundResource(R.drawable.bg_item_fault_sel)
                    } else {
                        faultRootView.setBackgroundResource(R.drawable.bg_item_fault_nor)
                    }
                }

                if (data[position].isZhankai) {
                    imageZhanKai.setBackgroundResource(R.mipmap.yizhankai)
                } else {
                    imageZhanKai.setBackgroundResource(R.mipmap.weizhankai)
                }
                // Leaf rows hide the nested list even when their isZhankai flag is set.
                if (data[position].children != null && data[position].children.isNotEmpty()) {
                    if (data[position].isZhankai) {
                        erjiList.visibility = View.VISIBLE
                    } else {
                        erjiList.visibility = View.GONE
                    }
                } else {
                    erjiList.visibility = View.GONE
                }
                // Clicks on a parent row skip both clearing steps in this loop and only toggle
                // expansion below.
                titleLy.click {
                    arrayList1.forEachIndexed { index, resultDTO ->
                        val dtoF = resultDTO
                        // The clicked leaf keeps its own flag so the toggle below can flip it:
                        // tapping a selected leaf deselects it, and tapping an unselected one
                        // selects it.
                        if ((arrayList1[position].children == null || arrayList1[position].children.isEmpty()) && index != position) {
                            dtoF.isSelect = false
                        }
                        // A leaf click also clears every child in every group, so no child stays
                        // selected next to the chosen top-level row.
                        if (arrayList1[position].children == null || arrayList1[position].children.isEmpty()) {
                            if (dtoF.children != null && dtoF.children.isNotEmpty()) {
                                dtoF.children.forEach { time ->
                                    time.isSelect = false
                                }
                            }
                        }
                    }
                    if (data[position].children == null || data[position].children.isEmpty()) {
                        data[position].isSelect = !data[position].isSelect
                    } else {
                        data[position].isZhankai = !data[position].isZhankai
                    }
                    // A full refresh is needed because a leaf click can change flags on any row or
                    // child, not just the clicked one.
                    notifyDataSetChanged()
                }
                if (data[position].children != null && data[position].children.isNotEmpty()) {
                    erjiList.layoutManager = LinearLayoutManager(context)
                    // The row position is passed as indexF so a child click can locate its parent
                    // in arrayList1; a new adapter is made on every bind.
                    val adapter1 = MyAdapter(data[position].children, position, this@OrderFaultAdapter)
                    erjiList.adapter = adapter1
                }
            }
        }
    }

    // Draws the children of one parent row and shares single selection with the outer list through
    // arrayList1 and adapterF.
    inner class MyAdapter(
        var arrayList: ArrayList<AppDicItemObject.DataBean.ResultDTO.ChildrenDTO>,
        var indexF: Int,
        var adapterF: OrderFaultAdapter
    ): RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            fun setData(data: ArrayList<AppDicItemObject.DataBean.ResultDTO.ChildrenDTO>,
                        position: Int) {
                with(itemView) {
                    erjiTitle.text = data[position].itemlable
                    if (data[position].isSelect) {
                        imageCh.setBackgroundResource(R.mipmap.yixuanze)
                    } else {
                        imageCh.setBackgroundResource(R.mipmap.weixuan)
                    }
                    chRootView.click {
                        // Clears isSelect on every top-level row and on every child except the
                        // clicked one. For example, with indexF 1 and position 2, only
                        // arrayList1[1].children[2] keeps its flag before the toggle below.
                        arrayList1.forEachIndexed { index1, dto ->
                            dto.isSelect = false
                            if (dto.children != null && dto.children.isNotEmpty()) {
                                dto.children.forEachIndexed { index, time ->
                                    if (index1 != indexF) {
                                        time.isSelect = false
                                    } else {
                                        // 不选当前
                                        if (index != position) {
                                            time.isSelect = false
                                        }
                                    }
                                }
                            }
                        }
                        // Indexing arrayList1 here matches data because this adapter was built
                        // from arrayList1[indexF].children during the outer bind.
                        arrayList1[indexF].children[position].isSelect = !arrayList1[indexF].children[position].isSelect
                        // The outer refresh redraws top-level backgrounds that lost selection and
                        // rebuilds the nested adapters. The inner refresh updates the child icons
                        // in this list.
                        adapterF.notifyDataSetChanged()
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_children, parent, false))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setData(arrayList, position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The item is inflated with a null parent, so the layout parameters on its root are not
        // applied, unlike the nested rows, which are inflated with their parent.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_fault,
                null,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList1, position)
    }

    override fun getItemCount(): Int {
        return arrayList1.size
    }

}
