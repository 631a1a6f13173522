package com.evraria.module_main.entity

/**
 * One corner of a recognised plate, in pixels.
 */
data class VertexesLocation(
    val x: Int,
    val y: Int
)
