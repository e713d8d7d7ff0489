/*
 * Lists the spare parts of one product, whose id comes in through the "prduid" intent extra that
 * start() sets. onCreate fires a single request and then registers the observer. Because LiveData
 * passes its latest value to an observer once it is active, a response that arrives before
 * observe() is called is still rendered.
 */
package com.renrotro.fsm.ui.activity.product

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ProductPartAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.startActivity
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_product_part.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ProductPartInfoActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel

    private lateinit var productPartAdapter: ProductPartAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件信息")
        setContentView(R.layout.activity_product_part)
        // The extra must be present, since the `!!` on the request below throws when it is absent.
        val prduid = intent.getStringExtra("prduid")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)


        productPartAdapter= ProductPartAdapter()


        // 设置布局管理器
        partRecycle.layoutManager = LinearLayoutManager(this)

        // 启动间距装饰
        partRecycle.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))


        partRecycle.adapter = productPartAdapter
        viewModel.getAppProductParts(config.access_token!!, prduid!!)
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.appProductPartsBean.observe(this, Observer {
            // A null bean or a non-200 meta code leaves the adapter unchanged, so the list shows
            // nothing on a failed first load.
            if (it != null &&it.meta.code ==200){
                productPartAdapter.setData(it.data.result)
            }
        })
    }

    companion object {
        fun start(context: Context, prduid: String) {
            context.startActivity<ProductPartInfoActivity>("prduid" to prduid)
        }
    }

}
