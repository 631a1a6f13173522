/*
 * Holds the integer codes for each recognition and translation tool type. The history adapter
 * compares a record's scanConfig with these constants to pick its title, and it uses
 * REQUEST_CODE_TEXT_TRANSLATE to decide whether to parse the content as translation JSON. Every
 * value is distinct, which keeps the matching unambiguous; reusing a value would send both types
 * to whichever when branch comes first.
 */
package com.evraria.module_main.config

object MainToolConfig {

    /**
     * Image-object recognition codes sit in the 200 range, document and text codes in the 100
     * range, and translation codes in the 300 range.
     */
    const val REQUEST_CODE_GENERAL_IDENTIFIER = 200
    const val REQUEST_CODE_LOGO = 201
    const val REQUEST_CODE_ANIMAL = 202
    const val REQUEST_CODE_BOTANY = 203
    const val REQUEST_CODE_VEHICLE = 205

    /** 通用文字识别（标准版）  */
    const val REQUEST_CODE_GENERAL_BASIC = 106

    /** 通用文字识别  */
    const val REQUEST_CODE_GENERAL = 105

    /** 通用文字识别（高精度版）  */
    const val REQUEST_CODE_ACCURATE_BASIC = 107

    /** 通用文字识别（高精度含位置版）  */
    const val REQUEST_CODE_ACCURATE = 108

    /** 通用文字识别（增强版）  */
    const val REQUEST_CODE_GENERAL_ENHANCED = 109

    /** 网络图片文字识别 */
    const val REQUEST_CODE_GENERAL_WEBIMAGE = 110

    /** 身份证识别  */
    const val REQUEST_CODE_ID_CARD = 111

    /** 银行卡识别  */
    const val REQUEST_CODE_BANK_CARD = 112

    /** 数字识别  */
    const val REQUEST_CODE_NUMBERS = 126

    /** 二维码识别  */
    const val REQUEST_CODE_QRCODE = 127

    /** 车辆识别-行驶证识别  */
    const val REQUEST_CODE_VEHICLE_LICENSE = 120

    /** 车辆识别-驾驶证识别  */
    const val REQUEST_CODE_DRIVING_LICENSE = 121

    /** 车辆识别-车牌识别  */
    const val REQUEST_CODE_LICENSE_PLATE = 122

    /** 营业执照识别  */
    const val REQUEST_CODE_BUSINESS_LICENSE = 123

    /** 通用票据识别  */
    const val REQUEST_CODE_RECEIPT = 124

    /** 护照识别  */
    const val REQUEST_CODE_PASSPORT = 125

    /** 文字翻译  */
    const val REQUEST_CODE_TEXT_TRANSLATE = 300

    /** 图片翻译  */
    const val REQUEST_CODE_IMAGE_TRANSLATE = 301

    /** 行程票据识别  */
    const val REQUEST_CODE_TRIP_TICKET = 136

    /** 车辆销售发票识别 */
    const val REQUEST_CODE_CAR_SELL_INVOICE = 137

    /** 网约车行程单识别 */
    const val REQUEST_CODE_ONLINE_TAXI_ITINERARY = 145

    /** 机动车合格证识别 */
    const val REQUEST_CODE_VEHICLE_CERTIFICATION = 138

    /** 手写文字识别 */
    const val REQUEST_CODE_WRITTEN_TEXT = 140

    /** 户口簿识别 */
    const val REQUEST_CODE_HUKOU_PAGE = 141

    /** 机打发票识别 */
    const val REQUEST_CODE_NORMAL_MACHINE_INVOICE = 142

    /** 磅单识别 */
    const val REQUEST_CODE_WEIGHT_NOTE = 143

    /** 医疗明细识别 */
    const val REQUEST_CODE_MEDICAL_DETAIL = 144

    /** 通用文档要素字段识别 */
    const val REQUEST_CODE_EXAMPLE_DOC_REG = 139
}
