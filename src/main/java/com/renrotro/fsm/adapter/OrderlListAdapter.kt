package com.renrotro.fsm.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.activity.OrderPageActivity
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.util.CommonUtils
import com.renrotro.fsm.util.GsonUtls
import com.renrotro.fsm.util.NavigationUtil
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.goToActivity
import com.renrotro.fsm.util.showToast

/**
 * Lists work orders, one row each, with the row's action buttons chosen by the order's wostatus.
 * onItemClickListener gets the uid of a tapped row, onJieDanListener gets an action code, and
 * canclePay gets the uid of an order whose payment is cancelled.
 */
class OrderlListAdapter(
     private val onItemClickListener: (String) -> Unit,
     private var onJieDanListener: (String) -> Unit,
     private var canclePay: (String?) -> Unit,
) :
    RecyclerView.Adapter<OrderlListAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own list. setData copies the given items in, so later changes to the
     * caller's list are not seen until setData is called again.
     */
    private var dataList: ArrayList<EngineerWoListObject.DataBean.ResultDTO> = ArrayList()
    fun setData(array: ArrayList<EngineerWoListObject.DataBean.ResultDTO>) {
        // Clearing first replaces the content rather than appending to it. An empty array leaves
        // no rows.
        dataList.clear()
        dataList.addAll(array)
        // Redraws every row, since any of them may have changed.
        notifyDataSetChanged()
    }

    /**
     * Every row uses this one layout. The status only switches visibility of groups inside it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wait_ordre, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is bounded by getItemCount, so it is always a valid index into dataList.
        holder.onBind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rows are recycled, so every view set here belongs to whichever order was bound last. The
         * click handlers capture this call's data, so they act on the current order.
         */
        fun onBind(data: EngineerWoListObject.DataBean.ResultDTO) {
            itemView.findViewById<LinearLayout>(R.id.orderRootView).click {
                onItemClickListener(data.uid)
            }
            itemView.findViewById<TextView>(R.id.tvNum).text = "工单  ${data.wocode}"
            if (!data.ctime.isNullOrEmpty()) {
                val orderTime = TimeUtil.getOrderTime(data.ctime)
                itemView.findViewById<TextView>(R.id.tvTime).text = orderTime
            }
            itemView.findViewById<TextView>(R.id.tvName).text = data.cstmname
            //判断联系人信息是否为空
            if (data.mobile.isNullOrEmpty()) {
                // A row with no mobile number hides the whole contact line, even when a contact
                // name is present.
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility =
                    View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvLianxiren).text = data.contactname.toString()
                itemView.findViewById<TextView>(R.id.tvLianxirenph).text = " ${data.mobile}"
            }
            itemView.findViewById<LinearLayout>(R.id.imLy).click {
                CommonUtils.toVinowIm(data)
            }
            itemView.findViewById<LinearLayout>(R.id.lianxiLayout).click {
                CommonUtils.toVinowPhone(data)
            }
            when (data.servicetype) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.tvSerType).text = "现场服务   ${data.prdname}"
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tvSerType).text = "产品咨询   ${data.prdname}"
                }
            }
            itemView.findViewById<TextView>(R.id.tvSerLocation).text = data.address
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.wostatusdesc
            //修改工单地址
            itemView.findViewById<LinearLayout>(R.id.locationLy1).click {
                //维修工单地址修改
                if (data.wostatus == GsonUtls.YIWANGONG || data.wostatus == GsonUtls.YIYUYUE || data.wostatus == GsonUtls.DAIGEPAI || data.wostatus == GsonUtls.YITUIHUI || data.wostatus == GsonUtls.YIWANCHENG
                ) {
                    // Orders in these statuses cannot have their address changed from the list.
                    // return@click leaves only this click handler, so the location page is not
                    // opened.
                    itemView.context.showToast("当前工单状态无法修改工单地址，请先去工单详情处理当前工单")
                    return@click
                }
                // Passes the order's current address, coordinates, uid and contact to the location
                // page.
                NavigationUtil.goOrderLocationActivity(
                    itemView.context,
                    data.address.toString(),
                    "",
                    data.addrlongitude.toString(),
                    data.addrlatitude.toString(),
                    data.uid.toString(),
                    "",
                    7,
                    data.contactname,
                    data.mobile
                )
            }
            // Each status from 20 to 55 sets moreLayout, all eight action groups and imageStatus.
            // A recycled row showing one of these statuses therefore carries no buttons from its
            // previous status. Status values not listed here change nothing in this block.
            when (data.wostatus) {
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
                    // Grab sends code "1". The listener receives only the code, not this row's
                    // uid. A cstmstate of 40 shows a toast instead, and the listener is not
                    // called.
                    itemView.findViewById<TextView>(R.id.tvQiangdan).click {//抢单
                        if (data.cstmstate == 40) {
                            itemView.context.showToast("客户账号失效或已离职不可抢单！请至邮件查询详情")
                        } else {
                            onJieDanListener("1")
                        }
                    }

                }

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
                    // Accept sends "4". It is blocked by a cstmstate of 40 in the same way as
                    // grab.
                    itemView.findViewById<TextView>(R.id.jiedan).click { //接单
                        if(data.cstmstate==40){
                            itemView.context.showToast("客户账号失效或已离职不可接单！请至邮件查询详情")
                        }else {
                            onJieDanListener("4")
                        }
                    }
                    // Reject sends "5", with the same cstmstate 40 block.
                    itemView.findViewById<TextView>(R.id.jujue).click {    //拒绝
                        if(data.cstmstate==40){
                            itemView.context.showToast("客户账号失效或已离职不可拒绝！请至邮件查询详情")
                        }else {
                            onJieDanListener("5")
                        }
                    }
                }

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
                    val list: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO?>? =
                        data.partslist
                    // The parts-return button shows only when the order has a parts list. A null
                    // list and an empty list both hide it.
                    if (list.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).visibility =
                            View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).visibility =
                            View.VISIBLE
                    }
                    itemView.findViewById<TextView>(R.id.daiyuyueGuihuan).click {
                        NavigationUtil.goCustomerPartsReturnActivity(itemView.context, data)
                    }
                    itemView.findViewById<TextView>(R.id.yuyueBeijian).click {
                        NavigationUtil.goOrderReportingActivity(itemView.context, data)
                    }
                    itemView.findViewById<TextView>(R.id.yuyueYuyue).click {
                        if (data.wostatus == GsonUtls.DAIYUYUE || data.wostatus == GsonUtls.DAISHANGMEN) {
                            //待预约，待上门可直接进入预约改约，其余状态提示要进入改约请先进入详情进行状态操作
                            NavigationUtil.goReservationActivity(itemView.context, data)
                        } else {
                            itemView.context.showToast("进入改约请先进入详情进行状态操作")
                        }
                    }
                    // Opens the operating page by uid only, without the full order object.
                    itemView.findViewById<TextView>(R.id.tvdaiyuyueMore).click {
                        NavigationUtil.goOrderOperatingActivity(itemView.context,data.uid)
                    }
                }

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
                    itemView.findViewById<TextView>(R.id.chufaMore).click {
                        // The uid travels under the key "value", and the request code is 1200. The
                        // 45 branch opens the same page with the same key and code, so keep the
                        // two in step.
                        val bundle = Bundle()
                        bundle.putString("value", data.uid)
                        itemView.context.goToActivity(
                            OrderPageActivity::class.java,
                            bundle = bundle,
                            requestCode = 1200
                        )
                    }
                    itemView.findViewById<TextView>(R.id.chuShenqing).click {
                        //配件申请
                        if (data.wostatus == GsonUtls.DAISHANGMEN) {
                            NavigationUtil.goApplicationPageActivity(itemView.context, data)
                        } else {
                            itemView.context.showToast("该状态下不可申请备件")
                        }
                    }
                    // Rescheduling is allowed only while the order is DAISHANGMEN. Any other
                    // status gets a toast and stays on the list.
                    itemView.findViewById<TextView>(R.id.chufaYuyue).click {
                        if (data.wostatus == GsonUtls.DAISHANGMEN) {
                            NavigationUtil.goReservationActivity(itemView.context, data)
                        } else {
                            itemView.context.showToast("该状态无法改约，若要改约请在详情重新进行操作")
                        }
                    }
                    // Departure opens the same reservation page as rescheduling, with no status
                    // check before it.
                    itemView.findViewById<TextView>(R.id.chufaCf).click {
                        NavigationUtil.goReservationActivity(itemView.context, data)
                    }

                }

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
                    // Only statuses 40 and 55 show imageStatus. Each sets its own image, so a
                    // recycled row does not keep the other's icon.
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageStatus)
                        .setBackgroundResource(R.mipmap.icon_sm)
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.daizhifuLy).visibility =
                        View.GONE
                    // Return and sign-in both open the same operating page for this uid.
                    itemView.findViewById<TextView>(R.id.shangmenTuihui).click {
                        NavigationUtil.goOrderOperatingActivity(itemView.context, data.uid)
                    }
                    itemView.findViewById<TextView>(R.id.shangmenQiandao).click {
                        NavigationUtil.goOrderOperatingActivity(itemView.context, data.uid)
                    }
                }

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
                    // Uses the same page, key and request code 1200 as the 35 branch.
                    itemView.findViewById<TextView>(R.id.wangongMore).click {//操作
                        val bundle = Bundle()
                        bundle.putString("value", data.uid)
                        itemView.context.goToActivity(
                            OrderPageActivity::class.java,
                            bundle = bundle,
                            requestCode = 1200
                        )
                    }
                    itemView.findViewById<TextView>(R.id.wangongShangBao).click {//报工
                        NavigationUtil.goOrderReportingActivity(itemView.context, data)
                    }
                    val list: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO?>? =
                        data.partslist
                    if (list.isNullOrEmpty()) {
                        //未进行申领操作则核销按钮不显示
                        itemView.findViewById<TextView>(R.id.wangongHeXiao).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.wangongHeXiao).visibility =
                            View.VISIBLE  //有核销项目才显示申请核销
                    }
                    itemView.findViewById<TextView>(R.id.wangongHeXiao).click {//核销
                        NavigationUtil.goReconciliationActivity(itemView.context, data)
                    }
                    // Settlement opens the same reporting page as the report button above.
                    itemView.findViewById<TextView>(R.id.wangongJieSuan).click {//结算
                        NavigationUtil.goOrderReportingActivity(itemView.context, data)
                    }

                }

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
                    itemView.findViewById<TextView>(R.id.quxiaozhifu).click {//取消支付
                        // canclePay takes String?, so a missing uid is passed on as null.
                        canclePay(data.uid?.toString())
                    }
                    // Payment hands the whole order to the pay page, while cancelling only reports
                    // the uid back through canclePay.
                    itemView.findViewById<TextView>(R.id.zhifu).click {//支付
                        NavigationUtil.goOrderPayActivity(itemView.context, data)
                    }

                }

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
                    itemView.findViewById<TextView>(R.id.tvQianzi).click {
                        NavigationUtil.goOrderSignActivity(itemView.context, data)
                    }


                }

                95 -> {
                    //已完工
                    itemView.findViewById<View>(R.id.tvOrder_bg)
                        .setBackgroundResource(R.mipmap.yiwangong)
                    // Finished orders hide the whole action area and the status icon, so no
                    // buttons are offered.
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
                // Statuses 90 and 100 likewise hide the action area and icon. They set no
                // background image.
                90 -> {
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE
                }
                100 -> {
                    itemView.findViewById<LinearLayout>(R.id.moreLayout).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.imageStatus).visibility =
                        View.GONE
                }

            }
            // The supervision tag shows when issupervise is 1 and is hidden when it is 0.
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

    interface yuYueTuihui {
        fun click(uid: String)
    }


}
