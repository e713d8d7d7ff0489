/*
 * Shows the signed-in user's profile tab and sends its rows to other screens. On view creation it
 * wires the click handlers, requests the engineer record through UserViewModel and subscribes to
 * two LiveData streams, and it requests the record again each time the fragment is shown. The
 * profile observer fills the avatar, name and company, and picks the certification badge and that
 * row's click action from the isrealcert flag. Logout goes through a confirm popup that shows a
 * loading dialog; the logout observer hides it, clears the stored session fields and opens the
 * login choice screen when the code is 200.
 */
package com.renrotro.fsm.ui.fargment.my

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.App
import com.renrotro.fsm.ui.activity.login.ChooseLoginTypeActivity
import com.renrotro.fsm.ui.activity.login.FindPwdCodeActivity
import com.renrotro.fsm.ui.activity.user.AboutActivity
import com.renrotro.fsm.ui.activity.user.CollectActivity
import com.renrotro.fsm.ui.activity.user.IdentityActivity
import com.renrotro.fsm.ui.activity.user.UserInfoActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import unnamed.ViewPagerAdapterLazyFragment

class MyFragment : ViewPagerAdapterLazyFragment() {
    /**
     * Assigned in onViewCreated and read by getUserInfo, so any call path into getUserInfo must
     * come after that assignment.
     */
    private lateinit var viewModel: UserViewModel
    /**
     * The profile is requested again every time the tab becomes visible, not only when the view is
     * created.
     */
    override fun onFragmentShow() {
        getUserInfo()
    }

    override fun onFragmentHide() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_my, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, while both observers below are bound to viewLifecycleOwner, so
        // they are removed when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        requireView().findViewById<TextView>(R.id.loginOut).click {
            // The popup has an empty title, and its null cancel listener makes cancelling just
            // close it. The trailing false keeps the cancel button visible.
            XPopup.Builder(activity).hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {
                }).asConfirm(
                    "",
                    "是否退出登录?",
                    "取消",
                    "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            LmiotDialog.show(activity)
                            // The `!!` throws if no access token is stored. The loading dialog
                            // shown above is hidden by the logout observer when a result
                            // arrives.
                            viewModel.appUserLogout(getConfig(requireActivity()).access_token!!)
                        }
                    },
                    null,
                    false
                ).show()
        }
        requireView().findViewById<LinearLayout>(R.id.accountLY).click {
            // The stored phone is forced non-null, so tapping the account row throws if no phone
            // has been saved.
            FindPwdCodeActivity.start(requireActivity(), getConfig(requireActivity()).phone!!)
        }
        requireView().findViewById<LinearLayout>(R.id.collectLy).click {
            CollectActivity.start(requireActivity())
        }
        requireView().findViewById<LinearLayout>(R.id.aboutLy).click {
            AboutActivity.start(requireActivity())
        }
        // The avatar, the name and the company text all open the same user info screen.
        requireView().findViewById<ImageView>(R.id.imageeHead).click {
            UserInfoActivity.start(requireActivity())
        }
        requireView().findViewById<TextView>(R.id.name).click {
            UserInfoActivity.start(requireActivity())
        }
        requireView().findViewById<TextView>(R.id.tvCompany).click {
            UserInfoActivity.start(requireActivity())
        }
        // Subscribing after the request still works, because LiveData hands its latest value to a
        // newly active observer.
        getUserInfo()
        subScribeResult()
    }

    private fun getUserInfo() {
        if (viewModel != null) {
            // Unlike the forced token in the logout handler, toString turns a missing token into
            // the text "null" instead of throwing.
            viewModel.getAppEngineer(getConfig(requireActivity()).access_token.toString())
        }
    }

    private fun subScribeResult() {
        viewModel.userBean.observe(viewLifecycleOwner, Observer { bean ->
            if (bean != null) {
                // A response whose code is not 200, or whose result list is null or empty, leaves
                // the views showing their previous values.
                if (bean.meta.code == 200) {
                    if (bean.data.result != null && bean.data.result.isNotEmpty()) {
                        // Only the first entry of the result list is shown.
                        val dto = bean.data.result[0]
                        Glide.with(this)
                            .load(getConfig(requireActivity()).image_address + dto.headimage)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(requireView().findViewById<ImageView>(R.id.imageeHead))
                        requireView().findViewById<TextView>(R.id.name).text = dto.name
                        requireView().findViewById<TextView>(R.id.tvCompany).text = dto.prvdname
                        // Every value other than 1, such as 0, is treated as not certified, and
                        // the row then opens IdentityActivity.
                        if (dto.isrealcert != 1) {
                            requireView().findViewById<RelativeLayout>(R.id.renzhengLy)
                                .setBackgroundResource(R.mipmap.approve_no)
                            requireView().findViewById<TextView>(R.id.tvRenzheng).text = "未认证"
                            // The row's click handler is set again on each emission, so its action
                            // always follows the latest flag.
                            requireView().findViewById<LinearLayout>(R.id.idLy).click {
                                IdentityActivity.start(requireActivity())
                            }
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.renzhengLy)
                                .setBackgroundResource(R.mipmap.approve)
                            requireView().findViewById<TextView>(R.id.tvRenzheng).text = "已认证"
                            requireView().findViewById<LinearLayout>(R.id.idLy).click {
                                // For a certified user the row only shows a notice. The empty
                                // confirm listener means the popup just closes.
                                val popup = XPopup.Builder(activity).hasNavigationBar(false)
                                    .setPopupCallback(object : SimpleCallback() {
                                    }).asConfirm(
                                        "",
                                        "您已完成身份认证，无需重新操作。",
                                        "",
                                        "确定",
                                        object : OnConfirmListener {
                                            override fun onConfirm() {
                                            }
                                        },
                                        null,
                                        false
                                    )
                                // Hides the cancel button, whose label was passed in empty.
                                popup.isHideCancel = true
                                popup.show()
                            }
                        }
                    }
                }
            }
        })

        viewModel.loginOutBean.observe(viewLifecycleOwner, Observer {
            // The dialog is hidden before the result is checked, so it also closes on a null or
            // failed logout.
            LmiotDialog.hidden()
            if (it != null) {
                // Success here is read from data.code, while the profile response uses meta.code.
                if (it.data.code == 200) {
                    // All session fields are cleared before App.logout and the move to the login
                    // choice screen; image_address is not cleared.
                    getConfig(requireActivity()).access_token = ""
                    getConfig(requireActivity()).isLogin = "false"
                    getConfig(requireActivity()).jsessionid = ""
                    getConfig(requireActivity()).name = ""
                    getConfig(requireActivity()).phone = ""
                    getConfig(requireActivity()).pushId = ""
                    getConfig(requireActivity()).phoneInfo = ""
                    App.logout()
                    ChooseLoginTypeActivity.startActivity(requireActivity())
                }
            }
        })
    }
}
