/*
 * One general identification match holding a keyword, root, numeric score and BaikeInfo record.
 */
package com.evraria.module_main.entity

data class GeneralIdentifierResult(
    val baike_info: BaikeInfo,
    val keyword: String,
    val root: String,
    val score: Double
)
