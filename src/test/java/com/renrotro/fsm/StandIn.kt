package com.renrotro.fsm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import backend.FsmServer
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.renrotro.fsm.base.App
import com.renrotro.fsm.util.getConfig
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Test support: starts the backend stand-in for each test and points the app at it (fsm.api.url),
 * and stores a logged-in session as the login screens do.
 */
class StandIn : ExternalResource() {
    lateinit var server: FsmServer
        private set

    override fun before() {
        server = FsmServer().start()
        System.setProperty("fsm.api.url", server.url())
    }

    override fun after() {
        System.clearProperty("fsm.api.url")
        server.stop()
        // The app's process-wide state outlives a test: leave none of this test's screens behind.
        LmiotDialog.hidden()
        // Their windows go too, so replies and image loads that land after the test lay nothing out in the next one.
        App.activityArrayList.forEach {
            if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it)
            it.window.peekDecorView()?.takeIf { decor -> decor.isAttachedToWindow }?.let { decor -> it.windowManager.removeViewImmediate(decor) }
        }
        App.activityArrayList.clear()
    }

    /** Logs an engineer in and stores the session as the login screens do; returns its token. */
    fun login(phone: String = PHONE): String {
        val (token, session) = server.sessionFor(phone)
        val engineer = server.table("engineers").single { it["mobile"].asString == phone }
        val config = getConfig(ApplicationProvider.getApplicationContext())
        config.isLogin = "true"
        config.access_token = token
        config.name = engineer["name"].asString
        config.objuid = engineer["useruid"].asString
        config.linkuid = engineer["ouid"].asString
        config.jsessionid = session
        config.phone = phone
        RetrofitUrlManager.webId = "JSESSIONID=$session"
        return token
    }

    companion object {
        const val PHONE = "13800138000"
        const val PASSWORD = "abc12345"
    }
}

/** Runs the main looper until condition holds; fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** A plain activity to start screens from, as the home page, a list or the order detail starts them. */
fun hostActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/** The intent of the next screen the app started; fails unless it opens type. */
fun nextStartedIntent(type: Class<*>): Intent {
    val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return intent
}

/** The intent as a device hands it to the started screen: written to a Parcel and read back. */
fun delivered(intent: Intent): Intent {
    val parcel = Parcel.obtain()
    intent.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
}

/** Sets up the next screen the app started, checked as in nextStartedIntent and delivered as on a device; returns its controller. */
fun <T : Activity> startedController(type: Class<T>): ActivityController<T> = Robolectric.buildActivity(type, delivered(nextStartedIntent(type))).setup()

/** The next screen the app started, checked as in nextStartedIntent, set up. */
fun <T : Activity> launchStarted(type: Class<T>): T = startedController(type).get()

/** The first view of this tree, itself included, for which test holds (depth first). */
fun View.findView(test: (View) -> Boolean): View? =
    if (test(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findView(test) } }

/** The first text view of this tree that shows exactly text, shown on screen or not. */
fun View.viewWithText(text: String): View? = findView { it is TextView && it.text.toString() == text }

/** The first text view of this tree that shows exactly text and is shown on screen. */
fun View.shownViewWithText(text: String): View? = findView { it is TextView && it.text.toString() == text && it.isShown }

/** Taps the text view of this tree that shows exactly text; fails if there is none. */
fun View.tapText(text: String) = viewWithText(text)!!.performClick()

/** The root view of the latest dialog (popups show in dialogs). */
fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The root view of the latest dialog, measured and laid out so that the lists in it hold their rows. */
fun laidOutDialogView(): View = latestDialogView().apply { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }

/** Taps the text view that shows exactly text in the latest dialog (a confirm button, a menu row). */
fun tapInDialog(text: String) = latestDialogView().tapText(text)

/** The text of the latest toast. */
fun latestToastText(): String? = ShadowToast.getTextOfLatestToast()

/** The text of the latest toast's own text view, as toastCenter shows it (a toast without one fails). */
fun latestToastViewText(): String? = ShadowToast.getLatestToast()?.view?.let { (it as TextView).text.toString() }

/** The text of the text view id in this tree. */
fun View.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

/** The text of the text view id on this screen. */
fun Activity.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

/** The text of view id in each row the list shows, after a layout pass. */
fun rowTexts(list: ViewGroup, id: Int): List<String> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it).textOf(id) }
}

/** The row of list whose view id shows text, after a layout pass. */
fun row(list: ViewGroup, id: Int, text: String): View = list.getChildAt(rowTexts(list, id).indexOf(text))

/** Types text into the field id of activity. */
fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

/** Calls the refresh listener of swipe as a pull down does (the layout keeps it in a private field). */
fun pullToRefresh(swipe: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
