/*
 * Holds an access token response, where only error and error_description are declared nullable.
 */
package com.evraria.module_main.entity

data class BaiDuTokenEntity(
        val access_token: String,
        val expires_in: Int,
        val refresh_token: String,
        val scope: String,
        val session_key: String,
        val session_secret: String,
        val error: String?,
        val error_description: String?
)
