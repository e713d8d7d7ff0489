/*
 * Shows the signed-in engineer's profile page inside a pager and handles logout from it. On view
 * creation it gets the view model, wires the clicks, requests the profile and subscribes to two
 * LiveData results; each time the page is shown again it requests the profile anew. Profile
 * results fill the avatar, name, company and certification badge. Logout results clear the stored
 * session fields and open the login-type chooser.
 */
package com.renrotro.fsm.activity.fargment.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.activity.login.ChooseLoginTypeActivity
import com.renrotro.fsm.activity.user.UserInfoActivity
import com.renrotro.fsm.base.App
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

import unnamed.ViewPagerAdapterLazyFragment

class MyFragment : ViewPagerAdapterLazyFragment() {
    override fun onFragmentHide() {
    }

    override fun onFragmentShow() {
        getUserInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(activity!!).inflate(R.layout.fragment_my, null, false)
    }

    /**
     * Set in onViewCreated; getUserInfo and the observers read it, so they must run after that
     * point.
     */
    private lateinit var viewModel: UserViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        requireView().findViewById<TextView>(R.id.loginOut).click {
            // Ask for confirmation before logging out
            XPopup.Builder(activity).hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {
                })
                .asConfirm("", "是否退出登录?",
                    "取消", "确定",
                    OnConfirmListener {
                        // This loading dialog is hidden by the logout observer once a result
                        // arrives.
                        LmiotDialog.show(activity)
                        // The token is asserted non-null, so a missing token throws here; the
                        // answer arrives through loginOutBean.
                        viewModel.appUserLogout(getConfig(activity!!).access_token!!)
                    }, null, false)
                .show()

        }

        // Avatar, name and company all open the same user-info screen.
        requireView().findViewById<ImageView>(R.id.imageeHead).click {
            UserInfoActivity.start(activity!!)
        }
        requireView().findViewById<TextView>(R.id.name).click {
            UserInfoActivity.start(activity!!)
        }
        requireView().findViewById<TextView>(R.id.tvCompany).click {
            UserInfoActivity.start(activity!!)
        }


        // Requesting before subscribing loses nothing, because LiveData hands its latest value to
        // a new observer.
        getUserInfo()
        subScribeResult()
    }

    private fun getUserInfo(){
        // A null token is not rejected here; toString turns it into the text "null".
        viewModel.getAppEngineer(getConfig(activity!!).access_token.toString())
    }

    private fun subScribeResult() {
        viewModel.userBean.observe(viewLifecycleOwner, Observer { bean ->
            if (bean != null && bean.meta.code == 200) {
                // Only the first result entry is shown; a null or empty list leaves the views as
                // they were.
                if (!bean.data.result.isNullOrEmpty()) {
                    val dto = bean.data.result[0]
                    // The avatar URL is the configured image_address followed by headimage, drawn
                    // as a circle.
                    Glide.with(this@MyFragment)
                        .load(getConfig(activity!!).image_address + dto.headimage)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(requireView().findViewById<ImageView>(R.id.imageeHead))
                    getView()!!.findViewById<TextView>(R.id.name).text = dto.name
                    getView()!!.findViewById<TextView>(R.id.tvCompany).text = dto.prvdname
                    // Only 1 counts as certified; 0 or any other value shows the uncertified
                    // background and label.
                    if (dto.isrealcert ==1){
                        requireView().findViewById<RelativeLayout>(R.id.renzhengLy).setBackgroundResource(R.mipmap.approve)
                        getView()!!.findViewById<TextView>(R.id.tvRenzheng).text = "已认证"
                    }else {
                        requireView().findViewById<RelativeLayout>(R.id.renzhengLy).setBackgroundResource(R.mipmap.approve_no)
                        getView()!!.findViewById<TextView>(R.id.tvRenzheng).text = "未认证"
                    }
                }
            } else {
                // A non-200 answer shows the server message, while a null bean shows nothing.
                bean?.let { toastCenter(this@MyFragment, it.meta.message) }
            }
        })
        // The loading dialog is hidden first, so it closes on every result, even a null or failed
        // one.
        viewModel.loginOutBean.observe(viewLifecycleOwner, Observer { logout ->
            LmiotDialog.hidden()
            logout?.let {
                // Any code other than 200 keeps the session.
                if (it.data.code == 200)
                {
                    //清空用户信息
                    getConfig(activity!!).setAccess_token("")
                    // The login flag is stored as the text "false", not a boolean.
                    getConfig(activity!!).setLogin("false")
                    getConfig(activity!!).setJsessionid("")
                    getConfig(activity!!).setName("")
                    getConfig(activity!!).setPhone("")
                    getConfig(activity!!).setPushId("")
                    getConfig(activity!!).setPhoneInfo("")
                    App.logout()
                    LmiotDialog.hidden()
                    // The chooser opens only after the session fields are cleared and App.logout
                    // has run.
                    ChooseLoginTypeActivity.startActivity(activity!!)
                }
            }
        })
    }
}
