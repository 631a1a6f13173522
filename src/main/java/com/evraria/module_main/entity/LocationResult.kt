/*
 * Holds a rectangle as its left and top offsets plus its width and height.
 */
package com.evraria.module_main.entity

data class LocationResult(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
)
