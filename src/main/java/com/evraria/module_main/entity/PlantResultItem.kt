/*
 * Describes one plant result: its name, its score and its BaikeInfo details.
 */
package com.evraria.module_main.entity

data class PlantResultItem(
    val baike_info: BaikeInfo,
    val name: String,
    val score: Double
)
