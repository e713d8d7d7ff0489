/*
 * Checks the profile, favourites, about, update, agreement and version-history screens. The
 * profile test swaps the head image through the photo picker flow, with a real PNG written to the
 * cache directory, and checks the pixels that end up in the image view. Native graphics mode is
 * needed because the test reads real bitmap pixels. Recycler rows are read through `rows`, which
 * lays the list out by hand before it collects the child views.
 */
package com.renrotro.fsm.user

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.laidOutDialogView
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.tapText
import com.renrotro.fsm.ui.activity.fault.FaultDetailsActivity
import com.renrotro.fsm.ui.activity.know.KnowDetilsActivity
import com.renrotro.fsm.ui.activity.login.AgreementActivity
import com.renrotro.fsm.ui.activity.user.AboutActivity
import com.renrotro.fsm.ui.activity.user.CollectActivity
import com.renrotro.fsm.ui.activity.user.ReferralActivity
import com.renrotro.fsm.ui.activity.user.UserInfoActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewWithText
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theProfileShowsAndAPhotoTakenBecomesTheHeadImage() {
        standIn.login()
        getConfig(app).image_address = standIn.server.url()
        // Grants camera and storage permissions up front, so the picker flow is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        UserInfoActivity.start(hostActivity())
        val info = launchStarted(UserInfoActivity::class.java)
        waitUntil { info.findViewById<TextView>(R.id.tvName).text == "张伟" }
        assertEquals("示例智能科技上海服务站", info.findViewById<TextView>(R.id.tvfirm).text)

        info.findViewById<View>(R.id.headLy).performClick()
        laidOutDialogView().tapText("从相册选择")
        // Choosing the album option starts a pick for a result; the test answers it directly with
        // the shadow below.
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "head.png")
        // Writes a 40 by 40 PNG filled with red, which is what the head image must show
        // afterwards.
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The engineer's `headimage` changes from its seeded path once the upload has been stored.
        waitUntil { standIn.server.table("engineers")[0]["headimage"].asString != "upload/head/eng-001.png" }
        val head = info.findViewById<ImageView>(R.id.imageHead)
        // Checks the pixel at the centre of the displayed bitmap, (20, 20) for a 40 by 40 image.
        // The safe cast waits out drawables that are not bitmaps yet.
        waitUntil { (head.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.RED }
    }

    @Test
    fun aFavouriteOpensItsFaultOrKnowledge() {
        standIn.login()
        CollectActivity.start(hostActivity())
        val collect = launchStarted(CollectActivity::class.java)
        val list = collect.findViewById<RecyclerView>(R.id.collectRecycle)
        waitUntil { rows(list).size == 2 }

        // The fault favourite opens through its `collectRootView`, while the knowledge favourite
        // below is tapped on the row itself.
        rows(list).single { it.viewWithText("故障") != null }.findViewById<View>(R.id.collectRootView).performClick()
        val fault = shadowOf(app).nextStartedActivity
        assertEquals(FaultDetailsActivity::class.java.name, fault.component!!.className)
        assertEquals("flt-001", fault.getStringExtra("ouid"))

        rows(list).single { it.viewWithText("知识") != null }.performClick()
        val knowledge = shadowOf(app).nextStartedActivity
        assertEquals(KnowDetilsActivity::class.java.name, knowledge.component!!.className)
        assertEquals("kw-003", knowledge.getStringExtra("ouid"))
        assertEquals("商用空调日常保养手册", knowledge.getStringExtra("title"))
        // The knowledge screen is told the item is already a favourite; the default of false makes
        // this check mean something.
        assertTrue(knowledge.getBooleanExtra("isCollect", false))
    }

    @Test
    fun theUpdateCheckOffersTheNewVersionAndDownloadsIt() {
        standIn.login()
        AboutActivity.start(hostActivity())
        val about = launchStarted(AboutActivity::class.java)
        about.findViewById<View>(R.id.gxLy).performClick()
        // The update check answers asynchronously, so the test waits for the alert dialog before
        // reading its text.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView
        // The dialog shows the release notes as one text with a line break between items.
        assertTrue(dialog.viewWithText("1. 新增工单督办回复提醒\n2. 优化签到拍照流程") != null)

        dialog.tapText("立即更新")
        waitUntil { latestToastText()?.startsWith("新版本") == true }
        // The download is expected under the app's files directory, in `update/fsm_1.1.apk`.
        val apk = File(app.filesDir, "update/fsm_1.1.apk")
        assertEquals("新版本已下载：${apk.path}", latestToastText())
        // A non-empty file shows that bytes were actually written, not only that the toast was
        // shown.
        assertTrue(apk.length() > 0)
    }

    @Test
    fun theAgreementsOpenTheirPages() {
        // The short company name prefixes both agreement titles, for example 示例科技 followed by
        // 服务协议.
        getConfig(app).company_name_simple = "示例科技"
        AboutActivity.start(hostActivity())
        val about = launchStarted(AboutActivity::class.java)
        about.findViewById<View>(R.id.fwxy).performClick()
        assertEquals("示例科技服务协议", shadowOf(app).nextStartedActivity.getStringExtra("title"))

        about.findViewById<View>(R.id.yszc).performClick()
        val page = launchStarted(AgreementActivity::class.java)
        assertEquals("示例科技隐私协议", page.findViewById<TextView>(R.id.activityTitle).text)
        // The privacy page loads the URL held in the `privacy_agreement` string resource.
        assertEquals(app.getString(R.string.privacy_agreement), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theVersionHistoryIsListed() {
        standIn.login()
        AboutActivity.start(hostActivity())
        launchStarted(AboutActivity::class.java).findViewById<View>(R.id.referralLy).performClick()
        val list = launchStarted(ReferralActivity::class.java).findViewById<RecyclerView>(R.id.referaRacycle)
        waitUntil { rows(list).size == 3 }
        val first = rows(list)[0]
        assertEquals("FSM 1.1 主要更新", first.findViewById<TextView>(R.id.title).text)
        // The newest entry comes first, with its date shown as is.
        assertEquals("2024-06-01", first.findViewById<TextView>(R.id.tvTime).text)
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView adds rows as children only after measure and layout. Without these calls
        // `childCount` can stay 0, and only rows that fit in the 1000 by 2000 pixel area become
        // children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
