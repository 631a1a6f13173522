/*
 * Holds four non-null strings: from, to, sumSrc and sumDst.
 */
package com.evraria.module_main.entity

data class ImageData(
    val from: String,
    val sumDst: String,
    val sumSrc: String,
    val to: String
)
