package com.evraria.module_main.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapToBase64Utils {
    /** The picture at [path] as Base64 JPEG, or "" when it can't be decoded. */
    fun bitmapToString(path: String): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
