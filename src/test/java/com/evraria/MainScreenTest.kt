/*
 * Drives the main activity end to end under Robolectric, against a local server whose first queued
 * answer is a token. Each test seeds scan records straight into the Room database, then starts the
 * activity, grants permissions and waits until a token is stored, so the pages that load history
 * start from a settled state. Pages are reached through the fragment manager, lists through their
 * RecyclerView adapters and tabs through the bar's ids. Picking pictures, choosing menu items and
 * granting permissions go through TestSupport helpers.
 */
package com.evraria

import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evraria.module_main.R
import com.evraria.module_main.activity.MainCharacterRecognitionActivity
import com.evraria.module_main.activity.MainImageCropperActivity
import com.evraria.module_main.activity.MainImageDiscernActivity
import com.evraria.module_main.databinding.AdapterMainWordHistoryBinding
import com.evraria.module_main.entity.TranslateEntity
import com.blankj.utilcode.util.GsonUtils
import java.text.SimpleDateFormat
import java.util.Locale
import com.evraria.module_main.activity.MainTranslateActivity
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.fragment.MainHomeFragment
import com.evraria.module_main.fragment.MainMineFragment
import com.evraria.module_main.fragment.MainToolFragment
import com.evraria.module_main.fragment.MainWordFragment
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.utils.OCRKeyUtils
import com.evraria.module_splash.SplaceMainActivity
import com.evraria.support.RecordingMediaProvider
import com.evraria.support.TestSupport
import com.evraria.support.TestSupport.answer
import com.evraria.support.TestSupport.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.evraria.module_splash.R as SplashR

/** The main screen, its bar and its four pages. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: MockWebServer
    private lateinit var activity: SplaceMainActivity

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // The answer is queued before any activity starts because start blocks until this token
        // has been stored.
        server.answer("""{"access_token":"fresh-token","expires_in":2592000}""")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun start(vararg records: ScanEntity) {
        // Records are inserted before the activity exists, so the pages find them on their first
        // query.
        runBlocking { records.forEach { ScanDataBase.getDataBase().dao().insertScan(it) } }
        activity = Robolectric.buildActivity(SplaceMainActivity::class.java).setup().get()
        TestSupport.grantPermissions(activity)
        // Blocks until the start-up token answer has been stored; without this wait, later
        // assertions could race the network callback.
        idleUntil { OCRKeyUtils.getAccessToken().isNotEmpty() }
    }

    /**
     * Finds the first attached fragment of type F; requireView throws if that page has no view
     * yet.
     */
    private inline fun <reified F : Fragment> page(): View =
        activity.supportFragmentManager.fragments.first { it is F }.requireView()

    private fun rows(page: View) = page.findViewById<RecyclerView>(R.id.rvHistory).adapter!!

    private fun tab(index: Int) = activity.findViewById<TextView>(
        listOf(SplashR.id.tvTab0, SplashR.id.tvTab1, SplashR.id.tvTab2, SplashR.id.tvTab3)[index])

    @Test
    fun startShowsTheTabsAndFetchesAToken() {
        start()
        assertEquals(listOf("首页", "全部文档", "工具箱", "我的"), (0..3).map { tab(it).text.toString() })
        // The first request the server recorded must be the token request, sent with client_id
        // "key".
        val request = server.takeRequest()
        assertEquals("/oauth/2.0/token", request.requestUrl.encodedPath())
        assertEquals("key", request.requestUrl.queryParameter("client_id"))
        assertEquals("fresh-token", OCRKeyUtils.getAccessToken())
    }

    @Test
    fun minePageShowsItsTitle() {
        start()
        assertEquals("我的", ((page<MainMineFragment>() as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aTabClickShowsItsPageAndTheBarHighlightsIt() {
        start()
        tab(2).performClick()
        // The pager moves on a later main-loop pass, so the test waits for the change before
        // checking the bar's highlight.
        idleUntil { activity.binding.vpFragmentPage.currentItem == 2 }
        assertTrue(tab(2).isSelected)
        assertFalse(tab(0).isSelected)
    }

    @Test
    fun theCameraButtonSavesThePhotoOrToastsACancel() {
        // The recording provider is registered under the MediaStore authority, so it captures what
        // the camera flow inserts into the album, along with the written file.
        val album = Robolectric.setupContentProvider(RecordingMediaProvider::class.java, MediaStore.AUTHORITY)
        start()
        activity.findViewById<View>(SplashR.id.tvCenter).performClick()
        idleUntil { true }
        TestSupport.pickPicture(TestSupport.picture())
        idleUntil { ShadowToast.getTextOfLatestToast() == "已保存" }
        assertEquals(1, album.inserted.size)
        // saved/1 is the first URI the recording provider hands out; the file stored behind it
        // must decode to an image 40 pixels wide.
        assertEquals(40, BitmapFactory.decodeFile(album.file(Uri.parse("saved/1")).path).width)
        activity.findViewById<View>(SplashR.id.tvCenter).performClick()
        idleUntil { true }
        // Calls the picture selector's cancel callback directly, as if the user had backed out, to
        // reach the cancel toast.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
        idleUntil { ShadowToast.getTextOfLatestToast() == "已取消" }
    }

    @Test
    fun homeShowsTheFiveNewestRecordsAndItsIdCardEntryOpensTheCropPageWith111() {
        // Six records with creation times 1 to 6, all of kind 107; the home list must settle at
        // five rows out of these six.
        start(*(1..6).map { ScanEntity(107, "", "text $it", creationTime = it.toLong()) }.toTypedArray())
        val home = page<MainHomeFragment>()
        idleUntil { rows(home).itemCount == 5 }
        home.findViewById<View>(R.id.tvIdCard).performClick()
        idleUntil { true }
        val picture = TestSupport.picture()
        TestSupport.pickPicture(picture)
        // The ID card entry passes the picked path and kind 111 on to the crop page instead of
        // going straight to recognition.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainImageCropperActivity::class.java.name, started.component!!.className)
        assertEquals(picture, started.getStringExtra("CROPPER_IMAGE_KEY"))
        assertEquals(111, started.getIntExtra("CROPPER_CONFIG_KEY", 0))
    }

    @Test
    fun toolEntriesOpenRecognitionOrTranslationAndItListsOnlyToolRecords() {
        start()
        val tool = page<MainToolFragment>()
        idleUntil { rows(tool).itemCount == 1 }
        // With nothing stored, the tool list still holds one row, of view type -1.
        assertEquals(-1, rows(tool).getItemViewType(0))
        runBlocking {
            ScanDataBase.getDataBase().dao().insertScan(ScanEntity(107, "", "text"))
            ScanDataBase.getDataBase().dao().insertScan(ScanEntity(202, "", "cat"))
        }
        // After inserting one 107 record and one 202 record, the list must hold exactly one row,
        // of type 0, so only one of the two new records is listed here.
        idleUntil { rows(tool).itemCount == 1 && rows(tool).getItemViewType(0) == 0 }
        tool.findViewById<View>(R.id.ivAnimal).performClick()
        idleUntil { true }
        TestSupport.pickPicture(TestSupport.picture())
        val recognition = shadowOf(activity).nextStartedActivity
        assertEquals(MainCharacterRecognitionActivity::class.java.name, recognition.component!!.className)
        // The animal entry carries kind 202 to recognition, the same kind as the record that
        // showed up in the tool list.
        assertEquals(202, recognition.getIntExtra("CHARACTER_CONFIG_KEY", 0))
        tool.findViewById<View>(R.id.ivTextTranslate).performClick()
        // Translation opens at once, with no picture picked first.
        assertEquals(MainTranslateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun documentsListEverythingAndTheCategoryMenuFiltersByKind() {
        start(ScanEntity(107, "", "text", creationTime = 1), ScanEntity(111, "", "card", creationTime = 2))
        tab(1).performClick()
        val documents = page<MainWordFragment>()
        idleUntil { rows(documents).itemCount == 2 }
        documents.findViewById<View>(R.id.ivConfigType).performClick()
        idleUntil { true }
        // Choosing the ID card category keeps only the 111 record, so the count drops from two to
        // one.
        TestSupport.clickMenuItem(activity, "身份证")
        idleUntil { rows(documents).itemCount == 1 }
    }

    @Test
    fun historyRowsShowTitleDateTimeAndCoverAndOpenTheirRecord() {
        val json = GsonUtils.toJson(TranslateEntity(300, "", "zh", "en", "你好", "hello"))
        // The time is parsed in the default time zone, so the expected row text is exactly the
        // string parsed here.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2026-03-04 05:06:07")!!.time
        // The translation record is one millisecond newer, so it must appear first and the card
        // record second.
        start(ScanEntity(111, TestSupport.picture(), "card", creationTime = time), ScanEntity(300, "", json, creationTime = time + 1))
        val list = page<MainHomeFragment>().findViewById<RecyclerView>(R.id.rvHistory)
        // Waits for both adapter items and for both row views to be laid out, because the rows'
        // views are read directly below.
        idleUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val texts = (0..1).map { row ->
            val binding = AdapterMainWordHistoryBinding.bind(list.getChildAt(row))
            listOf(binding.tvName.text.toString(), binding.tvTime.text.toString())
        }
        // The translation row's title is built from the language codes in its JSON, and the card
        // row's title from the kind and the record's date.
        assertEquals(listOf(listOf("文本翻译 中文——>英语", "2026-03-04 05:06:07"), listOf("身份证 2026-03-04", "2026-03-04 05:06:07")), texts)
        list.getChildAt(1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(MainImageDiscernActivity::class.java.name, detail.component!!.className)
        // Row 1 holds the card record, the first one inserted, and the detail page must receive id
        // 1 for it.
        assertEquals(1, detail.getIntExtra("CHARACTER_ID_KEY", 0))
    }
}
