/*
 * Lists parts in a RecyclerView. Each row shows a part's name, code, serial and available count,
 * and has two EditTexts whose edits are written straight back into that part's two count strings.
 * setData copies the given list into the adapter's own list and redraws every row. getData returns
 * that same list, so the caller reads the typed values from the same part objects. Each ViewHolder
 * keeps the watchers it last attached so it can detach them before it shows another part.
 */
package com.renrotro.fsm.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject

class OrderCancleAdapter : RecyclerView.Adapter<OrderCancleAdapter.ViewHolder>() {
    /**
     * Owned by the adapter. setData replaces its contents, not the reference, so the list returned
     * by getData stays the same object across updates.
     */
    private val arrayList = ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>()
    fun setData(data: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>) {
        arrayList.clear()
        arrayList.addAll(data)
        notifyDataSetChanged()
    }
    fun getData(): ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO> {
        return arrayList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_part_cancle, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val o =arrayList[position]
        holder.setData(o)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var shiyongWatcher: TextWatcher? = null
        private var guihuanWatcher: TextWatcher? = null
        fun setData(data: AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO) {
            val dto=data
            itemView.apply {
                val name=findViewById<TextView>(R.id.tvName)
                name.text=data.partsname
                val bianma=findViewById<TextView>(R.id.tvBianma)
                bianma.text=data.partscode
                val haoma=findViewById<TextView>(R.id.tvHaoma)
                haoma.text=data.partssn
                val keyong=findViewById<TextView>(R.id.tvKeyong)
                keyong.text=data.partscount.toInt().toString()
                val shiyong=findViewById<EditText>(R.id.tvShiyong)
                // The old watcher must come off before setText. Otherwise setText would fire it
                // and copy this part's value into the part the holder showed before it was
                // recycled.
                shiyongWatcher?.let { shiyong.removeTextChangedListener(it) }
                shiyong.setText(dto.currentusecount)
                // Each edit overwrites currentusecount on the bound part with the field's full
                // text, even an empty one. Nothing here parses the text or checks it against the
                // available count.
                findViewById<EditText>(R.id.tvShiyong).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        dto.currentusecount=findViewById<EditText>(R.id.tvShiyong).text.toString()
                    }
                }.also { shiyongWatcher = it })
                val guihuan=findViewById<EditText>(R.id.tvguihuan)
                // Same detach-before-setText order as the first field, for the same reason.
                guihuanWatcher?.let { guihuan.removeTextChangedListener(it) }
                guihuan.setText(dto.currentreturncount)
                findViewById<EditText>(R.id.tvguihuan).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        dto.currentreturncount=findViewById<EditText>(R.id.tvguihuan).text.toString()
                    }
                }.also { guihuanWatcher = it })
            }
        }
    }
}
