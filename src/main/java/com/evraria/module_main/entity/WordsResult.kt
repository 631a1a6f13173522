/*
 * Wraps one string of words in a data class, giving it value-based equality and copying.
 */
package com.evraria.module_main.entity

data class WordsResult(val words: String) {
}
