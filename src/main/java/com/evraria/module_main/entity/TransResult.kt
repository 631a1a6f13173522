package com.evraria.module_main.entity

/**
 * One translated segment: src is the source text, dst its translation.
 */
data class TransResult(
    val src: String,
    val dst: String
)
