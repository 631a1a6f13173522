/*
 * Opens PictureSelector for a picture, from the camera through an Activity or from the gallery
 * through a Fragment. Both paths share one UCrop-based crop engine, and the gallery also loads its
 * thumbnails and previews through Glide. selectPicture wraps the gallery path so a caller passes a
 * lambda instead of a listener.
 */
package com.evraria.lib_base.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop

/**
 * Picks or takes one picture through PictureSelector. Every picture goes through the cropper,
 * so the callers read [LocalMedia.getCutPath].
 */
object PictureSelectUtils {
    /**
     * PictureSelector hands over its fragment and both URIs. UCrop writes the cropped image to
     * destinationUri and returns its result to that fragment under requestCode.
     */
    private val cropEngine = CropFileEngine { fragment, srcUri, destinationUri, _, requestCode ->
        UCrop.of(srcUri, destinationUri).start(fragment.requireContext(), fragment, requestCode)
    }

    /**
     * Every load except the sized one goes through ImageGlideUtils. Pause and resume map to
     * Glide's request pausing for the given context.
     */
    private val glideEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) =
            ImageGlideUtils.glideLoad(context, url, imageView)

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) =
            ImageGlideUtils.glideLoad(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) =
            ImageGlideUtils.glideLoad(context, url, imageView)

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /**
     * Camera capture sets only the crop engine, not the Glide image engine that the gallery path
     * uses.
     */
    fun openCameraImage(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(cropEngine)
            .forResult(listener)
    }

    /**
     * SINGLE mode lets the user pick one picture, so the result list holds at most one item.
     */
    fun openGalleryImage(fragment: Fragment, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(glideEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(cropEngine)
            .forResult(listener)
    }
}

/** Picks one picture from the gallery, cropped, and hands the selection to [result]. */
fun Fragment.selectPicture(result: (ArrayList<LocalMedia>) -> Unit) {
    PictureSelectUtils.openGalleryImage(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>) = result(list)

        // Nothing is done on cancel: result is not called, and the caller gets no signal.
        override fun onCancel() {}
    })
}
