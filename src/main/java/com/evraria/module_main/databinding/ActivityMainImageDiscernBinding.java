/*
 * Binds the activity_main_image_discern layout, checking that its five required children exist and
 * holding them, with the ConstraintLayout root, in final fields. Both inflate overloads end in
 * bind. bind searches for flAd, ivCrop, titleBar, tvResult and viewBg in that order and stops at
 * the first one missing.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

public final class ActivityMainImageDiscernBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  /**
   * Typed as NestedScrollView, so the view bind finds for R.id.viewBg must be of that class, or
   * the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView viewBg;

  private ActivityMainImageDiscernBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull ImageView ivCrop, @NonNull TitleBar titleBar,
      @NonNull TextView tvResult, @NonNull NestedScrollView viewBg) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivCrop = ivCrop;
    this.titleBar = titleBar;
    this.tvResult = tvResult;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainImageDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainImageDiscernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_image_discern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainImageDiscernBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, a missing tvResult after the three earlier lookups succeed leaves id equal to
    // R.id.tvResult.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.viewBg;
      NestedScrollView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ActivityMainImageDiscernBinding((ConstraintLayout) rootView, flAd, ivCrop,
          titleBar, tvResult, viewBg);
    }
    // Resolves the failing id to its package:id/entry name, so the NullPointerException message
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
