/*
 * Drives the translation screen and the record detail screen under Robolectric against a local
 * server, then checks the requests sent, the result dialog, the clipboard and the stored records.
 * setUp starts the server, which also empties the preferences and the database, and stores a
 * token, so each test begins with no records and a known access token. openTranslate opens the
 * text mode, openDetail inserts a record and opens its page, and idleUntil runs the main looper
 * until work done on other threads shows up.
 */
package com.evraria

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.evraria.module_main.R
import com.evraria.module_main.activity.MainImageDiscernActivity
import com.evraria.module_main.activity.MainTranslateActivity
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.TranslateEntity
import com.evraria.module_main.room.ScanDataBase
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
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Text translation and the record detail page. */
@RunWith(RobolectricTestRunner::class)
class TranslateAndDetailTest {
    private lateinit var server: MockWebServer
    /**
     * Lazy, because JUnit builds the test object before setUp runs; an eager value would fetch the
     * database instance that setUp then closes.
     */
    private val dao by lazy { ScanDataBase.getDataBase().dao() }

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.storeToken()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun openTranslate(): MainTranslateActivity {
        // False opens the text mode; the picture test passes true through start instead.
        val intent = Intent().putExtra("CHARACTER_IMAGE_KEY", false)
        return Robolectric.buildActivity(MainTranslateActivity::class.java, intent).setup().get()
    }

    /**
     * The dialog's views sit in the activity's decor view, and the waits use ?. because they are
     * absent until the dialog shows.
     */
    private fun <T : View> MainTranslateActivity.dialogView(id: Int) = window.decorView.findViewById<T>(id)

    @Test
    fun textIsTranslatedShownInTheDialogAndStoredAsARecord() {
        val activity = openTranslate()
        activity.binding.btnSelectTo.performClick()
        // A condition that is already true runs the looper once, enough for the language menu to
        // open before an item is clicked.
        idleUntil { true }
        TestSupport.clickMenuItem(activity, "日语")
        activity.binding.tvText.setText("你好\n世界")
        // Two trans_result entries are expected to be joined by a newline, giving こんにちは\nせかい in
        // the dialog.
        server.answer("""{"log_id":1,"result":{"from":"zh","to":"jp","trans_result":[{"src":"你好","dst":"こんにちは"},{"src":"世界","dst":"せかい"}]}}""")
        activity.binding.btnTranslate.performClick()
        idleUntil { activity.dialogView<TextView>(R.id.tvContent)?.text?.isNotEmpty() == true }
        assertEquals("こんにちは\nせかい", activity.dialogView<TextView>(R.id.tvContent).text.toString())
        assertEquals(View.GONE, activity.dialogView<View>(R.id.llFrom).visibility)
        val request = server.takeRequest().requestUrl
        // from stays auto since only the target was picked, to comes from the chosen menu item,
        // and the token is the one setUp stored.
        assertEquals(listOf("/rpc/2.0/mt/texttrans/v1", "你好\n世界", "auto", "jp", "test-token"), listOf(request.encodedPath(),
            request.queryParameter("q"), request.queryParameter("from"), request.queryParameter("to"), request.queryParameter("access_token")))

        // The record is written off the main thread, so the test waits until the query sees it.
        idleUntil { runBlocking { dao.queryAllScan() }.isNotEmpty() }
        val record = runBlocking { dao.queryAllScan() }.first()
        assertEquals(300, record.scanConfig)
        val content = GsonUtils.fromJson(record.content, TranslateEntity::class.java)
        // The record keeps the requested from, auto, not the zh the server reported.
        assertEquals(listOf("auto", "jp", "你好\n世界", "こんにちは\nせかい"),
            listOf(content.from, content.to, content.translateFrom, content.translateTo))

        activity.dialogView<View>(R.id.ivToCopy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("こんにちは\nせかい", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aPictureIsUploadedItsTranslationShownAndStoredAsARecord() {
        val picture = TestSupport.picture()
        val caller = openTranslate()
        // start only fires an intent from the caller; the shadow hands it back so the picture mode
        // can be built from it.
        MainTranslateActivity.start(caller, true, picture)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(MainTranslateActivity::class.java, intent).setup().get()
        server.answer("""{"error_code":0,"error_msg":"success","data":{"from":"zh","to":"en","sumSrc":"你好","sumDst":"hello"}}""")
        activity.binding.btnTranslate.performClick()
        idleUntil { activity.dialogView<TextView>(R.id.tvContent)?.text?.isNotEmpty() == true }
        // In picture mode sumSrc goes to tvFrom and sumDst to tvContent.
        assertEquals(listOf("你好", "hello"), listOf(activity.dialogView<TextView>(R.id.tvFrom).text.toString(),
            activity.dialogView<TextView>(R.id.tvContent).text.toString()))
        val request = server.takeRequest()
        assertEquals("/file/2.0/mt/pictrans/v1", request.requestUrl.encodedPath())
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        // ISO-8859-1 maps each byte to one char, so the PNG's bytes can be searched for as a
        // substring of the multipart body.
        val body = String(request.body.readByteArray(), Charsets.ISO_8859_1)
        assertTrue(body.contains(String(File(picture).readBytes(), Charsets.ISO_8859_1)))

        idleUntil { runBlocking { dao.queryAllScan() }.isNotEmpty() }
        val record = runBlocking { dao.queryAllScan() }.first()
        // A picture translation is stored as kind 301 with the picture's path, against 300 for
        // text.
        assertEquals(listOf(301, picture), listOf(record.scanConfig, record.imagePath))
    }

    @Test
    fun emptyTextTranslationErrorsAndBack() {
        val activity = openTranslate()
        activity.binding.btnTranslate.performClick()
        // An empty text is refused with a toast before any request, so no answer is queued for it.
        assertEquals("请输入翻译原文", ShadowToast.getTextOfLatestToast())
        activity.binding.tvText.setText("hello")
        // Error code 54004 must map to its own toast; the wait is needed because the reply arrives
        // off the main thread.
        server.answer("""{"log_id":1,"error_code":54004,"error_msg":"balance"}""")
        activity.binding.btnTranslate.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "账户余额不足" }
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    private fun openDetail(record: ScanEntity): MainImageDiscernActivity {
        // insertScan gives the new row id as a Long, and the page takes the id as an Int extra.
        val id = runBlocking { dao.insertScan(record) }.toInt()
        val intent = Intent().putExtra("CHARACTER_ID_KEY", id)
        val activity = Robolectric.buildActivity(MainImageDiscernActivity::class.java, intent).setup().get()
        // The page loads the record asynchronously, so the caller gets it only once the result
        // text is filled.
        idleUntil { activity.binding.tvResult.text.isNotEmpty() }
        return activity
    }

    @Test
    fun theDetailPageShowsTheRecordByKind() {
        // Kind 111 shows its title and the crop view, and its content as stored.
        val card = openDetail(ScanEntity(111, TestSupport.picture(), "姓名：张三"))
        assertEquals("身份证", card.binding.titleBar.title.toString())
        assertTrue(card.binding.ivCrop.visibility == View.VISIBLE)
        assertEquals("姓名：张三", card.binding.tvResult.text.toString())

        // For kind 300 the content is a TranslateEntity's JSON, which the page unpacks: 你好 and
        // hello become 原文：\n你好\n译文：\nhello.
        val json = GsonUtils.toJson(TranslateEntity(300, "", "zh", "en", "你好", "hello"))
        val translation = openDetail(ScanEntity(300, "", json))
        assertEquals("文本翻译", translation.binding.titleBar.title.toString())
        assertFalse(translation.binding.ivCrop.visibility == View.VISIBLE)
        assertEquals("原文：\n你好\n译文：\nhello", translation.binding.tvResult.text.toString())
    }
}
