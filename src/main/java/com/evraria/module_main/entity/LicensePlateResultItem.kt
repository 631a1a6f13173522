/*
 * Describes one plate result: colour, number, a list of probabilities and vertex locations.
 */
package com.evraria.module_main.entity

data class LicensePlateResultItem(
    val color: String,
    val number: String,
    val probability: List<Double>,
    val vertexes_location: List<VertexesLocation>
)
