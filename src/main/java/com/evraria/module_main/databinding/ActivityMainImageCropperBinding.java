/*
 * Binds the activity_main_image_cropper layout, exposing its CropImageView and TitleBar as typed
 * fields after checking that both exist. The inflate overloads build the view tree and hand it to
 * bind, which looks up ivCrop and then titleBar and throws on the first one absent.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityMainImageCropperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMainImageCropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView ivCrop, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainImageCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainImageCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, with the
    // parent only lending layout params. Attachment happens explicitly afterward and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_image_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainImageCropperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivCrop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMainImageCropperBinding((ConstraintLayout) rootView, ivCrop, titleBar);
    }
    // id still holds the last id tried, so if ivCrop is found but titleBar is not, the message
    // ends in id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
