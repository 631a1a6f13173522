/*
 * Wraps the activity_main_character_recognition layout so callers reach its nine required child
 * views through typed final fields, each found once. Both inflate overloads inflate the layout
 * detached and hand the root to bind, which can also be called on a view already held. bind
 * resolves the ids in declaration order and throws on the first one absent. The root must be a
 * ConstraintLayout, and getRoot returns that same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

public final class ActivityMainCharacterRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final Guideline glTopLine;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, after all nine child lookups have succeeded.
   */
  private ActivityMainCharacterRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull FrameLayout flAd, @NonNull Guideline glTopLine,
      @NonNull ImageView ivCrop, @NonNull LinearLayout llBottom, @NonNull TitleBar titleBar,
      @NonNull TextView tvCopy, @NonNull TextView tvSave, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flAd = flAd;
    this.glTopLine = glTopLine;
    this.ivCrop = ivCrop;
    this.llBottom = llBottom;
    this.titleBar = titleBar;
    this.tvCopy = tvCopy;
    this.tvSave = tvSave;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // a non-null parent still supplies its layout params. Attachment is done by addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_character_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCharacterRecognitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing;
    // if etContent is found but flAd is not, id equals R.id.flAd after the block.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.glTopLine;
      Guideline glTopLine = ViewBindings.findChildViewById(rootView, id);
      if (glTopLine == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityMainCharacterRecognitionBinding((ConstraintLayout) rootView, etContent,
          flAd, glTopLine, ivCrop, llBottom, titleBar, tvCopy, tvSave, viewBg);
    }
    // getResourceName gives a package:id/entry name, so in the flAd case the message ends in
    // id/flAd rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
