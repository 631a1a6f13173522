/*
 * One recognition result, holding a name, a score string and BaikeInfo details.
 */
package com.evraria.module_main.entity

data class AnimalResultItem(
        val baike_info: BaikeInfo,
        val name: String,
        val score: String
)
