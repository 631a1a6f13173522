package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageGlideUtils {
    /** Loads a file path, URI or drawable resource id into [imageView]. */
    fun glideLoad(context: Context, model: Any, imageView: ImageView) {
        Glide.with(context).load(model).into(imageView)
    }
}
