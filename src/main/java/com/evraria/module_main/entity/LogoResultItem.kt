/*
 * Describes one logo match: its location, name, probability score and integer type.
 */
package com.evraria.module_main.entity

data class LogoResultItem(
    val location: Location,
    val name: String,
    val probability: Double,
    val type: Int
)
