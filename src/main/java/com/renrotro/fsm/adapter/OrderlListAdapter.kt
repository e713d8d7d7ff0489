/*
 * Binds a list of work-order records to rows that all come from one layout and are reused as the
 * list scrolls. Each row gets its common fields, then one group of action buttons chosen by the
 * record's numeric wostatus. setData copies the records into the adapter's own list and forces a
 * full rebind. onCreateViewHolder inflates a row, and onBindViewHolder hands the record at that
 * position to ViewHolder.onBind. onBind attaches a handler object, built from the holder and the
 * record, to each tappable view, and passes onJieDanListener or canclePay into the accept and
 * cancel-payment handlers. Because rows are reused, every view a state can change must be written
 * again on each bind, or it keeps what the previous record left.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click

/**
 * Lists work orders, one row each, with the row's action buttons chosen by the order's wostatus.
 * onItemClickListener gets the ouid of a tapped row, onJieDanListener the ouid of an order accepted,
 * and canclePay the ouid of an order whose payment is cancelled.
 */
class OrderlListAdapter(
     val onItemClickListener: (String) -> Unit,
     private var onJieDanListener: (String) -> Unit,
     private var canclePay: (String) -> Unit,
) :
    RecyclerView.Adapter<OrderlListAdapter.ViewHolder>() {

    /**
     * The adapter owns this list and only setData changes it, so it alone decides positions and
     * item count. setData copies elements into it rather than keeping the caller's list, so later
     * changes to that list do not show until the next setData.
     */
    private var dataList: ArrayList<EngineerWoListObject.DataBean.ResultDTO> = ArrayList()
    /**
     * Replaces the whole content rather than appending, so an empty array leaves an empty list and
     * getItemCount returns 0. notifyDataSetChanged rebinds every visible row because no per-item
     * change is computed.
     */
    fun setData(array: ArrayList<EngineerWoListObject.DataBean.ResultDTO>) {
        // Clearing first keeps earlier records from staying ahead of the new ones.
        dataList.clear()
        dataList.addAll(array)
        notifyDataSetChanged()
    }

    /**
     * There is only one view type, so viewType is ignored and every row is inflated from
     * item_wait_ordre. attachToRoot is false because RecyclerView adds the view itself, while
     * passing parent still gives it the parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wait_ordre, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays in range because getItemCount reports dataList.size, and the list only
        // changes inside setData, which is followed by a full notify.
        holder.onBind(dataList[position])
    }

    override fun getItemCount(): Int {
        // Counts what setData last stored; before the first setData call the list is empty and no
        // rows are created.
        return dataList.size
    }

    /**
     * Declared inner so the binding code can pass the adapter's private onJieDanListener and
     * canclePay lambdas into the button handlers.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives anything that holds this ViewHolder a route to the enclosing adapter; every
         * handler built below receives the holder as this.
         */
        val adapter get() = this@OrderlListAdapter

        /**
         * Runs on every bind of a reused row: fixed fields first, then the wostatus switch, then
         * the supervision badge. Anything an earlier record set that this method does not write
         * again stays on screen. That is why each status branch from 20 to 55 resets all of the
         * action groups.
         */
        fun onBind(data: EngineerWoListObject.DataBean.ResultDTO) {
            itemView.findViewById<LinearLayout>(R.id.orderRootView).click(OrderItemClick(this, data))
            itemView.findViewById<TextView>(R.id.tvNum).text = "工单  ${data.wocode}"
            // isNullOrEmpty smart-casts ctime to non-null inside this branch, so it can go
            // straight to TimeUtil.getOrderTime. The else branch blanks the field so a recycled
            // row does not keep an earlier record's time.
            if (!data.ctime.isNullOrEmpty()) {
                val orderTime = TimeUtil.getOrderTime(data.ctime)
                itemView.findViewById<TextView>(R.id.tvTime).text = orderTime
            } else {
                itemView.findViewById<TextView>(R.id.tvTime).text = ""
            }
            itemView.findViewById<TextView>(R.id.tvName).text = data.cstmname
            //判断联系人信息是否为空
            if (data.mobile.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility =
                    View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvLianxiren).text = data.contactname.toString()
                itemView.findViewById<TextView>(R.id.tvLianxirenph).text = " ${data.mobile}"
            }
            // Both handlers are attached whatever the visibility set above. A GONE lianxiLayout
            // takes no touches, so its action can only be triggered for records that have a mobile
            // number.
            itemView.findViewById<LinearLayout>(R.id.imLy).click(AddContactClick(this, data))
            itemView.findViewById<LinearLayout>(R.id.lianxiLayout).click(CallMobileAction(this, data))
            // Only servicetype 1 and 2 write tvSerType; any other value leaves the text the view
            // already had. For example, servicetype 2 with prdname "A" gives the consultation
            // label, three spaces, then A.
            when (data.servicetype) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.tvSerType).text = "现场服务   ${data.prdname}"
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tvSerType).text = "产品咨询   ${data.prdname}"
                }
            }
            itemView.findViewById<TextView>(R.id.tvSerLocation).text = data.address
            // The status label is wostatusdesc exactly as received, while the numeric wostatus
            // below picks the background and buttons; the two are never checked against each
            // other.
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.wostatusdesc
            //修改工单地址
            itemView.findViewById<LinearLayout>(R.id.locationLy1).click(LocationMapAction(this, data))
            // Statuses 20 to 55 each show moreLayout and exactly one of the eight action groups,
            // hide the other seven, and set both tvOrder_bg and imageStatus. Statuses 90, 95, 99
            // and 100 hide moreLayout and imageStatus instead. A wostatus outside these values
            // runs no branch, so the row keeps the buttons, background and icon of the record it
            // showed before.
            when (data.wostatus) {
                // Status 20 shares its background image with 25 but shows the daipaidanLY group,
                // and only its tvQiangdan button gets a handler.
                20 -> {
                    //待抢单状态
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daijiedan)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.tvQiangdan).click(PostGradEventAction(this, data))//抢单

                }

                // Status 25 is the only branch that hands onJieDanListener to a handler, through
                // the jiedan button. The jujue handler gets only the holder and the record.
                25 -> {
                    //待接单状态
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daijiedan)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.jiedan).click(AcceptOrderConfirmAction(this, data, onJieDanListener)) //接单
                    itemView.findViewById<TextView>(R.id.jujue).click(OrderDeclineAction(this, data))    //拒绝
                }

                // Status 30 shows daiyuyueLayout with four buttons. Its daiyuyueGuihuan button is
                // shown only when the record has parts entries.
                30 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daiyuyue)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    //待预约
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    // Null and empty are treated alike here. Any list with at least one element
                    // reveals the button, even a list holding a single null entry.
                    val list: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO?>? =
                        data.partslist
                    if (list.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).visibility =
                            View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).visibility =
                            View.VISIBLE
                    }
                    // The handler is attached even while the button is GONE. Since a GONE view
                    // takes no taps, it only matters for records that have parts.
                    itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).click(OrderPartBackAction(this, data))
                    itemView.findViewById<TextView>(R.id.yuyueBeijian).click(OrderPartApplyClick(this, data))
                    itemView.findViewById<TextView>(R.id.yuyueYuyue).click(AdjustmentClick(this, data))
                    // Like chufaMore in status 35 and wangongMore in status 45, this handler also
                    // receives itemView, the row's root view, besides the holder and the record.
                    itemView.findViewById<TextView>(R.id.tvdaiyuyueMore).click(OrderReturnClick(itemView, this, data))
                }

                // Status 35 shows daichufaLY with four buttons, each given its own handler built
                // from the holder and the record. Only chufaMore's handler also gets itemView.
                35 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daishangmen)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    //待上门
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    //操作
                    itemView.findViewById<TextView>(R.id.chufaMore).click(OrderPartBackClick(itemView, this, data))
                    //配件申请
                    itemView.findViewById<TextView>(R.id.chuShenqing).click(OnBindClick(this, data))
                    itemView.findViewById<TextView>(R.id.chufaYuyue).click(OrderAdjustmentClick(this, data))
                    itemView.findViewById<TextView>(R.id.chufaCf).click(DepartTimeClick(this, data))

                }

                // Status 40 shows daishangmenLayout and makes imageStatus visible with icon_sm. It
                // shares the daishangmen background image with status 35.
                40 -> {
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daishangmen)
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.VISIBLE
                    // The icon is set as the ImageView's background, not its image. It is set on
                    // every status 40 bind because status 55 puts icon_qz in the same view and a
                    // recycled row may carry that one.
                    itemView.findViewById<ImageView>(R.id.imageStatus)
                        .setBackgroundResource(R.mipmap.icon_sm)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.shangmenTuihui).click(SwndClick(this, data))
                    itemView.findViewById<TextView>(R.id.shangmenQiandao).click(SignOrApproveClick(this, data))
                }

                // Status 45 shows daiwngongLayout with four buttons. wangongHeXiao is shown or
                // hidden by partslist in the same way as the status 30 return button.
                45 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daiwangong)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    //待完工
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.wangongMore).click(MoreMenuClick(itemView, this, data))//操作
                    itemView.findViewById<TextView>(R.id.wangongShangBao).click(RappearClick(this, data))//报工
                    // As in status 30, a null or empty partslist hides the button, while any
                    // non-empty list shows it.
                    val list: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO?>? =
                        data.partslist
                    if (list.isNullOrEmpty()) {
                        //未进行申领操作则核销按钮不显示
                        itemView.findViewById<TextView>(R.id.wangongHeXiao).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.wangongHeXiao).visibility =
                            View.VISIBLE  //有核销项目才显示申请核销
                    }
                    itemView.findViewById<TextView>(R.id.wangongHeXiao).click(PartCancelClick(this, data))//核销
                    itemView.findViewById<TextView>(R.id.wangongJieSuan).click(SettleClickAction(this, data))//结算

                }

                // Status 50 is the only branch that hands canclePay to a handler, through
                // quxiaozhifu. The zhifu handler receives only the holder and the record.
                50 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daiwangong)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    //待支付
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.quxiaozhifu).click(CancelPayConfirmAction(this, data, canclePay))//取消支付
                    itemView.findViewById<TextView>(R.id.zhifu).click(OrderPayAction(this, data))//支付

                }

                // Status 55 shows daiQianZiLy and a visible imageStatus with icon_qz. Like
                // statuses 45 and 50, it uses the daiwangong background.
                55 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.daiwangong)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    //待签字
                    itemView.findViewById<LinearLayout>(R.id.daipaidanLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daijiedanLy).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiyuyueLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daichufaLY).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daishangmenLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiwngongLayout).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.daiQianZiLy).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageStatus)
                        .setBackgroundResource(R.mipmap.icon_qz)   //待签字
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE

                    //签字
                    itemView.findViewById<TextView>(R.id.tvQianzi).click(OrderSignatureAction(this, data))


                }

                // Statuses 95 and 99 set the yiwangong background and hide moreLayout and
                // imageStatus. They leave the eight action groups untouched, and the next bind
                // with a status from 20 to 55 sets those groups again.
                95 -> {
                    //已完工
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.yiwangong)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE

                }
                99 -> {
                    //已完工
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.yiwangong)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE
                }
                // Statuses 90 and 100 likewise hide the action area and icon. They clear the
                // background image.
                90 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(0)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE
                }
                100 -> {
                    itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(0)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE
                }

            }
            // Only issupervise 0 and 1 set tvDu. Any other value leaves the badge as the recycled
            // row last had it.
            when (data.issupervise) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tvDu).visibility = View.GONE
                }

                1 -> {
                    itemView.findViewById<TextView>(R.id.tvDu).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * A callback type whose single method takes a uid string. The adapter's own constructor
     * callbacks use plain function types instead.
     */
    interface yuYueTuihui {
        fun click(uid: String)
    }


}
