/*
 * Shows a feature-introduction list for the app. onCreate requests the version records from
 * UserViewModel right away using the stored access token. It then sets up a vertical RecyclerView
 * with 8 dp spacing and ReferalAdapter, and registers the observer that passes successful
 * responses to the adapter. Nothing here requests the data again after that first call.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ReferalAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ReferralActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, ReferralActivity::class.java))
        }
    }

    private lateinit var viewModel: UserViewModel

    private lateinit var referalAdapter: ReferalAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("功能介绍")
        setContentView(R.layout.activity_refera)
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // Requested before the adapter and observer exist. The LiveData keeps its latest value and
        // delivers it once the observer is active, so the reply still reaches referalAdapter.
        viewModel.getAppVersion(getConfig(this).access_token!!)
        val referaRacycle = findViewById<RecyclerView>(R.id.referaRacycle)
        referaRacycle.layoutManager = LinearLayoutManager(this)
        referaRacycle.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        referalAdapter = ReferalAdapter()
        referaRacycle.adapter = referalAdapter
        subScribeResult()
    }

    private fun subScribeResult(){
        viewModel.appVersionBean.observe(this, Observer { result ->
            result?.let {
                // A null result or a meta code other than 200 leaves the list empty and shows no
                // message.
                if (result.meta.code == 200){
                    referalAdapter.setData(result.data.result)
                }
            }
        })
    }


}
