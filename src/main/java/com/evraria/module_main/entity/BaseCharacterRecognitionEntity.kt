/*
 * Generic text recognition response in which T sets the element type of words_result.
 */
package com.evraria.module_main.entity

data class BaseCharacterRecognitionEntity<T>(
    val direction: Int,
    val words_result: List<T>,
    val words_result_num: Int,
    val error_code: Int?,
    val error_msg: String?
)
