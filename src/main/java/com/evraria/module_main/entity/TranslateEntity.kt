/*
 * Mutable translation record with a config, an image path and paired from/to texts.
 */
package com.evraria.module_main.entity

data class TranslateEntity(
    var config:Int,
    var imagePath:String,
    var from:String,
    var to:String,
    var translateFrom:String,
    var translateTo:String,
    var translateTime:Long = System.currentTimeMillis(),
    var id:Int = 0
)
