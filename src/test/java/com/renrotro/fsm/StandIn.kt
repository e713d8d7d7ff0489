package com.renrotro.fsm

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.FsmServer
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.renrotro.fsm.base.App
import com.renrotro.fsm.util.getConfig
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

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
        App.activityArrayList.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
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
