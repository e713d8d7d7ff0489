/*
 * Renders one settlement service section as a collapsible card. The card holds a nested list of
 * service cost rows, and each row has an editable pay amount and a delete button. The outer binder
 * hands each ServiceBean to its ViewHolder, which makes one SetAdapter per holder and feeds it the
 * bean's serviceList. Rows write edits straight into the shared ResultDTO objects and delete
 * entries straight from that same list. After each change they post an EventEditPriceBean on the
 * default EventBus, so a subscriber can recompute totals from the changed data.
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class SettleOrderServiceBinder :
    ItemViewBinder<OrderSettleBean.ServiceBean, SettleOrderServiceBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_settle_service, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderSettleBean.ServiceBean) {
        // itemData must be assigned before setData runs, because setData reads this lateinit field
        // and would throw if it were unset.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        lateinit var itemData: OrderSettleBean.ServiceBean
        /**
         * False means the service list is shown. The flag belongs to the holder rather than the
         * item, so a recycled holder keeps the state from its last item.
         */
        var close: Boolean = false
        private var adapter: SetAdapter? = null

        fun setData() {
            // Tapping the title collapses or expands the service list
            itemView.findViewById<LinearLayout>(R.id.titleLy2).click {
                if (!close) {
                    itemView.findViewById<RecyclerView>(R.id.serList).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose)
                        .setBackgroundResource(R.mipmap.close)
                } else {
                    itemView.findViewById<RecyclerView>(R.id.serList).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose)
                        .setBackgroundResource(R.mipmap.close_no)
                }
                // The flag flips only after the views change, so the next tap takes the other
                // branch.
                close = !close
            }
            // The adapter and layout manager are attached once per holder. Later binds only swap
            // the data through setArr.
            if (adapter == null) {
                adapter = SetAdapter()
                itemView.findViewById<RecyclerView>(R.id.serList).layoutManager =
                    LinearLayoutManager(itemView.context)
                itemView.findViewById<RecyclerView>(R.id.serList).adapter = adapter
            }
            // The bean's own list is passed by reference, so deletions in SetAdapter also shrink
            // itemData.serviceList.
            adapter!!.setArr(itemData.serviceList)
        }

    }

    inner class SetAdapter() : RecyclerView.Adapter<SetAdapter.SerViewHolder>() {
        /**
         * This stays null until setArr is called, and getItemCount reports 0 in that case.
         */
        var arrayList: ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>? = null
        fun setArr(datas: ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>) {
            arrayList = datas
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_settle_servoce,parent,false)
            return SerViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: SerViewHolder, position: Int) {
           holder.setData(position)
        }

        override fun getItemCount(): Int {
            return if (arrayList ==null) {
                0
            } else arrayList!!.size
        }

        inner class SerViewHolder(ItemView: View):RecyclerView.ViewHolder(ItemView) {
            /**
             * Holds the listener added on the previous bind so it can be detached before this
             * EditText is rebound.
             */
            private var watcher: TextWatcher? = null
            fun setData(position: Int) {
                val bean = arrayList!![position]
                itemView.findViewById<TextView>(R.id.tvFWName).text = bean.name
                itemView.findViewById<TextView>(R.id.tvYS).text =
                    bean.realprice.toString() + " 元"
                // This must run before setText. Otherwise setText would fire the old watcher,
                // which would write this row's text into the previously bound bean. Watchers would
                // also pile up on a reused EditText.
                watcher?.let { itemView.findViewById<EditText>(R.id.ecitPrice).removeTextChangedListener(it) }
                itemView.findViewById<EditText>(R.id.ecitPrice).setText(
                    bean
                        .payamount.toString()
                )

                itemView.findViewById<EditText>(R.id.ecitPrice)
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            val edPrice: String =
                                itemView.findViewById<EditText>(R.id.ecitPrice).text
                                    .toString()
                            // An empty field counts as zero
                            bean.payamount = (if (edPrice.isEmpty()) 0 else (edPrice.toDoubleOrNull() ?: 0.0)).toDouble()
                            // Moves the cursor to the end of the text after each edit.
                            itemView.findViewById<EditText>(R.id.ecitPrice)
                                .setSelection(itemView.findViewById<EditText>(R.id.ecitPrice).text.length)
                            // Posted after payamount is updated, so a subscriber reading the beans
                            // sees the new amount.
                            EventBus.getDefault().post(EventEditPriceBean())
                        }
                    }.also { watcher = it })
                itemView.findViewById<ImageView>(R.id.del).click {
                    XPopup.Builder(itemView.context)
                        .hasNavigationBar(false)
                        .setPopupCallback(object :
                            SimpleCallback() {})
                        .asConfirm(
                            "",
                            "是否删除服务项",
                            "取消",
                            "确定",
                            OnConfirmListener {
                                // position is the value captured when this row was last bound. The
                                // removal hits the list shared with the section's ServiceBean.
                                arrayList!!.removeAt(position)
                                // A full refresh rebinds every remaining row, which also
                                // re-captures the positions used by their delete buttons.
                                notifyDataSetChanged()
                                EventBus.getDefault().post(EventEditPriceBean())
                            },
                            null,
                            false
                        )
                        .show()
                }
            }

        }

    }
}
