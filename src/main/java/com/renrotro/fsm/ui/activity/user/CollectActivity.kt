/*
 * Lists the user's collected items with pull-to-refresh. onCreate wires the SwipeRefreshLayout and
 * RecyclerView. getData then shows a loading dialog and asks UserViewModel for the collection
 * using the stored access token. subScribeResult hands each response to CollectAdapter and clears
 * the dialog and spinner, so the first load and manual refreshes end in the same observer.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.CollectAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil

class CollectActivity: BaseActivity() {

    private lateinit var adapter: CollectAdapter

    private lateinit var viewModel: UserViewModel

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, CollectActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect)
        setActivityTitleText("收藏")
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // Each pull calls getData again, which shows the loading dialog on top of the swipe
        // spinner. The observer hides both.
        findViewById<SwipeRefreshLayout>(R.id.collsw).setOnRefreshListener {
            getData()
        }
        adapter = CollectAdapter()
        val collectRecycle = findViewById<RecyclerView>(R.id.collectRecycle)
        collectRecycle.layoutManager = LinearLayoutManager(this)
        // The 4 dp spacing is converted to pixels for the device density, giving roughly 8 px at
        // density 2.0.
        collectRecycle.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this,4.0)))
        collectRecycle.adapter = adapter
        // The first request goes out before the observer is registered. LiveData delivers its
        // latest value once the observer becomes active, so the reply still arrives.
        getData()
        subScribeResult()
    }

    private fun getData(){
        LmiotDialog.show(this)
        viewModel.getAppUserCollect(getConfig(this).access_token!!)
    }

    private fun subScribeResult(){
        viewModel.appUserCollectBean.observe(this, Observer { result ->
            findViewById<SwipeRefreshLayout>(R.id.collsw).isRefreshing = false
            LmiotDialog.hidden()
            result?.let {
                if (result.meta.code == 200){
                    // Codes other than 200 skip this call and leave whatever the adapter already
                    // shows.
                    adapter.setData(result.data.result)
                }
            }
        })
    }
}
