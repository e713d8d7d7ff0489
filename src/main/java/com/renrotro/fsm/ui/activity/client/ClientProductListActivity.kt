/*
 * Shows one customer's product history as a list. start() launches the screen with the customer id
 * in the "ouid" extra. onCreate asks WorkOrderViewModel to load the list for that id, then
 * attaches ProductrecordAdapter to the CPlist RecyclerView. subScribeResult then hands each
 * successful response to the adapter.
 */
package com.renrotro.fsm.ui.activity.client

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ProductrecordAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_client_product_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ClientProductListActivity:BaseActivity() {

    companion object {
        fun start(context: Context, ouid: String) {
            context.startActivity(createIntent(context, ClientProductListActivity::class.java, "ouid" to ouid))
        }
    }

    private lateinit var viewModel: WorkOrderViewModel

    private lateinit var productrecordAdapter: ProductrecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("产品履历")
        // The id comes from the extra that start() sets and is passed unchanged to the request.
        val ouid = intent.getStringExtra("ouid")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        setContentView(R.layout.activity_client_product_list)

        // The request is sent before the observer exists. LiveData gives its latest value to an
        // observer when it registers, so an early result still reaches the adapter. The `!!`
        // throws if the stored config has no access token.
        viewModel.getAppCrProductList(getConfig(this).access_token!!, ouid)

        productrecordAdapter = ProductrecordAdapter()
        CPlist.layoutManager = LinearLayoutManager(this)
        CPlist.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        with(CPlist) {
            adapter = productrecordAdapter
        }


        subScribeResult()


    }

    private fun subScribeResult() {

        viewModel.appProductObjectBean.observe(this, Observer {
            if (it != null) {
                // Only meta.code 200 replaces the adapter data. Any other code, or a null value,
                // leaves the list as it was and shows no message.
                if(it.meta.code==200){
                    productrecordAdapter.setData(it.data.result)
                }

            }
        })

    }
}
