/*
 * Shows a list of AddPartBean parts with editable quantities and writes each edit straight back
 * into the bound bean. The list is handed out by getData itself, not a copy, so callers read the
 * edited counts from the same objects. Each holder keeps one TextWatcher, which it swaps out on
 * every bind. Its select and delete controls act on the position captured when the row was bound.
 */
package com.renrotro.fsm.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AddPartBean
import com.renrotro.fsm.util.click

import kotlinx.android.synthetic.main.item_part_apply.view.*

class PartApplyAdapter(val onItemClickListener: (Int) -> Unit) : RecyclerView.Adapter<PartApplyAdapter.ViewHolder>() {
    private var arrayList = ArrayList<AddPartBean>()

    fun getData(): ArrayList<AddPartBean> {
        return arrayList
    }

    // Items are appended rather than replacing the list, so calling this twice with the same items
    // shows them twice.
    fun setData(items: ArrayList<AddPartBean>) {
        arrayList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTeype: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_part_apply, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = arrayList[position]
        holder.setData(data,position)
    }

    override fun getItemCount(): Int {
        return  arrayList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept so the next bind can remove it before attaching a new one.
         */
        private var watcher: TextWatcher? = null

        fun setData(data: AddPartBean,position:Int){
            itemView.tvBianma.text=data.partscode
            itemView.tvName.text=data.partsname
            itemView.tvGuige.text=data.partsspecs
            // The watcher from an earlier bind still points at the previous item.
            watcher?.let { itemView.editNum.removeTextChangedListener(it) }
            // The old watcher is already removed, so this setText does not write into either bean.
            itemView.editNum.setText(data.partscount)

            // Copies the shown text back into the bean, so a null count ends up stored as an empty
            // string.
            data.partscount=itemView.editNum.text.toString()

            watcher = object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Clearing the field stores "0" instead of an empty string.
                override fun afterTextChanged(s: Editable?) {
                    val string = itemView.editNum.text.toString()
                    if(string.isEmpty()){
                        data.partscount="0"
                    }else{
                        data.partscount=string
                    }
                }


            }
            itemView.editNum.addTextChangedListener(watcher)

            itemView.imageSelect.click {
                onItemClickListener.invoke(position)
            }

            itemView.del.click {
                // Removes by the bind-time position, then refreshes every row so the remaining
                // holders rebind with their new positions.
                arrayList.removeAt(position)
                notifyDataSetChanged()
            }


        }

    }
}
