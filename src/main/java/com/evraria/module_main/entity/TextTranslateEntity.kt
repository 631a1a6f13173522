/*
 * Holds a text translation response; unlike result, error_code and error_msg may be null.
 */
package com.evraria.module_main.entity

data class TextTranslateEntity(
    val log_id: Long,
    val result: Result,
    val error_code: Int?,
    val error_msg: String?
)
