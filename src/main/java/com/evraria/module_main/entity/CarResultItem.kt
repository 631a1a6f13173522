/*
 * One candidate car match with its name, year, numeric score and BaikeInfo record.
 */
package com.evraria.module_main.entity

data class CarResultItem(
    val baike_info: BaikeInfo,
    val name: String,
    val score: Double,
    val year: String
)
