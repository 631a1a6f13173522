package com.evraria.support

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * A MediaStore for tests: keeps what is inserted and its bytes in files. (Robolectric's own fake
 * rejects the wildcard image type utilcode saves to the album with.)
 */
class RecordingMediaProvider : ContentProvider() {
    val inserted = ArrayList<ContentValues>()

    fun file(uri: Uri) = File(context!!.cacheDir, "media-" + uri.lastPathSegment)

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        inserted.add(values!!)
        return Uri.withAppendedPath(uri, inserted.size.toString())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
