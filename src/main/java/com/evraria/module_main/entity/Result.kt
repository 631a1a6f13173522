/*
 * Holds a translation result: its from and to values and a list of TransResult entries.
 */
package com.evraria.module_main.entity

data class Result(
    val from: String,
    val to: String,
    val trans_result: List<TransResult>
)
