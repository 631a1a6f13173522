/*
 * Car recognition response combining color, location and a list of CarResultItem candidates.
 */
package com.evraria.module_main.entity

data class CarResult(
    val color_result: String,
    val location_result: LocationResult,
    val log_id: Long,
    val result: List<CarResultItem>,
    val error_code: Int?,
    val error_msg: String?
)
