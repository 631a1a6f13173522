/*
 * Runs the crop and recognition pages against a local server that plays back queued answers.
 * recognise stores a token, queues one answer, opens the recognition page for a kind and waits
 * until the page shows text or a new toast appears. Each recognition test then checks the
 * request's path and form, the text shown, the toast raised and the records that reached the Room
 * database. The last test covers the crop page, which writes a JPEG and hands it on with the same
 * kind.
 */
package com.evraria

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.evraria.module_main.activity.MainCharacterRecognitionActivity
import com.evraria.module_main.activity.MainImageCropperActivity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.utils.OCRKeyUtils
import com.evraria.support.RecordingMediaProvider
import com.evraria.support.TestSupport
import com.evraria.support.TestSupport.answer
import com.evraria.support.TestSupport.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The crop page and the recognition page with the API's answers from a local server. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest {
    private lateinit var server: MockWebServer
    /**
     * Created lazily, once per test instance, so every page opened in a test gets the same path,
     * which stored records must carry back unchanged.
     */
    private val picture by lazy { TestSupport.picture() }

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Opening the page is enough to start recognition: it reads the picture path and kind from
     * these extras and sends its request with no further action.
     */
    private fun open(config: Int) = Robolectric.buildActivity(
        MainCharacterRecognitionActivity::class.java,
        Intent().putExtra("CHARACTER_IMAGE_KEY", picture).putExtra("CHARACTER_CONFIG_KEY", config)
    ).setup().get()

    /** Opens the page for [config] with [answer] from the API, once it shows a result or a toast. */
    private fun recognise(config: Int, answer: String, code: Int = 200): MainCharacterRecognitionActivity {
        TestSupport.storeToken()
        server.answer(answer, code)
        // Toasts are counted before opening, so the wait below notices a new toast even when its
        // text repeats an earlier one.
        val toasts = ShadowToast.shownToastCount()
        val activity = open(config)
        idleUntil { activity.binding.etContent.text.isNotEmpty() || ShadowToast.shownToastCount() > toasts }
        return activity
    }

    private val MainCharacterRecognitionActivity.shown get() = binding.etContent.text.toString()

    private fun records() = runBlocking { ScanDataBase.getDataBase().dao().queryAllScan() }

    @Test
    fun eachKindSendsThePictureShowsItsFormattedResultAndStoresIt() {
        // Each triple holds a kind, the answer the server returns for it and the exact text the
        // page must show; the vehicle licence case shows that labels missing from the answer print
        // as null.
        val kinds = listOf(
            Triple(107, """{"words_result":[{"words":"第一行"},{"words":"second"}],"words_result_num":2}""", "第一行\nsecond"),
            Triple(126, """{"words_result":[{"words":"123"},{"words":"456"}],"words_result_num":2}""", "123\n456"),
            Triple(111, """{"log_id":1,"words_result":{"姓名":{"words":"张三"},"性别":{"words":"男"},"民族":{"words":"汉"},"出生":{"words":"19900101"},"住址":{"words":"北京"},"公民身份号码":{"words":"110101199001011234"}}}""",
                "姓名：张三\n性别：男\n民族：汉\n出生：19900101\n住址：北京\n公民身份号码：110101199001011234"),
            Triple(112, """{"log_id":1,"result":{"bank_card_number":"6222 0200","bank_card_type":1,"bank_name":"工商银行","holder_name":"LI","valid_date":"12/30"}}""",
                "银行：工商银行\n银行卡卡号：6222 0200\n银行卡类型：借记卡\n有效期：12/30\n持卡人姓名：LI"),
            Triple(120, """{"log_id":1,"words_result":{"号牌号码":{"words":"京A12345"},"车辆类型":{"words":"小型轿车"},"所有人":{"words":"王五"}}}""",
                "车辆识别代号：null\n住址：null\n发证日期：null\n发证单位：null\n品牌型号：null\n车辆类型：小型轿车\n所有人：王五\n使用性质：null\n发动机号码：null\n号牌号码：京A12345\n注册日期：null"),
            Triple(122, """{"words_result":[{"color":"blue","number":"京A12345","probability":[0.9],"vertexes_location":[{"x":1,"y":2}]}]}""",
                "车牌颜色：蓝色车牌\n车牌号：京A12345"),
            Triple(200, """{"log_id":1,"result":[{"keyword":"猫","root":"动物","score":0.9,"baike_info":{}}],"result_num":1}""", "猫    相似度：0.9"),
            Triple(201, """{"log_id":1,"result":[{"name":"Acme","probability":0.8,"type":0,"location":{"left":1,"top":2,"width":3,"height":4}}],"result_num":1}""", "Acme    相似度：0.8"),
            Triple(202, """{"log_id":1,"result":[{"name":"熊猫","score":"0.7","baike_info":{}}],"result_num":1}""", "熊猫    相似度：0.7"),
            Triple(203, """{"log_id":1,"result":[{"name":"玫瑰","score":0.6,"baike_info":{}}],"result_num":1}""", "玫瑰    相似度：0.6"),
            Triple(205, """{"log_id":1,"color_result":"白色","location_result":{"left":1,"top":2,"width":3,"height":4},"result":[{"name":"轿车","score":0.5,"year":"2020","baike_info":{}}]}""",
                "轿车    年份2020    相似度：0.5"),
        )
        // Maps each kind to the API path its request must use.
        val paths = mapOf(107 to "ocr/v1/accurate_basic", 126 to "ocr/v1/numbers", 111 to "ocr/v1/idcard",
            112 to "ocr/v1/bankcard", 120 to "ocr/v1/vehicle_license", 122 to "ocr/v1/license_plate",
            200 to "image-classify/v2/advanced_general", 201 to "image-classify/v2/logo", 202 to "image-classify/v1/animal",
            203 to "image-classify/v1/plant", 205 to "image-classify/v1/car")
        for ((index, kind) in kinds.withIndex()) {
            val (config, answer, shown) = kind
            // recognise queues this kind's answer, so each pass of the loop consumes exactly one
            // answer and one request.
            assertEquals("kind $config", shown, recognise(config, answer).shown)
            val request = server.takeRequest()
            assertEquals("/rest/2.0/" + paths[config], request.requestUrl.encodedPath())
            val form = request.body.readUtf8()
            // The form body must carry the stored token and an image field at least 100 characters
            // long.
            assertTrue(form.contains("access_token=test-token") && Regex("image=[^&]{100,}").containsMatchIn(form))
            idleUntil { records().size > index } // the record is written after the result shows
            // The first record returned must belong to the kind just run, so the query has to
            // return the newest record first.
            val stored = records().first()
            assertEquals(listOf(config, picture, shown), listOf(stored.scanConfig, stored.imagePath, stored.content))
        }
    }

    @Test
    fun cardSidesPlateColoursAndCardTypesFormatAsTheirLabels() {
        // When only back-side labels are present, the ID card result lists the back fields instead
        // of the front ones.
        assertEquals("签发机关：北京市公安局\n签发日期：20200101\n失效日期：20400101", recognise(111,
            """{"log_id":1,"words_result":{"签发机关":{"words":"北京市公安局"},"签发日期":{"words":"20200101"},"失效日期":{"words":"20400101"}}}""").shown)
        assertEquals("检验记录：合格\n核定载质量：null\n整备质量：null\n外廓尺寸：null\n核定载人数：5人\n总质量：null\n" +
            "燃油类型：null\n准牵引总质量：null\n备注：null\n档案编号：null\n号牌号码：京A12345\n证芯编号：X1", recognise(120,
            """{"log_id":1,"words_result":{"检验记录":{"words":"合格"},"核定载人数":{"words":"5人"},"号牌号码":{"words":"京A12345"},"证芯编号":{"words":"X1"}}}""").shown)
        // Each plate adds a colour line and a number line; colour codes become labels, and a code
        // with no known colour gets the unknown-colour label.
        assertEquals("车牌颜色：黄绿双拼车牌\n车牌号：沪A1\n车牌颜色：未知颜色\n车牌号：沪B2", recognise(122,
            """{"words_result":[{"color":"yellow_green","number":"沪A1","probability":[],"vertexes_location":[]},{"color":"unknown","number":"沪B2","probability":[],"vertexes_location":[]}]}""").shown)
        // A card type of 9 falls outside the known types and is shown with the cannot-recognise
        // label.
        assertTrue(recognise(112, """{"log_id":1,"result":{"bank_card_number":"1","bank_card_type":9,"bank_name":"","holder_name":"","valid_date":""}}""")
            .shown.contains("银行卡类型：不能识别\n"))
    }

    @Test
    fun aBlankResultToastsAndStoresNothing() {
        // An empty word list and an empty words_result object both count as blank.
        recognise(107, """{"words_result":[],"words_result_num":0}""")
        assertEquals("获取为空", ShadowToast.getTextOfLatestToast())
        recognise(111, """{"log_id":1,"words_result":{}}""")
        assertEquals("获取为空", ShadowToast.getTextOfLatestToast())
        assertEquals(0, records().size)
    }

    @Test
    fun apiErrorsToastTheirMessages() {
        // Known error codes are shown with the page's own message rather than error_msg, while a
        // plain HTTP failure shows its body as it is.
        recognise(107, """{"error_code":216201,"error_msg":"image format error"}""")
        assertEquals("图片格式错误", ShadowToast.getTextOfLatestToast())
        recognise(120, """{"error_code":110,"error_msg":"Access token invalid"}""")
        assertEquals("Access Token失效", ShadowToast.getTextOfLatestToast())
        recognise(200, "service down", 503)
        assertEquals("service down", ShadowToast.getTextOfLatestToast())
        assertEquals(0, records().size)
    }

    @Test
    fun withoutAStoredTokenOneIsFetchedFirst() {
        // Both answers are queued up front: with no token stored, the page first requests one and
        // only then sends the recognition request using it.
        server.answer("""{"access_token":"new-token","expires_in":2592000}""")
        server.answer("""{"words_result":[{"words":"hello"}],"words_result_num":1}""")
        val activity = open(107)
        idleUntil { activity.binding.etContent.text.isNotEmpty() }
        assertEquals("/oauth/2.0/token", server.takeRequest().requestUrl.encodedPath())
        assertTrue(server.takeRequest().body.readUtf8().contains("access_token=new-token"))
        assertEquals("hello", activity.binding.etContent.text.toString())

        // Clearing preferences removes the new token, so each page opened below starts with a
        // token request again.
        SPUtils.getInstance().clear()
        // A rejected token request must surface its error_description in a toast.
        server.answer("""{"error":"invalid_client","error_description":"unknown client id"}""", 401)
        open(107)
        idleUntil { ShadowToast.getTextOfLatestToast()?.contains("unknown client id") == true }
        // An answer without access_token stores nothing and shows the restart message, so the
        // stored token stays empty.
        server.answer("""{"expires_in":0}""")
        open(107)
        idleUntil { ShadowToast.getTextOfLatestToast() == "请退出app重进" }
        assertEquals("", OCRKeyUtils.getAccessToken())
    }

    @Test
    fun saveWritesTheTextToDownloadsAndCopyPutsItOnTheClipboard() {
        // The recording provider captures the MediaStore insert that saving writes through.
        val downloads = Robolectric.setupContentProvider(RecordingMediaProvider::class.java, MediaStore.AUTHORITY)
        val page = recognise(111, """{"log_id":1,"words_result":{"姓名":{"words":"张三"}}}""")
        // Editing the text first shows that save and copy both use the field's current text rather
        // than the recognised one.
        page.binding.etContent.setText("edited text")
        page.binding.tvSave.performClick()
        // Idling the main looper for a second runs the work the click scheduled before the toast
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("保存到下载目录", ShadowToast.getTextOfLatestToast())
        val saved = downloads.inserted.single()
        // The file name is the kind's label, two dashes and a timestamp to the second, ending in
        // .txt.
        assertTrue(Regex("身份证--\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.txt").matches(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))
        assertEquals("Download", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("edited text", downloads.file(Uri.parse("saved/1")).readText())
        page.binding.tvCopy.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("edited text", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCropPageSavesAJpegAndOpensRecognitionWithTheSameKind() {
        val cropper = Robolectric.buildActivity(
            MainImageCropperActivity::class.java,
            Intent().putExtra("CROPPER_IMAGE_KEY", picture).putExtra("CROPPER_CONFIG_KEY", 111)
        ).setup().get()
        // The confirm button is taken to be the title bar's last child, and its text is checked
        // before clicking.
        val titleBar = cropper.binding.titleBar
        (titleBar.getChildAt(titleBar.childCount - 1) as TextView).also { assertEquals("确定", it.text) }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(cropper).nextStartedActivity
        assertEquals(MainCharacterRecognitionActivity::class.java.name, started.component!!.className)
        assertEquals(111, started.getIntExtra("CHARACTER_CONFIG_KEY", 0))
        val saved = started.getStringExtra("CHARACTER_IMAGE_KEY")!!
        // The cropped picture goes into the app's external Pictures folder under a .jpeg name.
        assertTrue(saved.startsWith(cropper.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path) && saved.endsWith(".jpeg"))
        val jpeg = File(saved).readBytes()
        // The first two bytes must be the JPEG start-of-image marker.
        assertEquals(listOf(0xFF, 0xD8), jpeg.take(2).map { it.toInt() and 0xFF })
        // The saved file decodes to the same 40-pixel width that the camera test checks.
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)
        // The crop page finishes itself once it has started recognition.
        assertTrue(cropper.isFinishing)
    }
}
