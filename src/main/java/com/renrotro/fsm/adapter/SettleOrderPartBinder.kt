/*
 * Binds an order's parts section for a multitype list: a header row that collapses or expands a
 * nested list of part cost lines. Each nested line shows the part's name, codes, unit price,
 * quantity and amount due. It also has an editable pay amount that writes straight back into the
 * bound item. After each edit, an EventEditPriceBean is posted on the default EventBus so that
 * subscribers can react to the changed amount.
 */
package com.renrotro.fsm.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.EventEditPriceBean
import com.renrotro.fsm.bean.OrderSettleBean
import com.renrotro.fsm.util.click

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

class SettleOrderPartBinder: ItemViewBinder<OrderSettleBean.PartBean, SettleOrderPartBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_settle_part, parent, false)
        return ViewHolder(view)
    }

    /**
     * itemData must be set before setData runs, because setData reads it through a lateinit
     * property.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OrderSettleBean.PartBean) {
        holder.itemData = item
        holder.setData()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        lateinit var itemData:OrderSettleBean.PartBean
        /**
         * Collapse state belongs to the view holder, not to the bound item. It is not reset on
         * rebind.
         */
        var close = false
        private var mAdapter:PartAdapter? = null
        fun setData() {
            // Each tap on the header flips close. The first tap hides the nested list and shows
            // the close icon. A second tap shows the list again.
            itemView.findViewById<LinearLayout>(R.id.titleLy1).click {
                if (!close){
                    itemView.findViewById<RecyclerView>(R.id.partList).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)
                }else{
                    itemView.findViewById<RecyclerView>(R.id.partList).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close = !close
            }
            // The nested adapter and its layout manager are created once per holder. Later binds
            // reuse them and only swap in the new part list.
            if (mAdapter == null) {
                mAdapter = PartAdapter()
                itemView.findViewById<RecyclerView>(R.id.partList).layoutManager = LinearLayoutManager(itemView.context)
                itemView.findViewById<RecyclerView>(R.id.partList).adapter = mAdapter
            }
            mAdapter!!.setData(itemData.partList)
        }
    }



     /**
      * Holds a reference to the caller's list, not a copy. Price edits change the beans inside
      * that list.
      */
     class PartAdapter: RecyclerView.Adapter<PartAdapter.PartViewHoldr> (){

        private var arrayList : ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>? = null
        fun setData(array:ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>){
            arrayList = array
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHoldr {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_settle_part, parent, false)
            return PartViewHoldr(view)
        }

        override fun onBindViewHolder(holder: PartViewHoldr, position: Int) {
            holder.setData(position)
        }

        override fun getItemCount(): Int {
            // Reports no rows until setData has been called.
            return arrayList?.size ?: 0
        }



         inner class PartViewHoldr(itemView: View): RecyclerView.ViewHolder(itemView) {


             fun setData(position: Int) {
                 val data = arrayList!![position]
                 itemView.findViewById<TextView>(R.id.tvName).text = data?.name
                 itemView.findViewById<TextView>(R.id.tvbianme).text = data.partscode
                 itemView.findViewById<TextView>(R.id.tvbeijianHao).text = data.partssn
                 itemView.findViewById<TextView>(R.id.tvdanjia).text = data.realprice.toString() + " 元"
                 // The quantity is cut down to a whole number for display, so 2.7 shows as "2".
                 itemView.findViewById<TextView>(R.id.tvShiyong).text = data.num.toInt().toString()
                 itemView.findViewById<TextView>(R.id.tvYingShou).text = data.woamount.toString()+ " 元"
                 // Drop the watcher of a previous binding so it no longer writes into the old item
                 (itemView.findViewById<EditText>(R.id.editPrice).tag as? TextWatcher)?.let {
                     itemView.findViewById<EditText>(R.id.editPrice).removeTextChangedListener(it)
                 }
                 // The text is set after the old watcher is removed and before the new one is
                 // added. No watcher fires for it, so binding neither changes payamount nor posts
                 // an event.
                 itemView.findViewById<EditText>(R.id.editPrice).setText(data.payamount.toString())

                 val watcher = object:TextWatcher{
                     override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                     }

                     override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                     }

                     override fun afterTextChanged(s: Editable?) {
                         val content = itemView.findViewById<EditText>(R.id.editPrice).text.toString()
                         // An empty field stores 0.0. Text that does not parse as a number, such
                         // as "abc", also stores 0.0, while "12.5" stores 12.5.
                         if (content.isEmpty()){
                             data.payamount = 0.0
                         }else{
                             data.payamount = content.toDoubleOrNull() ?: 0.0
                         }
                         // Puts the cursor back at the end of the text after each change.
                         itemView.findViewById<EditText>(R.id.editPrice).setSelection(itemView.findViewById<EditText>(R.id.editPrice).text.length)
                         // Posts an EventBusBean with no payload, so subscribers must read the
                         // changed amounts from the beans themselves.
                         EventBus.getDefault().post(EventEditPriceBean())
                     }
                 }
                 itemView.findViewById<EditText>(R.id.editPrice).addTextChangedListener(watcher)
                 // The watcher is kept in the EditText's tag so that the next bind of this holder
                 // can find and remove it.
                 itemView.findViewById<EditText>(R.id.editPrice).tag = watcher
             }
        }

    }
}
