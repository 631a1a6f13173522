/*
 * Binds the activity_main_image_translate layout. Eight required children, including a
 * LinearLayout held as titleBar and an EditText held as tvText, are looked up once and kept in
 * final fields under a ConstraintLayout root. Both inflate overloads inflate the layout detached
 * and pass the root to bind. bind resolves the ids in declaration order and throws
 * NullPointerException naming the first one absent.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class ActivityMainImageTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectFrom;

  @NonNull
  public final TextView btnSelectTo;

  @NonNull
  public final TextView btnTranslate;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a LinearLayout, so the view bind finds for R.id.titleBar must be of that class, or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final EditText tvText;

  @NonNull
  public final TextView viewBottom;

  private ActivityMainImageTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSelectFrom, @NonNull TextView btnSelectTo,
      @NonNull TextView btnTranslate, @NonNull FrameLayout flAd, @NonNull ImageView ivBack,
      @NonNull LinearLayout titleBar, @NonNull EditText tvText, @NonNull TextView viewBottom) {
    this.rootView = rootView;
    this.btnSelectFrom = btnSelectFrom;
    this.btnSelectTo = btnSelectTo;
    this.btnTranslate = btnTranslate;
    this.flAd = flAd;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvText = tvText;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainImageTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainImageTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent.
    // When attachToParent is true, the root is added to parent afterwards, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_main_image_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainImageTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before its lookup, so a break always leaves id holding the one that
    // failed. With btnSelectFrom, btnSelectTo and btnTranslate present but flAd missing, id is
    // R.id.flAd at the throw.
    missingId: {
      id = R.id.btnSelectFrom;
      TextView btnSelectFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFrom == null) {
        break missingId;
      }

      id = R.id.btnSelectTo;
      TextView btnSelectTo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTo == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      TextView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvText;
      EditText tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      TextView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the root cast requires the bound
      // view to be a ConstraintLayout.
      return new ActivityMainImageTranslateBinding((ConstraintLayout) rootView, btnSelectFrom,
          btnSelectTo, btnTranslate, flAd, ivBack, titleBar, tvText, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
