/*
 * Drives the fault list, knowledge list and part stock screens end to end against the StandIn
 * backend. Each test logs in, starts a screen from a plain host activity and waits for rows by
 * running the main looper. It then clicks through and checks both the screens and the backend's
 * tables. DeviceGeocoder answers Geocoder lookups from an address book that a test fills before it
 * opens the map screen.
 */
package com.renrotro.fsm.knowledge

import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.row
import com.renrotro.fsm.rowTexts
import com.renrotro.fsm.textOf
import com.renrotro.fsm.ui.activity.PartQueryActivity
import com.renrotro.fsm.ui.activity.PartQueryFindActivity
import com.renrotro.fsm.ui.activity.fault.DocDetailsActivity
import com.renrotro.fsm.ui.activity.fault.FaultDetailsActivity
import com.renrotro.fsm.ui.activity.fault.FaultFindActivity
import com.renrotro.fsm.ui.activity.fault.FaultListActivity
import com.renrotro.fsm.ui.activity.know.KnowDetilsActivity
import com.renrotro.fsm.ui.activity.know.KnowDetilsHistoryActivity
import com.renrotro.fsm.ui.activity.know.KnowledgListActivity
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.waitUntil
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Installs DeviceGeocoder as the Robolectric shadow of Geocoder in every test, so address lookups
 * read its book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KnowledgeBaseTest.DeviceGeocoder::class])
class KnowledgeBaseTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun session() {
        // Stores a logged-in session in the config so each request the screens make carries it.
        standIn.login()
        // the launch screen stores the file address (AppSysPara sys_file_url) that image and attachment paths hang on
        getConfig(app).image_address = standIn.server.url()
    }

    @Test
    fun faultsAreSearchedByNameAndProductAndOpenWithFavouriteLikeAndAttachment() {
        // start builds the intent from the host, and launchStarted checks that intent and sets up
        // the screen as a device would deliver it.
        FaultListActivity.start(hostActivity())
        val list = launchStarted(FaultListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.faultRecyclerView)
        // The unfiltered list holds three faults.
        waitUntil { rowTexts(rows, R.id.tvFaultName).size == 3 }

        list.findViewById<EditText>(R.id.editFind).setText("不制冷")
        list.findViewById<View>(R.id.tvFind).performClick()
        // The search text narrows the list to the one fault whose name matches.
        waitUntil { rowTexts(rows, R.id.tvFaultName) == listOf("空调不制冷") }

        // Empties the search so the product filter chosen next is the only one applied.
        list.findViewById<EditText>(R.id.editFind).setText("")
        list.findViewById<View>(R.id.tvFind).performClick()
        list.findViewById<View>(R.id.screent).performClick()
        val find = launchStarted(FaultFindActivity::class.java)
        val products = find.findViewById<RecyclerView>(R.id.faultFindList)
        waitUntil { rowTexts(products, R.id.name).size == 3 }
        // Choosing a product and confirming finishes the filter screen and reloads the list for
        // that product only.
        row(products, R.id.name, "商用净水器 RO-400").findViewById<View>(R.id.faultRootView).performClick()
        find.findViewById<View>(R.id.next1).performClick()
        assertTrue(find.isFinishing)
        waitUntil { rowTexts(rows, R.id.tvFaultName) == listOf("净水器出水慢") }
        list.findViewById<View>(R.id.screent).performClick()
        val again = launchStarted(FaultFindActivity::class.java).findViewById<RecyclerView>(R.id.faultFindList)
        waitUntil { rowTexts(again, R.id.name).size == 3 }
        // Reopening the filter shows the earlier product still marked by the bj_s background.
        assertEquals(R.mipmap.bj_s, shadowOf(row(again, R.id.name, "商用净水器 RO-400").findViewById<View>(R.id.imageSelect).background).createdFromResId)

        row(rows, R.id.tvFaultName, "净水器出水慢").findViewById<View>(R.id.falutRootView).performClick()
        val detail = launchStarted(FaultDetailsActivity::class.java)
        val files = detail.findViewById<RecyclerView>(R.id.docList)
        waitUntil { rowTexts(files, R.id.tvTitle) == listOf("滤芯更换示意图.png") }
        assertEquals("更换PP棉滤芯，必要时更换RO膜", detail.textOf(R.id.tvDealDes))
        // sc_n marks a fault that is not yet a favourite.
        assertEquals(R.mipmap.sc_n, shadowOf(detail.findViewById<View>(R.id.collectImage).background).createdFromResId)

        detail.findViewById<View>(R.id.collectLy).performClick()
        waitUntil { shadowOf(detail.findViewById<View>(R.id.collectImage).background).createdFromResId == R.mipmap.sc_s }
        // Fault favourites and likes are both stored with linktype 1.
        assertTrue(standIn.server.table("collects").any { it["linkuid"].asString == "flt-002" && it["linktype"].asInt == 1 })
        detail.findViewById<View>(R.id.zanLY).performClick()
        waitUntil { shadowOf(detail.findViewById<View>(R.id.zanImage).background).createdFromResId == R.mipmap.zan_s }
        assertTrue(standIn.server.table("greats").any { it["linkuid"].asString == "flt-002" && it["linktype"].asInt == 1 })

        files.getChildAt(0).findViewById<View>(R.id.docRoortView).performClick()
        val doc = launchStarted(DocDetailsActivity::class.java)
        // The document screen's web view loads the server address, then upload/km/ and the
        // attachment's file name.
        assertEquals(standIn.server.url() + "upload/km/flt-002-steps.png", doc.findViewById<WebView>(R.id.webView).url)
    }

    @Test
    fun knowledgeOpensByClassWithFavouriteLikeAttachmentAndHistory() {
        KnowledgListActivity.start(hostActivity())
        val list = launchStarted(KnowledgListActivity::class.java)
        val cards = list.findViewById<RecyclerView>(R.id.knowRecyclerView)
        waitUntil { rowTexts(cards, R.id.tvTitle).size == 3 }
        // The class rows form a RecyclerView nested inside each product card.
        val classes = row(cards, R.id.tvTitle, "商用空调 KFR-72LW").findViewById<RecyclerView>(R.id.recyclerView)
        row(classes, R.id.tvTitle1, "安装指南 (1)").findViewById<View>(R.id.rootView11).performClick()

        val detail = launchStarted(KnowDetilsActivity::class.java)
        val items = detail.findViewById<RecyclerView>(R.id.knowRecycle)
        waitUntil { rowTexts(items, R.id.tvName) == listOf("KFR-72LW 安装规范（2024版）") }
        val item = items.getChildAt(0)
        // This item starts liked (zan_s), so the click below removes the like: the icon turns to
        // zan_n and greats keeps no row for it.
        assertEquals(R.mipmap.zan_s, shadowOf(item.findViewById<View>(R.id.zanImage).background).createdFromResId)
        item.findViewById<View>(R.id.collectLy).performClick()
        waitUntil { shadowOf(items.getChildAt(0).findViewById<View>(R.id.collectImage).background).createdFromResId == R.mipmap.sc_s }
        items.getChildAt(0).findViewById<View>(R.id.zanLY).performClick()
        waitUntil { shadowOf(items.getChildAt(0).findViewById<View>(R.id.zanImage).background).createdFromResId == R.mipmap.zan_n }
        // Knowledge favourites use linktype 2.
        assertTrue(standIn.server.table("collects").any { it["linkuid"].asString == "kw-001" && it["linktype"].asInt == 2 })
        assertTrue(standIn.server.table("greats").none { it["linkuid"].asString == "kw-001" })

        val files = items.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        row(files, R.id.tvTitle, "安装规范.pdf").findViewById<View>(R.id.docRoortView).performClick()
        // A PDF attachment is not shown in the app; it goes out as an ACTION_VIEW intent with the
        // file URL as data.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(standIn.server.url() + "upload/km/kw-001.pdf", open.dataString)

        // imageRight opens the history screen, which lists the older edition of the item.
        detail.findViewById<View>(R.id.imageRight).performClick()
        val history = launchStarted(KnowDetilsHistoryActivity::class.java)
        val old = history.findViewById<RecyclerView>(R.id.knowRecycle)
        waitUntil { rowTexts(old, R.id.tvName) == listOf("KFR-72LW 安装规范（2021版）") }
    }

    @Test
    fun partStockIsQueriedByNameAndPartAndTheWarehouseShownOnTheMap() {
        PartQueryActivity.start(hostActivity())
        val list = launchStarted(PartQueryActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val all = standIn.server.table("stock").size
        // The unfiltered list has one row per stock record on the server.
        waitUntil { rowTexts(rows, R.id.name).size == all }

        list.findViewById<View>(R.id.screent).performClick()
        val find = launchStarted(PartQueryFindActivity::class.java)
        val parts = find.findViewById<RecyclerView>(R.id.partList)
        find.findViewById<EditText>(R.id.editFind).setText("滤芯")
        // This search runs on the keyboard's search action, not on a button.
        find.findViewById<EditText>(R.id.editFind).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { rowTexts(parts, R.id.name) == listOf("PP棉滤芯") }
        parts.getChildAt(0).findViewById<View>(R.id.partRootView).performClick()
        find.findViewById<View>(R.id.nextfind).performClick()
        val stock = standIn.server.table("stock").filter { it["partsuid"].asString == "pt-004" }
        // After the part is chosen, the list holds one row per stock record of that part, each
        // named after it.
        waitUntil { rowTexts(rows, R.id.name) == stock.map { "PP棉滤芯" } }

        // A stock record points at its warehouse through whuid, which is matched against the
        // warehouse's ouid.
        val warehouse = standIn.server.table("warehouses").first { it["ouid"].asString == stock[0]["whuid"].asString }
        val address = warehouse["address"].asString
        // The book is filled before the map screen opens, so geocoding the warehouse address finds
        // these coordinates.
        DeviceGeocoder.book = listOf(Address(Locale.CHINA).apply {
            setAddressLine(0, address)
            latitude = warehouse["lat"].asDouble
            longitude = warehouse["lng"].asDouble
        })
        assertEquals(address, rowTexts(rows, R.id.address)[0])
        rows.getChildAt(0).findViewById<View>(R.id.addressLy).performClick()
        val map = launchStarted(LocationMapActivity::class.java)
        // The map screen shows the address it was given in tvAddress.
        assertEquals(address, map.textOf(R.id.tvAddress))
        val overlays = map.findViewById<MapView>(R.id.bmapView).map.overlays
        // The marker appears after setup, so the test waits for the first overlay.
        waitUntil { overlays.isNotEmpty() }
        // The first overlay is the marker at the geocoded point, compared to within 1e-6 degrees.
        val mark = (overlays[0] as MarkerOptions).position
        assertEquals(warehouse["lat"].asDouble, mark.latitude, 1e-6)
        assertEquals(warehouse["lng"].asDouble, mark.longitude, 1e-6)
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        FaultListActivity.start(hostActivity())
        val list = launchStarted(FaultListActivity::class.java)
        waitUntil { rowTexts(list.findViewById(R.id.faultRecyclerView), R.id.tvFaultName).isNotEmpty() }
        list.findViewById<EditText>(R.id.editFind).setText("没有这种故障")
        list.findViewById<View>(R.id.tvFind).performClick()
        // An empty result is announced by a toast and leaves the list empty.
        waitUntil { latestToastText() == "未查询到符合条件的相关信息" }
        assertTrue(rowTexts(list.findViewById(R.id.faultRecyclerView), R.id.tvFaultName).isEmpty())
    }

    @Test
    fun anAddressTheGeocoderDoesNotKnowIsSaidAndNotMarked() {
        // An empty book makes every lookup return no address.
        DeviceGeocoder.book = listOf()
        LocationMapActivity.start(hostActivity(), "无此地址", "无此地址")
        val map = launchStarted(LocationMapActivity::class.java)
        waitUntil { latestToastText() == "未找到该地址的位置" }
        assertTrue(map.findViewById<MapView>(R.id.bmapView).map.overlays.isEmpty())
    }

    /** The device's geocoder, knowing the seed's warehouse addresses. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        /**
         * Matches the first address line exactly and caps the result at max entries.
         */
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = book.filter { it.getAddressLine(0) == name }.take(max)

        companion object {
            // Shared by every test in the process, so each test that opens the map screen sets it
            // first.
            var book = listOf<Address>()
        }
    }
}
