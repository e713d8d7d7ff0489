/*
 * Binds the settlement total row of a list, showing the two totals and keeping two linked numeric
 * inputs, editZK and editJS, in step so that zhekou plus jiesuan always equals shishou.
 * onBindViewHolder stores the item on the holder, then setData detaches the holder's previous
 * watchers, fills the fields and attaches fresh watchers that write edits straight back into the
 * bound TotalBean. Each watcher updates the other field with setText, which fires that field's
 * watcher at once, so the isZkEdit and isJsEdit flags stop the echo. A header click toggles the
 * product area's visibility.
 */
package com.renrotro.fsm.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.OrderSettleBean
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_settle_total.view.*
import me.drakeet.multitype.ItemViewBinder

class SettleOrderTotalBinder : ItemViewBinder<OrderSettleBean.TotalBean, SettleOrderTotalBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_settle_total, parent, false)
        return ViewHolder(root)
    }

    /**
     * itemData must be assigned before setData runs, because the watchers and field setup all read
     * the lateinit item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OrderSettleBean.TotalBean) {
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(costItemView: View) : RecyclerView.ViewHolder(costItemView) {
        lateinit var itemData: OrderSettleBean.TotalBean
        /**
         * Holder-level toggle state: while false the next header click hides produLy, and each
         * click flips it.
         */
        var close = false
        // Guard flags so that updating one field from the other's watcher does not loop back
        var isZkEdit = false
        var isJsEdit = false
        /**
         * References to the watchers last attached, kept so a rebind of this recycled holder can
         * detach them.
         */
        var zkWatcher: TextWatcher? = null
        var jsWatcher: TextWatcher? = null
        var tvWatcher: TextWatcher? = null

        fun setData() {
            with(itemView) {
                titileLy.click {
                    if (close == false) {
                        produLy.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    } else {
                        produLy.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }

                // Detaching first stops watchers from the previously bound item stacking up and
                // firing during the setText calls below; because new watchers are only added
                // afterwards, this initial fill does not trigger any recalculation.
                zkWatcher?.let { editZK.removeTextChangedListener(it) }
                jsWatcher?.let { editJS.removeTextChangedListener(it) }
                tvWatcher?.let { editTv.removeTextChangedListener(it) }

                tvYsze.text = itemData.yingshou.toString()
                tvSS.text = itemData.shishou.toString()

                // Only one input is prefilled: after any edit the saved zhekou goes into editZK,
                // while on first entry editJS starts at shishou.
                if (itemData.isFristIn == false) {
                    editZK.setText(itemData.zhekou.toString())
                } else {
                    editJS.setText(itemData.shishou.toString())
                }

                editZK.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Set before the editJS update below, so editJS's own onTextChanged, fired
                        // synchronously by setText, sees the flag and does not write back into
                        // editZK.
                        isZkEdit = true

                        if (!isJsEdit) {
                            val etFirst = this@with.editZK.text.toString()
                            // Empty text, or text that does not parse as a Double, counts as zero.
                            if (etFirst.isEmpty()) {
                                itemData.zhekou = 0.0
                            } else {
                                itemData.zhekou = etFirst.toDoubleOrNull() ?: 0.0
                            }
                            // With shishou 100.0 and "15" typed, zhekou becomes 15.0, jiesuan
                            // 85.0, and editJS shows "85.0".
                            itemData.jiesuan = itemData.shishou - itemData.zhekou
                            this@with.editJS.setText(itemData.jiesuan.toString())
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        isZkEdit = false
                        // Any edit marks the item as no longer first-in, so a later rebind
                        // prefills editZK from the stored zhekou.
                        itemData.isFristIn = false
                    }
                }.also { zkWatcher = it })

                editJS.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Mirrors the editZK watcher: this flag makes the editZK watcher skip its
                        // recalculation while editZK is being set from here.
                        isJsEdit = true
                        if (!isZkEdit) {
                            val etFirst = this@with.editJS.text.toString()
                            if (etFirst.isEmpty()) {
                                itemData.jiesuan = 0.0
                            } else {
                                itemData.jiesuan = etFirst.toDoubleOrNull() ?: 0.0
                            }
                            // With shishou 100.0 and "90" typed, jiesuan becomes 90.0 and zhekou
                            // 10.0, shown in editZK as "10.0".
                            itemData.zhekou = itemData.shishou - itemData.jiesuan
                            this@with.editZK.setText(itemData.zhekou.toString())
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        isJsEdit = false
                        itemData.isFristIn = false
                    }
                }.also { jsWatcher = it })

                editTv.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        val etFirst = this@with.editTv.text.toString()
                        // Clearing the field leaves the previously stored shuoming in place, since
                        // only non-empty text is copied.
                        if (etFirst.isNotEmpty()) {
                            itemData.shuoming = etFirst
                        }
                    }
                }.also { tvWatcher = it })
            }
        }
    }
}
