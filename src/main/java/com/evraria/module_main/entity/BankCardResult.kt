/*
 * Holds a bank card recognition response; error_code and error_msg may be null.
 */
package com.evraria.module_main.entity

data class BankCardResult(
    val direction: Int,
    val log_id: Long,
    val result: BankCardContentResult,
    val error_code: Int?,
    val error_msg: String?
)
