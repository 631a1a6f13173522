package com.evraria.module_main.entity

/**
 * Box of a recognised logo: top-left corner plus size.
 */
data class Location(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
)
