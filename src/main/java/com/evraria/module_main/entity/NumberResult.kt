/*
 * Wraps a single string result in its only field, words.
 */
package com.evraria.module_main.entity

data class NumberResult(
    val words: String
)
