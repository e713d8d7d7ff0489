/*
 * Shows one work order as a vertical list of cards, plus the action buttons for the order's
 * current wostatus. The order id ouid comes from a deep-link query or an intent extra. Each
 * onStart and each swipe refresh calls getData, which asks WorkOrderViewModel for the order. The
 * refresh observer in subScribeResult then rebuilds items from the first result and calls
 * showButton. Every card is the same ResultDTO type tagged with a binderType, which the adapter's
 * linker maps to one of sixteen binders. Button taps either start view-model actions, whose
 * observers toast and reload, or open other order screens; EventBus events close the screen or
 * open the dialer.
 */
package com.renrotro.fsm.activity.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.activity.order.operate.IDApproveActivity
import com.renrotro.fsm.activity.order.operate.OrdeRappearActivity
import com.renrotro.fsm.activity.order.operate.OrderDeclineActivity
import com.renrotro.fsm.activity.order.operate.OrderDepartTimeActivity
import com.renrotro.fsm.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.activity.order.operate.OrderSignaTureInfoBinder
import com.renrotro.fsm.activity.order.operate.OrderSignatureActivity
import com.renrotro.fsm.activity.order.operate.OrderSubscribeActivity
import com.renrotro.fsm.activity.order.operate.OrderSwndActivity
import com.renrotro.fsm.activity.order.part.OrderPartCancleActivity
import com.renrotro.fsm.activity.order.part.PartApplyActivity
import com.renrotro.fsm.activity.order.pay.OrderPayActivity
import com.renrotro.fsm.activity.order.pay.SettleOrderActivity
import com.renrotro.fsm.activity.order.pay.SettleOrderTimeActivity
import com.renrotro.fsm.adapter.OrderAppearInfoBinder
import com.renrotro.fsm.adapter.OrderBaseInfoBinder
import com.renrotro.fsm.adapter.OrderClientInfoBinder
import com.renrotro.fsm.adapter.OrderDepartInfoBinder
import com.renrotro.fsm.adapter.OrderEngineerBinder
import com.renrotro.fsm.adapter.OrderFaultInfoBinder
import com.renrotro.fsm.adapter.OrderHangUpInfoBinder
import com.renrotro.fsm.adapter.OrderMapInfoBinder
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
import com.renrotro.fsm.bean.CancelPayObject
import com.renrotro.fsm.bean.EventCallPhone
import com.renrotro.fsm.bean.WoPartApplyConfirmObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_wait_order_details.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class OrderDetailActivity : BaseActivity() {
    /**
     * Backing list handed to mAdapter in onCreate; the refresh observer clears and refills this
     * same instance and then notifies the adapter, so it is never reassigned after onCreate.
     */
    private lateinit var items: Items
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Created in onCreate with this activity as owner; the three observers in subScribeResult are
     * tied to this activity's lifecycle.
     */
    private lateinit var viewModel: WorkOrderViewModel
    /**
     * Checked in two places: onCreate asks for these permissions, and every refresh checks them
     * again to decide whether the map card is added.
     */
    private var perms1 = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Request code passed to EasyPermissions with the location request made in onCreate.
     */
    private var RC_LOCATION = 11
    /**
     * Set once in onCreate and may end up null; getData and several button handlers dereference it
     * with !!.
     */
    private var ouid: String? = ""//工单的ID
    private var RC_PHONE = 14
    /**
     * onStart runs after onCreate, so viewModel and ouid are already set when getData runs. It
     * also runs again whenever the screen becomes visible, such as on return from the subscribe,
     * pay or signature screens opened by the buttons, so the details are reloaded then.
     */
    override fun onStart() {
        super.onStart()
        getData()
    }

    private var perms = arrayOf(Manifest.permission.CALL_PHONE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("工单")
        // Paired with unregister in onDestroy, so the two event handlers receive posts for the
        // whole life of the activity, including while it is stopped.
        EventBus.getDefault().register(this@OrderDetailActivity)
        setContentView(R.layout.activity_wait_order_details)
        viewModel = ViewModelProviders.of(this)[WorkOrderViewModel::class.java]
        // A deep-link Uri takes priority: its "ouid" query parameter is used, and the "ouid" extra
        // is read only when intent.data is null.
        val data = intent.data
        if (data != null) {
            ouid = data.getQueryParameter("ouid")
        } else {
            ouid = intent.getStringExtra("ouid")
        }

        // The request is made only here; this class does nothing with a denial except leave the
        // map card out of later refreshes.
        if (!EasyPermissions.hasPermissions(this, *perms1)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.location),
                RC_LOCATION,
                *perms1
            )
        }
        // The adapter and its binders are set up before any data arrives, so the first refresh
        // from onStart has somewhere to put its cards.
        items = Items()
        mAdapter = MultiTypeAdapter()
        mAdapter.items = items
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = mAdapter
        // Item spacing is 8dp, turned into pixels by UIUtil.dip2px for the current screen density.
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(
                    this,
                    8.0
                )
            )
        )
        // One model class is mapped to sixteen binders, so withLinker must return a binder index
        // for each item.
        mAdapter.register(AppWoRefreshCurrentObject.DataBean.ResultDTO::class.java)
            .to(
                OrderBaseInfoBinder(),
                OrderClientInfoBinder(),
                OrderProductInfoBinder(),
                OrderFaultInfoBinder(),
                OrderEngineerBinder(),
                OrderPartInfoBinder(),
                OrderSubscribeInfoBinder(),
                OrderDepartInfoBinder(),
                OrderSigInInfoBinder(),
                OrderAppearInfoBinder(),
                OrderHangUpInfoBinder(),
                OrderSettleXCInfoBinder(),
                OrderSettleTimeBinder(),
                OrderPayInfoBinder(),
                OrderSignaTureInfoBinder(),
                OrderMapInfoBinder()
            )
            .withLinker { _, workOrderObject: AppWoRefreshCurrentObject.DataBean.ResultDTO ->
                // binderType picks the binder by its position in the list above
                when (workOrderObject.binderType) {
                    // Each case returns binderType minus one. For example, binderType 7 gives
                    // index 6, OrderSubscribeInfoBinder; 12 gives index 11,
                    // OrderSettleXCInfoBinder; 16 gives index 15, OrderMapInfoBinder.
                    1 -> {
                        0
                    }
                    2 -> {
                        1
                    }
                    3 -> {
                        2
                    }
                    4 -> {
                        3
                    }
                    5 -> {
                        4
                    }
                    6 -> {
                        5
                    }
                    7 -> {
                        6
                    }
                    8 -> {
                        7
                    }
                    9 -> {
                        8
                    }
                    10 -> {
                        9
                    }
                    11 -> {
                        10
                    }
                    12 -> {
                        11
                    }
                    13 -> {
                        12
                    }
                    14 -> {
                        13
                    }
                    15 -> {
                        14
                    }
                    16->{
                        15
                    }
                    else -> {
                        // Any binderType outside 1 to 16 is drawn with index 1,
                        // OrderClientInfoBinder.
                        1
                    }
                }
            }
        mAdapter.items = items
        // Pull-to-refresh reuses getData; the refresh observer clears isRefreshing when the result
        // arrives.
        orderDetailsSwapLayout.setOnRefreshListener {
            getData()
        }
        // The observers are attached in onCreate, before onStart's first getData can deliver a
        // result.
        subScribeResult()
    }

    /**
     * Shows the loading dialog, then requests the order. The answer arrives in the
     * getRefreshCurrentBean observer, which hides the dialog. ouid and the config's access_token
     * are both dereferenced with !!, which throws if either is null.
     */
    private fun getData() {
        LmiotDialog.show(this)
        viewModel.getAppWoRefreshCurrent(ouid!!, getConfig(this).access_token!!)
    }


    @SuppressLint("ResourceAsColor")
    private fun subScribeResult() {
        // Cancel-pay result. Data code 200 toasts and reloads the order; any other code toasts the
        // server's message; a null value is ignored. This observer checks data.code, while the
        // other two check meta.code.
        viewModel.getCanclePayBean().observe(this, Observer<CancelPayObject> { payObject: CancelPayObject? ->
            if (payObject != null) {
                if (payObject.data.code == 200) {
                    toastCenter(this@OrderDetailActivity, "取消成功")
                    getData()
                } else {
                    toastCenter(this@OrderDetailActivity, payObject.data.message)
                }
            }
        })
        viewModel.getAppReceiveWoBean()
            .observe(this, Observer<WoPartApplyConfirmObject> { confirmObject ->
                LmiotDialog.hidden()
                // The dialog shown by the accept tap was hidden just above. On meta code 200 the
                // observer toasts and reloads, and getData shows the dialog again until the
                // refresh arrives.
                if (confirmObject != null && confirmObject.meta.code == 200) {
                    toastCenter(this@OrderDetailActivity, "接单成功")
                    getData()
                } else {
                    toastCenter(this@OrderDetailActivity, confirmObject.meta.message)
                }
            })
        // Main rebuild path. The dialog and the refresh spinner are cleared before any check, so
        // both stop on failure and on an empty result too.
        viewModel.getRefreshCurrentBean()
            .observe(this,
                Observer<AppWoRefreshCurrentObject> { object1 ->
                    LmiotDialog.hidden()
                    orderDetailsSwapLayout.isRefreshing = false
                    if (object1 != null && object1.meta.code == 200) {
                        // An empty or null result returns before items.clear(), so the cards from
                        // the previous load stay on screen.
                        if (object1.data.result.isNullOrEmpty()) {
                            return@Observer
                        }
                        items.clear()
                        // Only the first entry of the result list is shown.
                        val dataBean = object1.data.result[0]
                        // Buttons are set up from dataBean before tagging starts; the click
                        // lambdas read this same dataBean object, whose binderType is changed by
                        // the steps below.
                        showButton(dataBean)
                        // Each card follows the same steps: set binderType on the shared dataBean,
                        // then add dataBean.clone() to items, and the linker reads binderType back
                        // from each added item. Cards 1 to 5 are added for every order, in this
                        // order.
                        dataBean.binderType = 1
                        val clone1 = dataBean.clone()
                        items.add(clone1)
                        dataBean.binderType = 2
                        val clone2 = dataBean.clone()
                        items.add(clone2)
                        dataBean.binderType = 3
                        val clone3 = dataBean.clone()
                        items.add(clone3)
                        dataBean.binderType = 4
                        val clone4 = dataBean.clone()
                        items.add(clone4)
                        dataBean.binderType = 5
                        val clone5 = dataBean.clone()
                        items.add(clone5)
                        // Each conditional card below is added only when its field is non-empty,
                        // and the order of these blocks is the order of the cards on screen.
                        if (!dataBean.partsalllist.isNullOrEmpty()) {
                            dataBean.binderType = 6
                            val clone10 = dataBean.clone()
                            items.add(clone10)
                        }

                        if (!dataBean.expectdate.isNullOrEmpty()) {
                            dataBean.binderType = 7
                            val clone6 = dataBean.clone()
                            items.add(clone6)
                        }
                        if (!dataBean.setouttime.isNullOrEmpty()) {
                            dataBean.binderType = 8
                            val clone7 = dataBean.clone()
                            items.add(clone7)
                        }
                        if (!dataBean.imagelist1.isNullOrEmpty()) {
                            dataBean.binderType = 9
                            val clone8 = dataBean.clone()
                            items.add(clone8)
                        }
                        // imagelist2 and imagelist3 both give binderType 10, but the else-if adds
                        // at most one such card; imagelist3 counts only when imagelist2 is null or
                        // empty.
                        if (!dataBean.imagelist2.isNullOrEmpty()) {
                            dataBean.binderType = 10
                            val clone9 = dataBean.clone()
                            items.add(clone9)
                        } else if (!dataBean.imagelist3.isNullOrEmpty()) {
                            dataBean.binderType = 10
                            val clone11 = dataBean.clone()
                            items.add(clone11)
                        }
                        if (!dataBean.hanguptime.isNullOrEmpty()) {
                            dataBean.binderType = 11
                            val clone12 = dataBean.clone()
                            items.add(clone12)
                        }
                        // Settlement cards need wostatus above 45 and not 95. settletype 3 adds
                        // binderType 13, OrderSettleTimeBinder; settletype 1 or 2 adds 12,
                        // OrderSettleXCInfoBinder. Example: wostatus 50 with settletype 2 adds one
                        // 12 card, while wostatus 45 adds none. A null wostatus throws at the !!.
                        if (dataBean.wostatus!! > 45) {
                            if (dataBean.wostatus != 95) {
                                if (dataBean.settletype == 3) {
                                    dataBean.binderType = 13
                                    val clone14 = dataBean.clone()
                                    items.add(clone14)

                                }
                                if (dataBean.settletype == 2) {
                                    dataBean.binderType = 12
                                    val clone13 = dataBean.clone()
                                    items.add(clone13)
                                }
                                if (dataBean.settletype == 1) {
                                    dataBean.binderType = 12
                                    val clone18 = dataBean.clone()
                                    items.add(clone18)
                                }
                            }
                        }
                        // binderType 14, OrderPayInfoBinder, needs wostatus 55 or more, not 95,
                        // and settletype 1. Example: wostatus 55 with settletype 1 adds a 12 card
                        // above and then a 14 card, while wostatus 50 with settletype 1 adds only
                        // the 12 card.
                        if (dataBean.wostatus!! >= 55) {
                            if (dataBean.wostatus != 95) {
                                if (dataBean.settletype==1){
                                    dataBean.binderType = 14
                                    val clone15 = dataBean.clone()
                                    items.add(clone15)
                                }

                            }
                        }
                        // Since 99 also passes both checks above, a wostatus 99 order shows its
                        // settlement cards first and then this binderType 15 card,
                        // OrderSignaTureInfoBinder.
                        if (dataBean.wostatus == 99) {
                            dataBean.binderType = 15
                            val clone16 = dataBean.clone()
                            items.add(clone16)
                        }
                        // The map card needs both the location permissions in perms1 and a non-empty
                        // positionlist.
                        if (EasyPermissions.hasPermissions(this@OrderDetailActivity, *perms1)
                        ) {
                            // Binder type 16 is added last, so when present the map is always the
                            // bottom card.
                            if (!dataBean.positionlist.isNullOrEmpty()) {
                                dataBean.binderType = 16
                                val clone17 = dataBean.clone()
                                items.add(clone17)
                            }
                        }
                        // A full notify is used because the list was cleared and rebuilt, not
                        // edited in place.
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Non-200 meta code: the server's message is toasted and the old cards
                        // stay, since items was not cleared.
                        toastCenter(this@OrderDetailActivity, object1.meta.message)
                    }
                })
    }

    /**
     * Chooses by wostatus which one of seven button bars is visible, hides the other six, and
     * wires that bar's taps. Status 95 and 99 hide all seven; any other wostatus leaves every bar
     * as it was. Listeners are set again on each refresh, and their lambdas read the dataBean from
     * that refresh.
     */
    @SuppressLint("ResourceAsColor")
    private fun showButton(dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        //待接单
        if (dataBean.wostatus == 25) {
            daijiedanLY.visibility = View.VISIBLE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            dauchufaLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
            // Shows the dialog and calls getAppReceiveWo; the result comes back through the
            // getAppReceiveWoBean observer in subScribeResult.
            tvjiedan.click {
                LmiotDialog.show(this@OrderDetailActivity)
                viewModel.getAppReceiveWo(ouid!!, getConfig(this@OrderDetailActivity).access_token!!)
            }
            // This handler uses the activity's ouid, while most handlers below pass dataBean.ouid.
            tvJujue.click { OrderDeclineActivity.start(this@OrderDetailActivity, ouid!!) }
        } else if (dataBean.wostatus == 30) {
            //待预约
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.VISIBLE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            dauchufaLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
            tvYuYue.click {
                OrderSubscribeActivity.startAdjustment(
                    this,
                    dataBean.ouid,
                    true,
                    if (dataBean.expectdate.isNullOrEmpty()) "" else dataBean.expectdate,
                    if (dataBean.expecttime.isNullOrEmpty()) "" else dataBean.expecttime,
                    if (dataBean.faulttypedesc.isNullOrEmpty()) "" else dataBean.faulttypedesc,
                    if (dataBean.faulttype.isNullOrEmpty()) "" else dataBean.faulttype,
                    if (dataBean.expectnotes.isNullOrEmpty()) "" else dataBean.expectnotes
                )
            }
            // yuyueGuiHuan is shown only when partslist has entries. Its listener is set either
            // way, but a GONE view cannot be tapped.
            if (dataBean.partslist.isNullOrEmpty()) {
                yuyueGuiHuan.visibility = View.GONE
            } else {
                yuyueGuiHuan.visibility = View.VISIBLE
            }
            yuyueGuiHuan.click {
                OrderPartBackActivity.start(
                    this,
                    dataBean.ouid,
                    (dataBean.partslist)
                )
            }
            yuyueShenqing.click {
                PartApplyActivity.start(this@OrderDetailActivity, ouid!!)
            }
            yuyueMore.click { OrderDeclineActivity.start(this@OrderDetailActivity, dataBean.ouid) }
        } else if (dataBean.wostatus == 35) {
            //待出发
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            dauchufaLY.visibility = View.VISIBLE
            QianziLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
            // chufaMore, yuyueMore and wangongMore all open the same OrderDeclineActivity for this
            // order.
            chufaMore.click { OrderDeclineActivity.start(this@OrderDetailActivity, dataBean.ouid) }
            daichufaTiaozheng.click {
                //调整配件
                PartApplyActivity.start(this@OrderDetailActivity, dataBean.ouid)
            }
            dachufaTiaoZheng.click {
                //调整服务时间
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
                //确定出发
                OrderDepartTimeActivity.start(this@OrderDetailActivity, dataBean.ouid)
            }

        } else if (dataBean.wostatus == 40) {
            //待上门
            dauchufaLY.visibility = View.GONE
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.VISIBLE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
            tvbeijianshenqing.click {
                OrderSwndActivity.start(this@OrderDetailActivity, dataBean.ouid)
            }
            daishangmenQiandao.click {
                //身份证（上门）签到
                IDApproveActivity.start(this@OrderDetailActivity, dataBean.ouid)
            }
        } else if (dataBean.wostatus == 50) {
            //待支付
            dauchufaLY.visibility = View.GONE
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            daizhifuly.visibility = View.VISIBLE
            // Payment happens in OrderPayActivity; on return, onStart reloads the order, so the
            // buttons follow the new wostatus.
            zhifu.click {
                //支付
                OrderPayActivity.startActivity(this@OrderDetailActivity, dataBean.ouid)
            }
            // No loading dialog is shown here; the getCanclePayBean observer toasts the outcome
            // and reloads on code 200.
            quxiaozhifu.click {
                //取消支付
                viewModel.getCanclePay(dataBean.ouid, getConfig(this@OrderDetailActivity).access_token!!)
            }
        } else if (dataBean.wostatus == 45) {
            //待完工
            dauchufaLY.visibility = View.GONE
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.VISIBLE
            QianziLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
            // A null or empty servicenotes is passed on as an empty string.
            wangongShangbao.click {
                OrdeRappearActivity.start(this, dataBean.ouid, if (dataBean.servicenotes.isNullOrEmpty()) {
                    ""
                } else {
                    dataBean.servicenotes
                })
            }
            if (dataBean.partslist.isNullOrEmpty()) {
                wangongheXiao.visibility = View.GONE
            } else {
                wangongheXiao.visibility = View.VISIBLE
            }
            wangongheXiao.click {
                OrderPartCancleActivity.start(this, dataBean.ouid, dataBean.partslist)
            }
            // settletype 1 or 2 opens SettleOrderActivity with that settletype, and settletype 3
            // opens SettleOrderTimeActivity. Any other value makes this tap do nothing.
            wangongjiesuan.click {
                if (dataBean.settletype == 1 || dataBean.settletype == 2) {
                    SettleOrderActivity.start(this, dataBean.ouid, dataBean.settletype)
                } else if (dataBean.settletype == 3) {
                    SettleOrderTimeActivity.start(this, dataBean.ouid)
                }
            }

            wangongMore.click { OrderDeclineActivity.start(this@OrderDetailActivity, dataBean.ouid) }
        } else if (dataBean.wostatus == 55) {
            //待签字
            dauchufaLY.visibility = View.GONE
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.VISIBLE
            daizhifuly.visibility = View.GONE
            tvQianzo.click {
                //跳转到签字页面
                OrderSignatureActivity.start(this, dataBean.ouid)
            }
        } else if (dataBean.wostatus == 95) {
            // Status 95 hides every bar, and subScribeResult also skips the settlement cards for
            // 95.
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            dauchufaLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
        } else if (dataBean.wostatus == 99) {
            // Status 99 hides every bar; its details come from the settlement and binderType 15
            // cards added in subScribeResult.
            daijiedanLY.visibility = View.GONE
            daiyuyueLY.visibility = View.GONE
            daishangmenLY.visibility = View.GONE
            daiwangongLY.visibility = View.GONE
            QianziLY.visibility = View.GONE
            dauchufaLY.visibility = View.GONE
            daizhifuly.visibility = View.GONE
        }
    }


    /**
     * Any posted AppRefuseWoObject closes this screen. MAIN thread mode delivers it on the UI
     * thread, where finish() is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(data: AppRefuseWoObject) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: EventCallPhone) {
        // A null or empty number is ignored, so the dialer is never opened with a bare "tel:" Uri.
        if (!bean.phoneNum.isNullOrEmpty()) {
            callPhone(bean.phoneNum)
        }
    }

    private fun callPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // this path needs no CALL_PHONE grant.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Starts the dialer in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    companion object {
        /**
         * Entry point for other screens. It hands createIntent the pair keyed "ouid", the same key
         * onCreate reads with getStringExtra.
         */
        fun start(
            context: Context, ouid: String
        ) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    OrderDetailActivity::class.java,
                    arrayOf("ouid" to ouid)
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate. Without it, EventBus would still hold this destroyed
        // activity and call its handlers.
        EventBus.getDefault().unregister(this@OrderDetailActivity)
    }
}
