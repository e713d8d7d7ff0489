package com.renrotro.fsm.knowledge

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KnowledgeBaseTest.DeviceGeocoder::class])
class KnowledgeBaseTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun session() {
        standIn.login()
        // the launch screen stores the file address (AppSysPara sys_file_url) that image and attachment paths hang on
        getConfig(app).image_address = standIn.server.url()
    }

    @Test
    fun faultsAreSearchedByNameAndProductAndOpenWithFavouriteLikeAndAttachment() {
        FaultListActivity.start(home())
        val list = next(FaultListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.faultRecyclerView)
        waitUntil { texts(rows, R.id.tvFaultName).size == 3 }

        list.findViewById<EditText>(R.id.editFind).setText("不制冷")
        list.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(rows, R.id.tvFaultName) == listOf("空调不制冷") }

        list.findViewById<EditText>(R.id.editFind).setText("")
        list.findViewById<View>(R.id.tvFind).performClick()
        list.findViewById<View>(R.id.screent).performClick()
        val find = next(FaultFindActivity::class.java)
        val products = find.findViewById<RecyclerView>(R.id.faultFindList)
        waitUntil { texts(products, R.id.name).size == 3 }
        row(products, R.id.name, "商用净水器 RO-400").findViewById<View>(R.id.faultRootView).performClick()
        find.findViewById<View>(R.id.next1).performClick()
        assertTrue(find.isFinishing)
        waitUntil { texts(rows, R.id.tvFaultName) == listOf("净水器出水慢") }
        list.findViewById<View>(R.id.screent).performClick()
        val again = next(FaultFindActivity::class.java).findViewById<RecyclerView>(R.id.faultFindList)
        waitUntil { texts(again, R.id.name).size == 3 }
        assertEquals(R.mipmap.bj_s, shadowOf(row(again, R.id.name, "商用净水器 RO-400").findViewById<View>(R.id.imageSelect).background).createdFromResId)

        row(rows, R.id.tvFaultName, "净水器出水慢").findViewById<View>(R.id.falutRootView).performClick()
        val detail = next(FaultDetailsActivity::class.java)
        val files = detail.findViewById<RecyclerView>(R.id.docList)
        waitUntil { texts(files, R.id.tvTitle) == listOf("滤芯更换示意图.png") }
        assertEquals("更换PP棉滤芯，必要时更换RO膜", detail.findViewById<TextView>(R.id.tvDealDes).text.toString())
        assertEquals(R.mipmap.sc_n, shadowOf(detail.findViewById<View>(R.id.collectImage).background).createdFromResId)

        detail.findViewById<View>(R.id.collectLy).performClick()
        waitUntil { shadowOf(detail.findViewById<View>(R.id.collectImage).background).createdFromResId == R.mipmap.sc_s }
        assertTrue(standIn.server.table("collects").any { it["linkuid"].asString == "flt-002" && it["linktype"].asInt == 1 })
        detail.findViewById<View>(R.id.zanLY).performClick()
        waitUntil { shadowOf(detail.findViewById<View>(R.id.zanImage).background).createdFromResId == R.mipmap.zan_s }
        assertTrue(standIn.server.table("greats").any { it["linkuid"].asString == "flt-002" && it["linktype"].asInt == 1 })

        files.getChildAt(0).findViewById<View>(R.id.docRoortView).performClick()
        val doc = next(DocDetailsActivity::class.java)
        assertEquals(standIn.server.url() + "upload/km/flt-002-steps.png", doc.findViewById<WebView>(R.id.webView).url)
    }

    @Test
    fun knowledgeOpensByClassWithFavouriteLikeAttachmentAndHistory() {
        KnowledgListActivity.start(home())
        val list = next(KnowledgListActivity::class.java)
        val cards = list.findViewById<RecyclerView>(R.id.knowRecyclerView)
        waitUntil { texts(cards, R.id.tvTitle).size == 3 }
        val classes = row(cards, R.id.tvTitle, "商用空调 KFR-72LW").findViewById<RecyclerView>(R.id.recyclerView)
        row(classes, R.id.tvTitle1, "安装指南 (1)").findViewById<View>(R.id.rootView11).performClick()

        val detail = next(KnowDetilsActivity::class.java)
        val items = detail.findViewById<RecyclerView>(R.id.knowRecycle)
        waitUntil { texts(items, R.id.tvName) == listOf("KFR-72LW 安装规范（2024版）") }
        val item = items.getChildAt(0)
        assertEquals(R.mipmap.zan_s, shadowOf(item.findViewById<View>(R.id.zanImage).background).createdFromResId)
        item.findViewById<View>(R.id.collectLy).performClick()
        waitUntil { shadowOf(items.getChildAt(0).findViewById<View>(R.id.collectImage).background).createdFromResId == R.mipmap.sc_s }
        items.getChildAt(0).findViewById<View>(R.id.zanLY).performClick()
        waitUntil { shadowOf(items.getChildAt(0).findViewById<View>(R.id.zanImage).background).createdFromResId == R.mipmap.zan_n }
        assertTrue(standIn.server.table("collects").any { it["linkuid"].asString == "kw-001" && it["linktype"].asInt == 2 })
        assertTrue(standIn.server.table("greats").none { it["linkuid"].asString == "kw-001" })

        val files = items.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        row(files, R.id.tvTitle, "安装规范.pdf").findViewById<View>(R.id.docRoortView).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(standIn.server.url() + "upload/km/kw-001.pdf", open.dataString)

        detail.findViewById<View>(R.id.imageRight).performClick()
        val history = next(KnowDetilsHistoryActivity::class.java)
        val old = history.findViewById<RecyclerView>(R.id.knowRecycle)
        waitUntil { texts(old, R.id.tvName) == listOf("KFR-72LW 安装规范（2021版）") }
    }

    @Test
    fun partStockIsQueriedByNameAndPartAndTheWarehouseShownOnTheMap() {
        PartQueryActivity.start(home())
        val list = next(PartQueryActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val all = standIn.server.table("stock").size
        waitUntil { texts(rows, R.id.name).size == all }

        list.findViewById<View>(R.id.screent).performClick()
        val find = next(PartQueryFindActivity::class.java)
        val parts = find.findViewById<RecyclerView>(R.id.partList)
        find.findViewById<EditText>(R.id.editFind).setText("滤芯")
        find.findViewById<EditText>(R.id.editFind).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { texts(parts, R.id.name) == listOf("PP棉滤芯") }
        parts.getChildAt(0).findViewById<View>(R.id.partRootView).performClick()
        find.findViewById<View>(R.id.nextfind).performClick()
        val stock = standIn.server.table("stock").filter { it["partsuid"].asString == "pt-004" }
        waitUntil { texts(rows, R.id.name) == stock.map { "PP棉滤芯" } }

        val warehouse = standIn.server.table("warehouses").first { it["ouid"].asString == stock[0]["whuid"].asString }
        val address = warehouse["address"].asString
        DeviceGeocoder.book = listOf(Address(Locale.CHINA).apply {
            setAddressLine(0, address)
            latitude = warehouse["lat"].asDouble
            longitude = warehouse["lng"].asDouble
        })
        assertEquals(address, texts(rows, R.id.address)[0])
        rows.getChildAt(0).findViewById<View>(R.id.addressLy).performClick()
        val map = next(LocationMapActivity::class.java)
        assertEquals(address, map.findViewById<TextView>(R.id.tvAddress).text.toString())
        val overlays = map.findViewById<MapView>(R.id.bmapView).map.overlays
        waitUntil { overlays.isNotEmpty() }
        val mark = (overlays[0] as MarkerOptions).position
        assertEquals(warehouse["lat"].asDouble, mark.latitude, 1e-6)
        assertEquals(warehouse["lng"].asDouble, mark.longitude, 1e-6)
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        FaultListActivity.start(home())
        val list = next(FaultListActivity::class.java)
        waitUntil { texts(list.findViewById(R.id.faultRecyclerView), R.id.tvFaultName).isNotEmpty() }
        list.findViewById<EditText>(R.id.editFind).setText("没有这种故障")
        list.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未查询到符合条件的相关信息" }
        assertTrue(texts(list.findViewById(R.id.faultRecyclerView), R.id.tvFaultName).isEmpty())
    }

    @Test
    fun anAddressTheGeocoderDoesNotKnowIsSaidAndNotMarked() {
        DeviceGeocoder.book = listOf()
        LocationMapActivity.start(home(), "无此地址", "无此地址")
        val map = next(LocationMapActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() == "未找到该地址的位置" }
        assertTrue(map.findViewById<MapView>(R.id.bmapView).map.overlays.isEmpty())
    }

    /** The screen the home tiles start from. */
    private fun home(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The text of view id in each row the list shows, after a layout pass. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun row(list: RecyclerView, id: Int, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id).text.toString() == text }

    /** The device's geocoder, knowing the seed's warehouse addresses. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = book.filter { it.getAddressLine(0) == name }.take(max)

        companion object {
            var book = listOf<Address>()
        }
    }
}
