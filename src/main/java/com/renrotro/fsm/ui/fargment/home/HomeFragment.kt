/*
 * Builds the home screen: a set of tiles that each open another activity, a background and a flow
 * image loaded with Glide from URLs in the stored config, and badges that show counts from the
 * server. On view creation it gets a UserViewModel and a WorkOrderViewModel, wires every tile,
 * requests the first-page numbers and subscribes to two LiveData results. Each time the fragment
 * is shown it requests the counts and the first-page settings again. The settings result shows or
 * hides the grab-order tile and writes two flags into the config, while the counts result fills
 * three badges. One tile opens a video picker instead, and the picked file is uploaded as a
 * multipart part.
 */
package com.renrotro.fsm.ui.fargment.home

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.renrotro.fsm.R
import com.renrotro.fsm.ui.activity.PartQueryActivity
import com.renrotro.fsm.ui.activity.client.ClientListActivity
import com.renrotro.fsm.ui.activity.fault.FaultListActivity
import com.renrotro.fsm.ui.activity.grab.GrabOrderListActivity
import com.renrotro.fsm.ui.activity.know.KnowledgListActivity
import com.renrotro.fsm.ui.activity.msg.MessageMainActivity
import com.renrotro.fsm.ui.activity.order.HomeOrderActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.ui.activity.order.part.HomePartApplyActivity
import com.renrotro.fsm.ui.activity.order.part.PartListActivity
import com.renrotro.fsm.ui.activity.order.wait.WairOrderListActivity
import com.renrotro.fsm.ui.activity.product.ProductRecordActivity
import com.renrotro.fsm.ui.activity.room.VideoListActivity
import com.renrotro.fsm.ui.activity.schedule.ScheduleActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.io.File
import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import unnamed.ViewPagerAdapterLazyFragment

/**
 * 描述: 首页
 */
class HomeFragment : ViewPagerAdapterLazyFragment() {

    /**
     * Supplies the first-page counts and the first-page settings, both requested with the stored
     * access token and observed in subScribeResult.
     */
    private lateinit var viewModel: UserViewModel
    /**
     * Used only to upload the file picked from the video tile.
     */
    private lateinit var viewModel1: WorkOrderViewModel
    /**
     * Matched in onActivityResult to pick out the result of the video picker.
     */
    private var REQUEST_CODE_CHOOSE: Int = 11
    /**
     * Requests both server results again on every show, so the badges and the grab-order tile
     * follow the latest data and not only what was loaded in onViewCreated.
     */
    override fun onFragmentShow() {
        getMsgNum()
        getGetOrderShow()
    }

    override fun onFragmentHide() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and not attached; the caller adds the returned view to the
        // container.
        val inflate = LayoutInflater.from(activity!!).inflate(R.layout.frgment_home, null, false)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are obtained with ViewModelProviders.of(this), so they belong to this
        // fragment and the observers below read the same instances.
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        viewModel1 = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // A custom target is needed because the image goes into a layout's background, not an
        // ImageView; the layout is looked up when the decoded drawable arrives.
        val getDataDrawableTargert = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val ralative = requireView().findViewById<RelativeLayout>(R.id.ralative)
                ralative.background = resource
            }
        }
        Glide.with(this).load(getConfig(activity!!).mainpage_flow)
            .into(requireView().findViewById<ImageView>(R.id.iamgeFlow))
        Glide.with(this).load(getConfig(activity!!).mainpage_bg).into(getDataDrawableTargert)
        // Each tile starts its screen from the host activity; activity!! throws if the fragment is
        // no longer attached when the click runs.
        requireView().run {
            findViewById<RelativeLayout>(R.id.waitOrder).click {
                WairOrderListActivity.start(activity!!)
            }
            findViewById<RelativeLayout>(R.id.eixigLy).click {
                ExigiActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.partApplyLy).click {
                HomePartApplyActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.allOrder).click {
                HomeOrderActivity.start(activity!!)
            }
            findViewById<RelativeLayout>(R.id.msgly).click {
                MessageMainActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.productLy).click {
                ProductRecordActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.videoLy).click {
                VideoListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.faultLY).click {
                FaultListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.knowledgeLy).click {
                KnowledgListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.orderPartLy).click {
                PartListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.scheduleLy).click {
                ScheduleActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.clientLy).click {
                //客户管理
                ClientListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.qdLY).click {
                GrabOrderListActivity.start(activity!!)
            }
            findViewById<LinearLayout>(R.id.partqueryLy).click {
                PartQueryActivity.start(activity!!)
            }
            // This tile does not navigate: it opens the Matisse picker for video types only, with
            // counting off and originals allowed, and the pick comes back through onActivityResult
            // under REQUEST_CODE_CHOOSE.
            findViewById<LinearLayout>(R.id.paigongLy).click {
                Matisse.from(this@HomeFragment)
                    .choose(MimeType.ofVideo(), false)
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .originalEnable(true)
                    .forResult(REQUEST_CODE_CHOOSE)
            }
        }
        // The token is read with !!, so a config without an access token throws here before any
        // request is sent; the same holds in getMsgNum and getGetOrderShow.
        val access_token = getConfig(activity!!).access_token!!
        viewModel.appFirstPageNumbers(access_token)
        // The observers use the fragment's view as their lifecycle owner, so results only reach the
        // views while they are shown.
        subScribeResult()
    }

    /**
     * Looks up a content type from the file name's extension in the JDK's built-in file name map.
     */
    private fun getMimeType(fileName: String?): String {
        val fileNameMap = URLConnection.getFileNameMap()
        val contentTypeFor = fileNameMap.getContentTypeFor(fileName)
        return contentTypeFor
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the picker's request code is handled; a cancelled pick or
        // another request code does nothing after the super call.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The first picked path is used and wrapped as one multipart part whose body is typed
            // multipart/form-data and whose file name is the picked file's name.
            val mSelected = Matisse.obtainPathResult(data)
            val file = File(mSelected[0])
            // Set before appAppUploadOnlyFile is called, so the value is already in place when
            // that call runs.
            RetrofitUrlManager.Content_Type = "multipart/form-data"
            val mapPart = ArrayList<MultipartBody.Part>()
            val file1 = File(file.absolutePath)
            val requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file1)
            mapPart.add(MultipartBody.Part.createFormData("", file1.name, requestFile))
            viewModel1.appAppUploadOnlyFile(mapPart)

        }
    }

    /**
     * Requests the counts that the firstNumBean observer writes into the three badges.
     */
    private fun getMsgNum() {
        val access_token = getConfig(activity!!).access_token!!
        viewModel.appFirstPageNumbers(access_token)
    }

    /**
     * Requests the first-page settings that the appFpSetBean observer applies.
     */
    private fun getGetOrderShow() {
        val access_token = getConfig(activity!!).access_token!!
        viewModel.getAppFpSet(access_token)
    }

    /**
     * Both observers drop null results and any meta code other than 200, then act only on a
     * non-empty result list, so a failed or empty response leaves the views unchanged.
     */
    private fun subScribeResult() {
        viewModel.appFpSetBean.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            if (it.meta.code != 200) {
                return@Observer
            }

            if (it.data.result != null) {
                if (it.data.result.size > 0) {
                    // Only the entries FP0202-0001 and FP0203-0001 are acted on; every other entry
                    // is skipped.
                    for (dateBean in it.data.result) {
                        if (dateBean.fpno == "FP0202-0001") {
                            // The config flag is written only when isvisible is not null; for
                            // example isvisible 0 is stored as "0", and a null value leaves the
                            // old flag in place.
                            dateBean.isvisible?.let { getConfig(activity!!).qiang_dan = it.toInt().toString() }
                            // isvisible 0 hides the grab-order tile with INVISIBLE, so its space
                            // stays in the layout; a null or any other value shows it.
                            if (dateBean.isvisible != null && dateBean.isvisible == 0) {
                                requireView().findViewById<LinearLayout>(R.id.qdLY).visibility =
                                    View.INVISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.qdLY).visibility =
                                    View.VISIBLE
                            }

                        }
                        // For this entry only the config flag is written; no view changes.
                        if (dateBean.fpno == "FP0203-0001") {
                            dateBean.isvisible?.let { getConfig(activity!!).shi_ming = it.toInt().toString() }
                        }
                    }

                }
            }
        })

        viewModel.firstNumBean.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            if (it.meta.code != 200) {
                return@Observer
            }

            if (it.data.result != null) {
                if (it.data.result.size > 0) {
                    // Only the first entry of the result list feeds the badges.
                    val dateBean = it.data.result[0]
                    // A message count of 0 or null removes the badge with GONE; other counts go to
                    // the else branch.
                    if (dateBean.msgcount == null || dateBean.msgcount == 0) {
                        requireView().findViewById<TextView>(R.id.tvMsgNum).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tvMsgNum).visibility =
                            View.VISIBLE
                        // Counts above 99 are capped: 150 shows "99+", 42 shows "42".
                        requireView().findViewById<TextView>(R.id.tvMsgNum).text =
                            if (dateBean.msgcount?.toInt()!! > 99) "99+" else dateBean.msgcount?.toInt()
                                .toString()
                    }
                    // These two badges use the same cap but are never hidden; a null count sets an
                    // empty string, for example wocount 120 gives "99+" and null gives "".
                    requireView().findViewById<TextView>(R.id.tvWaitNum).text =
                        dateBean.wocount?.toInt()?.let { if (it > 99) "99+" else it.toString() } ?: ""
                    requireView().findViewById<TextView>(R.id.tvDuNum).text =
                        dateBean.wospcount?.toInt()?.let { if (it > 99) "99+" else it.toString() } ?: ""
                }
            }

        })
    }
}
