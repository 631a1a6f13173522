/*
 * Holds one image translation response: its data plus an error code and message.
 */
package com.evraria.module_main.entity

data class ImageTranslateEntity(
    val data: ImageData,
    val error_code: Int,
    val error_msg: String
)
