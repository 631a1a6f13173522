/*
 * Feeds hand-written JSON straight to the two parsers, with no server involved, and checks which
 * side each answer is read as and which fields come through. Fields that are absent from an answer
 * stay null. An answer that carries an error code, and text that is not valid JSON, must both
 * raise OCRError with a code, and the error answer also with its message and log id.
 */
package com.evraria

import com.evraria.module_main.idcard.IDCardResultParser
import com.evraria.module_main.idcard.OCRError
import com.evraria.module_main.idcard.VehicleLicenseParse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ID card and vehicle licence answers, read as the recognition page reads them. */
@RunWith(RobolectricTestRunner::class)
class ParserTest {
    /**
     * Returns the OCRError the block throws; if nothing is thrown, the AssertionError raised here
     * is not an OCRError, so it escapes the catch and fails the test.
     */
    private fun error(parse: () -> Unit): OCRError = try {
        parse()
        throw AssertionError("no error")
    } catch (e: OCRError) {
        e
    }

    @Test
    fun idCardFrontBackErrorAndMalformedAnswers() {
        val parser = IDCardResultParser()
        val front = parser.parse("""{"log_id":7,"words_result":{"姓名":{"words":"张三"},"公民身份号码":{"words":"110"}}}""")
        assertEquals(listOf("front", "张三", "110", 7L), listOf(front.idCardSide, front.name.toString(), front.idNumber.toString(), front.logId))
        assertNull(front.gender)
        val back = parser.parse("""{"words_result":{"签发机关":{"words":"公安局"},"失效日期":{"words":"长期"}}}""")
        assertEquals(listOf("back", "公安局", "长期"), listOf(back.idCardSide, back.issueAuthority.toString(), back.expiryDate.toString()))
        // An empty words_result matches neither side, so the side stays null.
        assertNull(parser.parse("""{"words_result":{}}""").idCardSide)
        val error = error { parser.parse("""{"log_id":9,"error_code":216633,"error_msg":"recognize id card error"}""") }
        assertEquals(listOf(216633, "recognize id card error", 9L), listOf(error.errorCode, error.message, error.logId))
        // Text that is not JSON reports code 283505, the same code the vehicle parser gives below
        // for a truncated object.
        assertEquals(283505, error { parser.parse("not json") }.errorCode)
    }

    @Test
    fun vehicleLicenceFrontBackAndMalformedAnswers() {
        val parser = VehicleLicenseParse()
        val front = parser.parse("""{"words_result":{"号牌号码":{"words":"京A1"},"车辆类型":{"words":"轿车"}}}""")
        assertEquals(listOf("front", "京A1", "轿车"), listOf(front.vehicleLicenseSide, front.plateNumber.toString(), front.vehicleType.toString()))
        val back = parser.parse("""{"words_result":{"号牌号码":{"words":"京A1"},"证芯编号":{"words":"X"}}}""")
        // On the back side the plate number is read into secondPlateNumber, so plateNumber stays
        // null.
        assertEquals(listOf("back", "京A1", "X"), listOf(back.vehicleLicenseSide, back.secondPlateNumber.toString(), back.coreNumber.toString()))
        assertNull(back.plateNumber)
        assertEquals(283505, error { parser.parse("{") }.errorCode)
    }
}
