/*
 * Searches product records by keyword and lists the matches. onCreate issues one query without a
 * keyword, and each tap on tvFind queries again with the editFind text. A single observer renders
 * every reply, so whichever response arrives last is the one shown. An empty match shows a toast
 * but is still handed to the adapter.
 */
package com.renrotro.fsm.ui.activity.product

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ProductrecordAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.startActivity
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_product_record.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ProductRecordActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel

    private lateinit var productrecordAdapter: ProductrecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("产品履历")
        setContentView(R.layout.activity_product_record)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        productrecordAdapter = ProductrecordAdapter()

        //设置布局管理器
        recyclerView.layoutManager = LinearLayoutManager(this)
        //启动间距装饰
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        recyclerView.adapter = productrecordAdapter


        // The initial query runs before the user types anything.
        getProduct("")

        tvFind.click {
            // The text is sent exactly as typed, without trimming, and a search is sent even when
            // the box is empty.
            getProduct(editFind.text.toString())
        }

        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.appProductObjectBean.observe(this, Observer {
            if (it != null && it.meta.code == 200) {
                // After the toast the result is still passed to setData, so the adapter gets the
                // empty reply as well.
                if (it.data.result.isNullOrEmpty())
                    toastCenter("未查询到符合条件的相关信息")
                productrecordAdapter.setData(it.data.result)
            }
        })
    }


    /**
     * This needs config.access_token to be non-null, because `!!` throws otherwise.
     */
    private fun getProduct(p: String) {
        viewModel.getAppProduct(config.access_token!!, p)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity<ProductRecordActivity>()
        }
    }

}
