/*
 * Lists parts that can be returned, each row showing name, code, serial, available count and an
 * editable return count. Each typed count is written back into that row's PartslistDTO, so getData
 * hands back the same objects with the entered counts. Each bind removes the watcher from the
 * previous bind before setting the text, so a recycled row never writes into the DTO it showed
 * before.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO

class OrderPartBackAdapter : RecyclerView.Adapter<OrderPartBackAdapter.ViewHolder>() {

    private val arrayList = ArrayList<PartslistDTO>()

    fun setData(data: ArrayList<PartslistDTO>) {
        arrayList.clear()
        arrayList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_part_back, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller sees the counts entered so far.
     */
    fun getData(): ArrayList<PartslistDTO> {
        return arrayList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The watcher attached on the last bind, kept so the next bind can detach it.
         */
        private var textWatcher: TextWatcher? = null

        @SuppressLint("SetTextI18n")
        fun setData(data: PartslistDTO) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.getPartsname()
            itemView.findViewById<TextView>(R.id.tvBianma).text = data.getPartscode()
            itemView.findViewById<TextView>(R.id.tvHaoma).text = data.getPartssn()
            itemView.findViewById<TextView>(R.id.tvKeyong).text = data.getPartscount().toInt().toString()

            // Detaching first matters: setText fires any attached watcher, which would store this
            // row's count into the previously bound DTO.
            textWatcher?.let { itemView.findViewById<EditText>(R.id.tvguihuan).removeTextChangedListener(it) }
            itemView.findViewById<EditText>(R.id.tvguihuan).setText(data.getCurrentreturncount())
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Caps input at the available count: with 5 available, typing 8 shows a toast,
                    // resets the text to "5" and moves the cursor to the end. The reset calls this
                    // method again, and 5 is not greater than 5, so it stops. Empty text skips the
                    // check.
                    val intValue = data.getPartscount().toInt()
                    if (s.toString().isNotEmpty()) {
                        if (s.toString().toInt() > intValue) {
                            Toast.makeText(itemView.context, "归还数量不能大于可用数量", Toast.LENGTH_SHORT).show()
                            itemView.findViewById<EditText>(R.id.tvguihuan).setText(intValue.toString())
                            itemView.findViewById<EditText>(R.id.tvguihuan).setSelection(itemView.findViewById<EditText>(R.id.tvguihuan).text.length)
                        }
                    }
                }

                // Reads the EditText rather than s, so after a cap it stores the capped text;
                // clearing the field stores an empty string.
                override fun afterTextChanged(s: Editable?) {
                    data.setCurrentreturncount(itemView.findViewById<EditText>(R.id.tvguihuan).text.toString())
                }
            }
            textWatcher = watcher
            itemView.findViewById<EditText>(R.id.tvguihuan).addTextChangedListener(watcher)
        }


    }
}
