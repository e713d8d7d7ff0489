/*
 * Shows a list of knowledge detail entries for one ouid, loaded through WorkOrderViewModel. The
 * isCollect intent extra chooses between a collected-items query and a query filtered by kwclass.
 * onCreate reads the extras and builds the adapter, whose two callbacks send collect and like
 * toggles, then registers the observers. onStart reloads the list each time the screen becomes
 * visible. Each toggle result is written back into the adapter row remembered in collectIndex or
 * greatIndex.
 */
package com.renrotro.fsm.ui.activity.know

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.KnowDetailsAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppUserFaultGreatObject
import com.renrotro.fsm.bean.KnowledgeDetailObject
import com.renrotro.fsm.bean.UserFaultCollectObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil

class KnowDetilsActivity : BaseActivity() {
    private var ouid = "";
    private var kwclass = "";
    /**
     * Set from the intent. When true, kwclass is not read from the intent, the history icon is
     * hidden and getData uses the collect query.
     */
    private var isCollect = false;
    private var title = "";
    private lateinit var knowDetailsAdapter: KnowDetailsAdapter;
    private lateinit var viewModel: WorkOrderViewModel;
    /**
     * Both indexes are -1 until a row is tapped. The observers index the adapter data with these
     * values, so each must hold the tapped position before a response arrives.
     */
    private var collectIndex =-1;
    private var greatIndex =-1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        isCollect = intent.getBooleanExtra("isCollect", false);
        if (!isCollect){
            ouid = intent.getStringExtra("ouid");
            title = intent.getStringExtra("title");
            kwclass = intent.getStringExtra("kwclass");
        }else{
            ouid = intent.getStringExtra("ouid");
            title = intent.getStringExtra("title");
        }
        setActivityTitleText(title);
        setContentView(R.layout.activity_know_details);
        // In collected mode the history icon is hidden. Otherwise it opens
        // KnowDetilsHistoryActivity with the current ouid, title and kwclass.
        if (isCollect)findViewById<ImageView>(R.id.imageRight).visibility = View.GONE;
        findViewById<ImageView>(R.id.imageRight).setBackgroundResource(R.mipmap.ishistory);
        findViewById<ImageView>(R.id.imageRight).click {
            KnowDetilsHistoryActivity.start(this, ouid, title, kwclass);
        }
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java);
        // The first callback toggles collect and the second toggles like, each receiving the
        // tapped position. The flag sent inverts the row's current value: iscollect 0 sends 1, and
        // any other value sends 0.
        knowDetailsAdapter = KnowDetailsAdapter({
            collectIndex = it;
            knowDetailsAdapter.getData()[it].let { data ->
                viewModel.appAppUserKnowCollect(getConfig().access_token!!, data.ouid, if (data.iscollect == 0) 1 else 0);
            }
        }, {
            greatIndex = it;
            knowDetailsAdapter.getData()[it].let { data ->
                viewModel.appAppUserKnowGreat(getConfig().access_token!!, data.ouid, if (data.isgreat == 0) 1 else 0);
            }
        });
        findViewById<RecyclerView>(R.id.knowRecycle).layoutManager = LinearLayoutManager(this);
        findViewById<RecyclerView>(R.id.knowRecycle).addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)));
        findViewById<RecyclerView>(R.id.knowRecycle).adapter = knowDetailsAdapter;
        // Observers are registered once here, while loading the data is left to onStart.
        subScribeResult();
    }

    override fun onStart() {
        super.onStart();
        // Runs on every onStart, so returning from another screen fetches the list again and
        // replaces the adapter data.
        getData();
    }
    private fun subScribeResult(){
        viewModel.UserFaultCollectBean.observe(this,object : Observer<UserFaultCollectObject> {
            override fun onChanged(t: UserFaultCollectObject?) {
                t.let {
                    if (it != null&&it.data!=null) {
                        // Only the row at collectIndex takes the status returned by the server,
                        // and only that row is redrawn.
                        knowDetailsAdapter.getData()[collectIndex].iscollect = it.data.status;
                        knowDetailsAdapter.notifyItemChanged(collectIndex);
                    }
                }
            }
        });
        viewModel.AppUserFaultGreatBean.observe(this,object :Observer<AppUserFaultGreatObject>{
            override fun onChanged(data: AppUserFaultGreatObject?) {
                data.let {
                    if (it!=null&&it.data!=null){
                        knowDetailsAdapter.getData()[greatIndex].isgreat = it.data.status;
                        knowDetailsAdapter.notifyItemChanged(greatIndex);
                    }
                }
            }
        });
        viewModel.knowledgeDetailBean.observe(this, object : Observer<KnowledgeDetailObject> {
            override fun onChanged(t: KnowledgeDetailObject?) {
                // The list is replaced only when meta.code is 200 and the result is non-empty. An
                // empty result leaves the rows already shown.
                if (t!!.meta.code == 200 && !t.data.result.isNullOrEmpty()) {
                    knowDetailsAdapter.setData(t.data.result);
                }
            }
        });
    }
    private fun getData(){
        if (isCollect){
            // The collected query sends only the ouid. The normal query also sends kwclass and a
            // fixed "0".
            viewModel.getAppKmKnowledgeDetailCollect(getConfig().access_token!!, ouid);
        }else{
            viewModel.getAppKmKnowledgeDetail(getConfig().access_token!!, ouid, kwclass, "0");
        }
    }
    companion object{
        fun start(context: Context, ouid:String, title:String, kwclass:String){
            val intent = IntentExtensions.createIntent(context, KnowDetilsActivity::class.java, "ouid" to ouid, "title" to title, "kwclass" to kwclass);
            context.startActivity(intent);
        }
        /**
         * The parameter order is title then ouid, unlike start. It sets isCollect to true and
         * passes no kwclass.
         */
        fun startCollect(context: Context, title:String, ouid:String){
            val intent = IntentExtensions.createIntent(context, KnowDetilsActivity::class.java, "ouid" to ouid, "title" to title,"isCollect" to true);
            context.startActivity(intent);
        }
    }
}
