package com.renrotro.fsm

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.FsmServer
import com.renrotro.fsm.util.getConfig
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
    }

    /** Stores the session of the seed engineer as a successful login does; returns its token. */
    fun login(phone: String = PHONE): String {
        val config = getConfig(ApplicationProvider.getApplicationContext())
        val token = server.tokenFor(phone)
        config.access_token = token
        config.phone = phone
        config.isLogin = "true"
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
