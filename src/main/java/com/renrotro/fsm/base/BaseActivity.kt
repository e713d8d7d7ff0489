/*
 * Hosts a shared title bar around each screen: onCreate installs the activity_base layout, then
 * applies status and navigation bar styling through ImmersionBar and wires the back button to
 * finish the activity. Subclasses then call setContentView, which places their own layout into a
 * ViewStub inside that shared layout rather than replacing it. The remaining methods show, hide or
 * relabel parts of the title bar and depend on activity_base already being installed.
 */
package com.renrotro.fsm.base

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : ChartBaseActivity() {

    private lateinit var keyboardEnable: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the parent setContentView directly because the override below only fills the body
        // stub, which does not exist until this base layout is set.
        super.setContentView(R.layout.activity_base)
        setBar()
        //返回键执行后退逻辑
        findViewById<ImageView>(R.id.activityBack).click {
            finish()
        }
    }

    /**
     * Throws an UninitializedPropertyAccessException if read before onCreate has run setBar.
     */
    val bar: ImmersionBar
        get() = keyboardEnable

    private fun setBar() {
        keyboardEnable = ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarColor(R.color.color_app_theme)
                .statusBarAlpha(0.3f)
                .navigationBarAlpha(0.4f)  //导航栏透明度，不写默认0.0f
                .barAlpha(0.3f)  //状态栏和导航栏透明度，不写默认0.0f
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .supportActionBar(true)
                .removeSupportAllView()
                .navigationBarEnable(true)    //是否可以修改导航栏颜色，默认为true
                .navigationBarWithKitkatEnable(true)   //是否可以修改安卓4.4和emui3.x手机导航栏颜色，默认为true
                .addTag("tag")  //给已经添加的bar属性打标签
                .getTag("tag")
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题，默认为false


        // A navigation bar taller than 50 pixels gets a white bar; a shorter or absent one makes
        // the window full screen with a transparent navigation bar.
        if (ImmersionBar.getNavigationBarHeight(this) > 50) {
            //导航栏有高度时使用白色导航栏
            keyboardEnable
                    .navigationBarColorTransform(R.color.white)
                    .navigationBarColor(R.color.white)
        } else {
            keyboardEnable.fullScreen(true)
                    .transparentNavigationBar()
        }
        // Applies every setting chained above, so it must come after both branches.
        keyboardEnable.init()
    }


    /**
     * Works only once per activity, after super.onCreate, because inflating replaces the ViewStub
     * and a second lookup finds nothing.
     */
    override fun setContentView(layoutResID: Int) {
        val bodyStub = findViewById<ViewStub>(R.id.body_stub)
        bodyStub.layoutResource = layoutResID
        findViewById<ViewStub>(R.id.body_stub).inflate()

    }

    fun setNoTitle() {
        val activityBar = findViewById<RelativeLayout>(R.id.activityBar)
        activityBar.visibility = View.GONE
        // Hides both the bar and its enclosing layout, unlike setActivityBarVisibility, which
        // toggles only the bar.
        findViewById<LinearLayout>(R.id.barLayout).visibility = View.GONE
    }

    /**
     * 显示隐藏标题栏
     */
    fun setActivityBarVisibility(show: Boolean) {
        if (show) {
            findViewById<RelativeLayout>(R.id.activityBar).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.activityBar).visibility = View.GONE
        }
    }

    fun setRightTitle(string: String) {
        findViewById<TextView>(R.id.tvRight).text = string
    }

    fun setActivityTitleHintText(hint: String) {
        // An empty hint leaves the previous text unchanged.
        if (hint.isNotEmpty()) {
            findViewById<TextView>(R.id.titleHint).text = hint
        }
    }

    fun setActivityTitleText(title: String) {
        // An empty title leaves the text from the base layout in place.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.activityTitle).text = title
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
