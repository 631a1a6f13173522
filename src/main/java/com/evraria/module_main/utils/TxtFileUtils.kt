package com.evraria.module_main.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File

object TxtFileUtils {
    /** Writes [text] as [name] into the public folder [dir] (e.g. "Download") through MediaStore. */
    fun saveTxt2Public(context: Context, name: String, text: String, dir: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
    }

    /** Writes [text] to the file at [path], making its folder when missing. */
    fun writeTxtToFile(text: String, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
