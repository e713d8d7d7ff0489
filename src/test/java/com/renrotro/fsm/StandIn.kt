package com.renrotro.fsm

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.FsmServer
import com.google.gson.JsonParser
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.renrotro.fsm.util.getConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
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

    /** Logs the seed engineer in and stores the session as the login screens do; returns its token. */
    fun login(phone: String = PHONE, password: String = PASSWORD): String {
        val url = server.url() + "fsm/api/AppUserLogin?name=$phone&password=$password"
        val body = OkHttpClient().newCall(Request.Builder().url(url).post(RequestBody.create(null, "")).build())
            .execute().use { it.body()!!.string() }
        val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
        val config = getConfig(ApplicationProvider.getApplicationContext())
        config.isLogin = "true"
        config.access_token = data["access_token"].asString
        config.name = data["name"].asString
        config.objuid = data["objuid"].asString
        config.linkuid = data["linkuid"].asString
        config.jsessionid = data["jsessionid"].asString
        config.phone = data["mobile"].asString
        RetrofitUrlManager.webId = "JSESSIONID=" + data["jsessionid"].asString
        return data["access_token"].asString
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
