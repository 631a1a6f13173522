/*
 * Holds a description text, a link and an image URL for a result.
 */
package com.evraria.module_main.entity

data class BaikeInfo(
        val baike_url: String,
        val description: String,
        val image_url: String
)
