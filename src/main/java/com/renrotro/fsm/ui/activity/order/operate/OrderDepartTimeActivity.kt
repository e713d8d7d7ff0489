/*
 * Lets the user set an estimated arrival time for a work order, either by picking one of seven
 * fixed tags or by typing a number of hours, and sends it with WorkOrderViewModel.appWoSetout. The
 * field time holds the value to send. The tag callbacks and the text watcher each overwrite it,
 * and seletcPos and canChange coordinate the two inputs so that picking a tag clears typed text
 * and typing refreshes the tags. The appWoSetoutBean observer closes the screen on code 200 and
 * shows the server message otherwise.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppWoSetoutObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OrderDepartTimeActivity : BaseActivity() {
    private var ouid: String = ""

    /**
     * Assigned in onCreate before the text watcher is attached, so the watcher's notifyDataChanged
     * always finds it initialised.
     */
    private lateinit var adapter: TagAdapter<String>
    private lateinit var viewModel: WorkOrderViewModel

    /**
     * The value sent to appWoSetout, for example "30分钟" from a tag or "2小时" from typed text. Empty
     * means nothing is chosen, and submission is blocked.
     */
    var time: String = ""
    /**
     * Stays -1 until a tag is picked, and the watcher only refreshes tags once it is set.
     */
    var seletcPos = -1
    /**
     * Is true while the tag selection is in charge. Each text edit sets it to false, so only the
     * first keystroke after picking a tag triggers a refresh.
     */
    var canChange: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("请输入")
        setContentView(R.layout.activity_depart_time)

        ouid = intent.getStringExtra(("ouid"))!!
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        //流式布局
        val dataSetTime: MutableList<String> =
            arrayListOf("15分钟", "30分钟", "45分钟", "一小时", "二小时", "三小时", "四小时")
        adapter = object : TagAdapter<String>(dataSetTime) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                // Each tag is its own TextView inflated from item_depart_time, with no parent
                // attached, so the flow layout supplies its layout params.
                val textView: TextView = LayoutInflater.from(this@OrderDepartTimeActivity)
                    .inflate(
                        R.layout.item_depart_time,
                        null,
                        false
                    ) as TextView
                textView.setText(t)
                return textView
            }

            override fun onSelected(position: Int, view: View?) {
                val textView = view as TextView
                textView.setTextColor(Color.parseColor("#ffffff"))
                textView.setBackgroundResource(R.drawable.bg_depart_select_no)

                // Picking a tag clears any typed hours. setText("") runs the TextWatcher, which
                // clears time and sets canChange to false, so both are set again right after.
                seletcPos = position
                time = textView.text.toString()
                if (!findViewById<EditText>(R.id.editTime).text.isNullOrEmpty()) {
                    findViewById<EditText>(R.id.editTime).setText("")
                    time = textView.text.toString()
                    canChange = true
                }
            }

            // Deselecting restores the unselected colours and empties time. Submitting then needs
            // a new tag or typed hours.
            override fun unSelected(position: Int, view: View?) {
                val textView = view as TextView
                textView.setTextColor(Color.parseColor("#666666"))
                textView.setBackgroundResource(R.drawable.bg_depart_select)
                time = ""
            }

        }
        findViewById<TagFlowLayout>(R.id.flowLayout).adapter = adapter
        // Allows at most one tag to be selected, so time reflects a single choice.
        findViewById<TagFlowLayout>(R.id.flowLayout).setMaxSelectCount(1)

        findViewById<EditText>(R.id.editTime).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typed text is taken as hours, e.g. "2" becomes "2小时", the same form as the tag
                // labels sent to appWoSetout; cleared text leaves no time.
                val hours = findViewById<EditText>(R.id.editTime).text.toString()
                time = if (hours.isEmpty()) "" else hours + "小时"
                canChange = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Worked case: tag 1 is picked (seletcPos=1, canChange=true), then "2" is typed.
                // This check passes and the tags are refreshed, and afterTextChanged sets time to
                // "2小时" and canChange to false. Later keystrokes skip the refresh.
                if (seletcPos != -1 && canChange) {
                    adapter.notifyDataChanged()
                }
            }


        })

        click(findViewById<TextView>(R.id.next)) {
            // Guards against submitting when neither a tag nor typed hours supplied a time.
            if (time.isEmpty()) {
                toastCenter(this, "请选择或输入预计到达时间")
                return@click
            }
            // access_token must be set or the !! throws. ouid comes from the required intent
            // extra.
            viewModel.appWoSetout(config.access_token!!, time, ouid)
        }

        subScribeResult()
    }

    private fun subScribeResult() {
        // Registered once in onCreate and tied to this activity's lifecycle. Only code 200 counts
        // as success, and anything else shows the returned message.
        viewModel.appWoSetoutBean.observe(this, Observer<AppWoSetoutObject> { info ->
            if (info?.data?.code == 200) {
                toastCenter(this, "设置成功")
                finish()

            } else {
                toastCenter(this, info!!.data.message)

            }


        })

    }

    companion object {

        /**
         * This launcher puts the order id under "ouid", which onCreate reads with !!.
         */
        fun start(context: Context, ouid: String) {

            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    OrderDepartTimeActivity::class.java,
                    arrayOf(Pair("ouid", ouid))
                )
            );
        }
    }
}
