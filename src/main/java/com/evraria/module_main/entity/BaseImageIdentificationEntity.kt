/*
 * Generic image identification response in which T sets the element type of result.
 */
package com.evraria.module_main.entity

data class BaseImageIdentificationEntity<T>(
    val log_id: Long,
    val result: List<T>,
    val result_num: Int,
    val error_code: Int?,
    val error_msg: String?
)
