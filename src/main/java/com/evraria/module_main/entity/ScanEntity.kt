package com.evraria.module_main.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored result. scanConfig is the request code (MainToolConfig); content is the shown text,
 * or TranslateEntity JSON for translations; imagePath is "" when there is no picture.
 */
@Entity(tableName = "scan")
data class ScanEntity(
    val scanConfig: Int,
    val imagePath: String,
    val content: String,
    val creationTime: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
