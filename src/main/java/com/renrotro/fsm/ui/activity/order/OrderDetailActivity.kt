/*
 * Shows the details of one work order, identified by ouid, as a list of cards plus one action bar
 * chosen by the order's status. onCreate reads ouid, asks for location permission and builds a
 * MultiTypeAdapter in which seventeen binders share ResultDTO and are told apart by binderType.
 * getData runs from onStart and from pull-to-refresh and asks WorkOrderViewModel for the order;
 * the refreshCurrentBean observer rebuilds the items from the first result and calls showButton,
 * whose buttons open other order screens or call the ViewModel again. The EventBus subscription,
 * opened in onCreate and closed in onDestroy, closes the screen on AppRefuseWoObject and opens the
 * dialer on EventCallPhone.
 */
package com.renrotro.fsm.ui.activity.order

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderAppearInfoBinder
import com.renrotro.fsm.adapter.OrderBaseInfoBinder
import com.renrotro.fsm.adapter.OrderClientInfoBinder
import com.renrotro.fsm.adapter.OrderDepartInfoBinder
import com.renrotro.fsm.adapter.OrderEngineerBinder
import com.renrotro.fsm.adapter.OrderFaultInfoBinder
import com.renrotro.fsm.adapter.OrderHangUpInfoBinder
import com.renrotro.fsm.adapter.OrderMapInfoBinder
import com.renrotro.fsm.adapter.OrderPartApplyBinder
import com.renrotro.fsm.adapter.OrderPartInfoBinder
import com.renrotro.fsm.adapter.OrderPayInfoBinder
import com.renrotro.fsm.adapter.OrderProductInfoBinder
import com.renrotro.fsm.adapter.OrderSettleTimeBinder
import com.renrotro.fsm.adapter.OrderSettleXCInfoBinder
import com.renrotro.fsm.adapter.OrderSigInInfoBinder
import com.renrotro.fsm.adapter.OrderSubscribeInfoBinder
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppRefuseWoObject
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.EventCallPhone
import com.renrotro.fsm.ui.activity.order.operate.IDApproveActivity
import com.renrotro.fsm.ui.activity.order.operate.OrdeRappearActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDeclineActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDepartTimeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignaTureInfoBinder
import com.renrotro.fsm.ui.activity.order.operate.OrderSignatureActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSubscribeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.renrotro.fsm.ui.activity.order.part.OrderPartCancleActivity
import com.renrotro.fsm.ui.activity.order.pay.OrderPayActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderTimeActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_wait_order_details.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

class OrderDetailActivity : BaseActivity() {
    /**
     * Set up in onCreate before onStart runs, so getData and the observers can rely on it.
     */
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * The one list the adapter renders; the refreshCurrentBean observer clears and refills it on
     * each successful load.
     */
    private lateinit var items: Items
    lateinit var viewModel: WorkOrderViewModel
    /**
     * Location permissions, requested in onCreate and checked again on each load to decide whether
     * the map card is added.
     */
    private var perms1 = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    //定位权限ID
    private var RC_LOCATION = 11

    /**
     * Reloads on every start, both the first one after onCreate and each return from a child
     * screen, so a status change made there shows up on return.
     */
    override fun onStart() {
        super.onStart()
        getData()
    }

    /**
     * Starts as "" but onCreate always overwrites it, possibly with null.
     */
    var ouid: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("工单")
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_wait_order_details)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        val uri = intent.data
        if (uri != null) {
            // A deep link gives ouid as a query parameter, and start() gives it as the "ouid"
            // extra. If it is absent, ouid is null and getData() fetches nothing.
            ouid = uri.getQueryParameter("ouid")
        } else {
            ouid = intent.getStringExtra("ouid")
        }

        // Only asks when a permission is missing; the map card is left out until both are granted.
        if (!EasyPermissions.hasPermissions(this, *perms1)) {
            EasyPermissions.requestPermissions(this, getString(R.string.location), RC_LOCATION, *perms1
            )
        }

        items = Items()
        mAdapter = MultiTypeAdapter()
        mAdapter.items = items
        // A vertical list; each card is separated by 8dp, converted to pixels for the current
        // screen density.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(this, 8.0)
            )
        )
        // All seventeen binders handle the same ResultDTO class, and the linker returns an index
        // into this argument order, so reordering or inserting a binder here changes which card
        // each binderType shows. Any binderType outside 1..17 falls back to index 0, the base info
        // card.
        mAdapter.register(AppWoRefreshCurrentObject.DataBean.ResultDTO::class.java).to(
            OrderBaseInfoBinder(), //基本信息
            OrderClientInfoBinder(),//用户信息
            OrderProductInfoBinder(), //产品信息
            OrderFaultInfoBinder(), //故障信息
            OrderEngineerBinder(), //维修师傅
            OrderPartApplyBinder(), //备件申请
            OrderPartInfoBinder(),//备件信息
            OrderSubscribeInfoBinder(),//预约信息
            OrderDepartInfoBinder(),//出发信息
            OrderSigInInfoBinder(),//签到信息
            OrderAppearInfoBinder(),//故障现象
            OrderHangUpInfoBinder(),
            OrderSettleXCInfoBinder(),
            OrderSettleTimeBinder(),
            OrderPayInfoBinder(),//支付信息
            OrderSignaTureInfoBinder(),//签字截图
            OrderMapInfoBinder() //地址信息
        ).withLinker { position, appWoCurrentObject ->
            // binderType 1..17 selects the binder at the matching registration index
            when (appWoCurrentObject.binderType) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> 7
                9 -> 8
                10 -> 9
                11 -> 10
                12 -> 11
                13 -> 12
                14 -> 13
                15 -> 14
                16 -> 15
                17 -> 16
                else -> 0
            }
        }
        mAdapter.items = items

        // Pull-to-refresh goes through the same getData path; the spinner is stopped in getData
        // for a null ouid or in the refreshCurrentBean observer.
        orderDetailsSwapLayout.setOnRefreshListener {
            getData()
        }
        subScribeResult()
    }


    /**
     * Starts a fetch of the current order. A null ouid only stops the refresh spinner and returns,
     * without showing the loading dialog. Otherwise it requires a non-null access_token in the
     * config, since the !! throws on null.
     */
    private fun getData() {
        val id = ouid
        if (id == null) {
            orderDetailsSwapLayout.isRefreshing = false
            return
        }
        // Shown here and hidden in the refreshCurrentBean and appReceiveWoBean observers.
        LmiotDialog.show(this)
        viewModel.getAppWoRefreshCurrent(id, getConfig(this).access_token!!)

    }

    /**
     * Registers every LiveData observer once, tied to this activity's lifecycle; each one checks a
     * response code before reloading or leaving the screen.
     */
    private fun subScribeResult() {

        // A null value is ignored. Code 200 reloads so the bar for the new status appears; any
        // other code shows the server message.
        viewModel.canclePayBean.observe(this, Observer {
            if (it != null) {
                if (it.data.code == 200) {
                    toastCenter(this, "取消成功")
                    getData()
                } else {
                    toastCenter(this, it.data.message)
                }
            }
        })


        // Hides the loading dialog on every emission. On meta.code 200 it reloads so showButton
        // moves on to the next status bar.
        viewModel.appReceiveWoBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it != null && it.meta.code == 200) {
                toastCenter(this, "接单成功")
                getData()

            } else {
                toastCenter(this, it?.meta?.message)
            }
        })

        // Unlike the other results, a successful grab closes the screen instead of reloading it.
        viewModel.appSelSnatchWoBean.observe(this, Observer {
            if (it != null) {
                if (it.data.code == 200) {
                    toastCenter(this, "抢单成功")
                    finish()
                } else {
                    toastCenter(this, it.data.message)
                }
            } else {
                toastCenter(this, it?.data?.message)
            }
        })

        // Hides the dialog and stops the spinner on every emission, success or not. Only a 200
        // response with a non-empty result replaces the list; otherwise the cards already shown
        // stay.
        viewModel.refreshCurrentBean.observe(
            this,
            Observer {
                LmiotDialog.hidden()
                orderDetailsSwapLayout.isRefreshing = false
                if (it != null && it.meta.code == 200) {
                    if (!it.data.result.isNullOrEmpty()) {
                        // Cleared first so repeated loads do not add duplicate cards.
                        items.clear()
                        val bean = it.data.result[0]
                        // The action bar is chosen from the same first result that the cards are
                        // built from.
                        showButton(bean)

                        // binderType is set on the one shared bean and a clone() is added after
                        // each set; the linker reads binderType from the added item. Cards 1 to 4
                        // are always added, and the rest depend on fields of the bean.
                        bean.binderType = 1
                        items.add(bean.clone())
                        bean.binderType = 2
                        items.add(bean.clone())
                        bean.binderType = 3
                        items.add(bean.clone())
                        bean.binderType = 4
                        items.add(bean.clone())
                        if (!bean.engineerlist.isNullOrEmpty()) {
                            bean.binderType = 5
                            items.add(bean.clone())
                        }
                        if (!bean.partsapplist.isNullOrEmpty()) {
                            bean.binderType = 6
                            items.add(bean.clone())
                        }
                        if (!bean.partsalllist.isNullOrEmpty()) {
                            bean.binderType = 7
                            items.add(bean.clone())
                        }
                        if (!bean.expectdate.isNullOrEmpty()) {
                            bean.binderType = 8
                            items.add(bean.clone())
                        }
                        if (!bean.setouttime.isNullOrEmpty()) {
                            bean.binderType = 9
                            items.add(bean.clone())
                        }
                        if (!bean.imagelist1.isNullOrEmpty()) {
                            bean.binderType = 10
                            items.add(bean.clone())
                        }
                        // files with filetype 1 are moved ahead of the others
                        val imgList2 = bean.imagelist2
                        val imgList3 = bean.imagelist3
                        // The card for type 11 is added if either list has entries, even when the
                        // other is null or empty.
                        if (!imgList2.isNullOrEmpty() || !imgList3.isNullOrEmpty()) {
                            if (!imgList2.isNullOrEmpty()) {
                                val listImg = arrayListOf<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>()
                                val listVoice = arrayListOf<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>()
                                // Splits into two lists and writes them back in order, keeping the
                                // relative order inside each group. For example filetypes [2, 1,
                                // 3, 1] become [1, 1, 2, 3], with the two filetype 1 entries still
                                // in their old order.
                                for (imgs in imgList2) {
                                    if (imgs.filetype == 1) {
                                        listImg.add(imgs)
                                    } else {
                                        listVoice.add(imgs)
                                    }
                                }
                                // The loop has already copied every entry into the two new lists,
                                // so clearing the bean's list here loses nothing.
                                bean.imagelist2.clear()
                                bean.imagelist2.addAll(listImg)
                                bean.imagelist2.addAll(listVoice)
                            }

                            if (!imgList3.isNullOrEmpty()) {
                                val listImg3 = arrayListOf<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>()
                                val listVoice3 = arrayListOf<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>()
                                for (imgs in imgList3) {
                                    if (imgs.filetype == 1) {
                                        listImg3.add(imgs)
                                    } else {
                                        listVoice3.add(imgs)
                                    }
                                }
                                bean.imagelist3.clear()
                                bean.imagelist3.addAll(listImg3)
                                bean.imagelist3.addAll(listVoice3)
                            }
                            bean.binderType = 11
                            items.add(bean.clone())
                        }
                        if (!bean.hanguptime.isNullOrEmpty()) {
                            bean.binderType = 12
                            items.add(bean.clone())
                        }
                        // The settlement card is shown only once the status is above 45 and is not
                        // 95. settletype 3 adds binder 14 and settletype 1 or 2 adds binder 13;
                        // any other settletype adds neither. For example, status 50 with
                        // settletype 2 adds binder 13.
                        if (bean.wostatus!! > 45 && bean.wostatus != 95) {
                            if (bean.settletype == 3) {
                                bean.binderType = 14
                                items.add(bean.clone())
                            }

                            if (bean.settletype == 2) {
                                bean.binderType = 13
                                items.add(bean.clone())
                            }
                            if (bean.settletype == 1) {
                                bean.binderType = 13
                                items.add(bean.clone())
                            }
                        }
                        // The pay card, binder 15, needs status 55 or more, a status other than 95
                        // and settletype 1. For example, status 99 with settletype 1 adds binders
                        // 13, 15 and 16.
                        if (bean.wostatus!! >= 55) {
                            if (bean.wostatus != 95 && bean.settletype == 1) {
                                bean.binderType = 15
                                items.add(bean.clone())
                            }
                        }
                        if (bean.wostatus == 99) {
                            bean.binderType = 16
                            items.add(bean.clone())
                        }
                        // The map card is checked after all the others, so it is always last and
                        // appears only when both location permissions are granted and positionlist
                        // has entries.
                        if (EasyPermissions.hasPermissions(this, *perms1)) {
                            if (!bean.positionlist.isNullOrEmpty()) {
                                bean.binderType = 17
                                items.add(bean.clone())
                            }
                        }
                        // A full refresh, since the whole list was replaced rather than edited.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }


    /**
     * Shows at most one of the eight action bars, chosen by wostatus, and wires its buttons for
     * this bean. Each listed status hides the other seven bars; 90, 95, 99 and 100 hide all eight;
     * any other status, including null, leaves visibility as it was.
     */
    private fun showButton(dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        when (dataBean.wostatus) {
            20 -> {
                daijiedanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                QiangdanLY.visibility = View.VISIBLE


                // Grabbing an order goes through the ViewModel, and its result arrives in the
                // appSelSnatchWoBean observer.
                tvQiangdan.click {
                    viewModel.appAppSelSnatchWo(
                        getConfig(this@OrderDetailActivity).access_token!!,
                        ouid!!
                    )
                }
            } //抢单
            25 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                daijiedanLY.visibility = View.VISIBLE
                tvjiedan.click(ReceiveOrderClickListener(this@OrderDetailActivity))
                // Declining opens another screen; on success an AppRefuseWoObject event closes
                // this one.
                tvJujue.click { OrderDeclineActivity.start(this@OrderDetailActivity, ouid!!) }
            }//待接单
            30 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                daiyuyueLY.visibility = View.VISIBLE
                tvYuYue.click {
                    // Each optional field is passed as "" when it is null or empty, so the next
                    // screen never gets null; for example a null expecttime becomes "".
                    OrderSubscribeActivity.startAdjustment(
                        this@OrderDetailActivity,
                        dataBean.ouid,
                        true,
                        if (dataBean.expectdate.isNullOrEmpty()) "" else dataBean.expectdate,
                        if (dataBean.expecttime.isNullOrEmpty()) "" else dataBean.expecttime,
                        if (dataBean.faulttypedesc.isNullOrEmpty()) "" else dataBean.faulttypedesc,
                        if (dataBean.faulttype.isNullOrEmpty()) "" else dataBean.faulttype,
                        if (dataBean.expectnotes.isNullOrEmpty()) "" else dataBean.expectnotes
                    )
                }
                // The return-parts button is shown only when partslist has entries.
                if (dataBean.partslist.isNullOrEmpty()) {
                    yuyueGuiHuan.visibility = View.GONE
                } else {
                    yuyueGuiHuan.visibility = View.VISIBLE
                }
                yuyueGuiHuan.click {
                    OrderPartBackActivity.start(
                        this@OrderDetailActivity,
                        dataBean.ouid,
                        dataBean.partslist
                    )
                }
                yuyueShenqing.click(PartsClickListener(this@OrderDetailActivity, dataBean))
                yuyueMore.click(AppointmentMoreClickListener(this@OrderDetailActivity, dataBean))
            }// 待预约
            35 -> {
                QiangdanLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                dauchufaLY.visibility = View.VISIBLE
                chufaMore.click(ChufaMoreClick(this@OrderDetailActivity, dataBean))
                daichufaTiaozheng.click(PartsAddClick(this@OrderDetailActivity, dataBean))
                // Opens the same adjustment screen with the same arguments as the button in status
                // 30.
                dachufaTiaoZheng.click {
                    OrderSubscribeActivity.startAdjustment(
                        this@OrderDetailActivity,
                        dataBean.ouid,
                        true,
                        if (dataBean.expectdate.isNullOrEmpty()) "" else dataBean.expectdate,
                        if (dataBean.expecttime.isNullOrEmpty()) "" else dataBean.expecttime,
                        if (dataBean.faulttypedesc.isNullOrEmpty()) "" else dataBean.faulttypedesc,
                        if (dataBean.faulttype.isNullOrEmpty()) "" else dataBean.faulttype,
                        if (dataBean.expectnotes.isNullOrEmpty()) "" else dataBean.expectnotes
                    )
                }
                daichufaChuFa.click {
                    // Departure is blocked until ispartsappfinished is exactly 1; 0, any other
                    // number or null shows the toast instead.
                    if (dataBean.ispartsappfinished != 1) {
                        Toast.makeText(
                            this,
                            "备件申请未完成",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        OrderDepartTimeActivity.start(this, dataBean.ouid)
                    }

                }
            } // 待出发
            40 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                daishangmenLY.visibility = View.VISIBLE
                tvbeijianshenqing.click {
                    // Returning the order is refused while ispartsappfinished is not 1;
                    // return@click ends only this click lambda.
                    if (dataBean.ispartsappfinished != 1) {
                        Toast.makeText(this, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT).show()
                        return@click
                    } else {
                        OrderSwndActivity.start(this, dataBean.ouid)
                    }
                }
                daishangmenQiandao.click {
                    // A shi_ming of "0" goes straight to the sign-in screen; any other value, null
                    // included, goes to IDApproveActivity first.
                    if (getConfig(this).shi_ming == "0") {
                        OrderSignActivity.start(this, dataBean.ouid)
                    } else {
                        IDApproveActivity.startOrderId(this, dataBean.ouid)
                    }

                }
            }// 待上门
            45 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                daiwangongLY.visibility = View.VISIBLE
                wangongShangbao.click {
                    OrdeRappearActivity.start(
                        this,
                        dataBean.ouid,
                        if (dataBean.servicenotes.isNullOrEmpty()) "" else dataBean.servicenotes
                    )
                }
                // The write-off button is shown only when there are parts in partslist.
                if (dataBean.partslist.isNullOrEmpty()) {
                    wangongheXiao.visibility = View.GONE

                } else {
                    wangongheXiao.visibility = View.VISIBLE
                }
                wangongheXiao.click {
                    OrderPartCancleActivity.start(
                        this@OrderDetailActivity,
                        dataBean.ouid,
                        dataBean.partslist
                    )
                }
                wangongjiesuan.click {
                    // Settlement needs ispartshexiaofinished == 1. Then settletype 1 or 2 opens
                    // SettleOrderActivity with that type and 3 opens SettleOrderTimeActivity; any
                    // other settletype does nothing.
                    if (dataBean.ispartshexiaofinished != 1) {
                        toastCenter(this, "备件核销未完成，请完成后继续！")
                    } else {
                        if (dataBean.settletype == 1 || dataBean.settletype == 2) {
                            SettleOrderActivity.start(this, dataBean.ouid, dataBean.settletype)
                        } else if (dataBean.settletype == 3) {
                            SettleOrderTimeActivity.start(this, dataBean.ouid)
                        }
                    }

                }
                wangongMore.click(ReturnOrHangUpClickListener(this@OrderDetailActivity, dataBean))
            }// 待完工
            50 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.VISIBLE
                // Payment opens its own screen; onStart reloads this order on return, so the new
                // status shows.
                zhifu.click {
                    OrderPayActivity.startActivity(this, dataBean.ouid)
                }
                quxiaozhifu.click(CancelPayClickListener(this@OrderDetailActivity, dataBean))
            }// 待支付
            55 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
                QianziLY.visibility = View.VISIBLE
                // Opens the signature screen; the reload in onStart picks up the result on return.
                tvQianzo.click {
                    OrderSignatureActivity.start(this, dataBean.ouid)
                }
            } // 待签字
            90, 95, 99, 100 -> {
                QiangdanLY.visibility = View.GONE
                dauchufaLY.visibility = View.GONE
                daijiedanLY.visibility = View.GONE
                daiyuyueLY.visibility = View.GONE
                daishangmenLY.visibility = View.GONE
                daiwangongLY.visibility = View.GONE
                QianziLY.visibility = View.GONE
                daizhifuly.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Puts ouid in the "ouid" extra that onCreate reads when the intent carries no data URI.
         */
        fun start(context: Context, ouid: String) {
            val intent =
                IntentExtensions.createIntent(context, OrderDetailActivity::class.java, "ouid" to ouid)
            context.startActivity(intent)
        }
    }

    //拨打电话ID
    private var RC_PHONE = 14

    private var perms = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and closes this screen when an
     * AppRefuseWoObject is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(data: AppRefuseWoObject) {
        finish()//拒绝成功,返回上一页
    }


    /**
     * A null or empty number is ignored, so the dialer is never opened without a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: EventCallPhone) {
        if (!bean.phoneNum.isNullOrEmpty()) {
            callPhone(bean.phoneNum)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * it does not need the CALL_PHONE permission.
     */
    private fun callPhone(phone: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:${phone}")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    /**
     * Matches the register call in onCreate; without it the bus would keep a reference to the
     * destroyed activity and keep delivering events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
