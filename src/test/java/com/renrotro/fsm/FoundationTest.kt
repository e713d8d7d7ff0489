/*
 * Checks the app's network basics against the StandIn backend and a MockWebServer. Starting the
 * app must turn the stored session config into the auth header and cookie. UserViewModel's
 * LiveData must receive system parameters, drop refused replies and post null on a transport
 * failure. Requests must carry the session headers to the host named by the fsm.api.url property
 * or by a Domain-Name header.
 */
package com.renrotro.fsm

import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.renrotro.fsm.api.ApiService
import com.renrotro.fsm.base.App
import com.renrotro.fsm.bean.AppEngineerObject
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun appStartBuildsTheSessionHeaderAndCookieFromTheStoredConfig() {
        val app = ApplicationProvider.getApplicationContext<App>()
        getConfig(app).tokenType = "Bearer"
        getConfig(app).access_token = "tok-1"
        getConfig(app).jsessionid = "sid-1"
        // onCreate runs again after the config is written, and it builds the header as tokenType,
        // a space and the token, and the cookie as "JSESSIONID=" plus the session id.
        app.onCreate()
        assertEquals("Bearer tok-1", RetrofitUrlManager.header)
        assertEquals("JSESSIONID=sid-1", RetrofitUrlManager.webId)
    }

    @Test
    fun systemParametersArriveFromTheBackend() {
        val viewModel = UserViewModel()
        viewModel.getAppSysPara()
        waitUntil { viewModel.appSysParaBean.value != null }
        val row = viewModel.appSysParaBean.value!!.data.result[0]
        assertEquals(200, viewModel.appSysParaBean.value!!.meta.code)
        // The backend reports its own address as the file URL.
        assertEquals(standIn.server.url(), row.sys_file_url)
    }

    @Test
    fun refusedRepliesAreDroppedAndTransportErrorsReported() {
        val viewModel = UserViewModel()
        val seen = ArrayList<AppEngineerObject?>()
        viewModel.userBean.observeForever(Observer { seen.add(it) })
        // A refused token; by the time the parameter request after it has a value, nothing has
        // reached the observer.
        viewModel.getAppEngineer("not-a-token")
        viewModel.getAppSysPara()
        waitUntil { viewModel.appSysParaBean.value != null }
        assertEquals(emptyList<AppEngineerObject?>(), seen)

        val token = standIn.login()
        // Stopping the server turns the next call into a transport error, which arrives as exactly
        // one null value.
        standIn.server.stop()
        viewModel.getAppEngineer(token)
        waitUntil { seen.isNotEmpty() }
        assertNull(seen.single())
    }

    @Test
    fun requestsGoToTheSettingsHostWithTheSessionHeaders() {
        val mock = MockWebServer()
        mock.start()
        // Two replies are queued, one for each request this test makes.
        repeat(2) { mock.enqueue(MockResponse().setBody("""{"success":true,"meta":{"code":200},"data":{}}""")) }
        RetrofitUrlManager.header = "Bearer tok-2"
        RetrofitUrlManager.webId = "JSESSIONID=sid-2"
        RetrofitUrlManager.Content_Type = "multipart/form-data"
        System.setProperty("fsm.api.url", mock.url("/").toString())
        // blockingFirst waits for the reply, and the map is sent as the query string.
        ApiService.retrofitApis.getAppSysPara(mapOf("k" to "v")).blockingFirst()
        val request = mock.takeRequest()
        assertEquals("/fsm/api/AppSysPara?k=v", request.path)
        assertEquals("Bearer tok-2", request.getHeader("Authorization"))
        assertEquals("JSESSIONID=sid-2", request.getHeader("Cookie"))
        assertEquals("multipart/form-data", request.getHeader("Content-Type"))
        // The routing header is not passed on to the server.
        assertNull(request.getHeader("Domain-Name"))

        System.clearProperty("fsm.api.url")
        val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).build()
        // With the property cleared, the Domain-Name header alone sends the call to the mock,
        // which keeps the URL's path.
        client.newCall(Request.Builder().url("https://unused.example/fsm/api/AppVersion")
            .header("Domain-Name", mock.url("/").toString()).build()).execute().close()
        assertEquals("/fsm/api/AppVersion", mock.takeRequest().path)
        mock.shutdown()
    }
}
