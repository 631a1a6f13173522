/*
 * Binds the dialog_main_translate layout, whose root is a NestedScrollView, holding two
 * ImageViews, a LinearLayout and two TextViews as final fields. Callers use an inflate overload or
 * bind directly. bind finds ivFromCopy, ivToCopy, llFrom, tvContent and tvFrom in that order and
 * throws NullPointerException naming the first one absent. getRoot returns the NestedScrollView
 * the binding was made from.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class DialogMainTranslateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivFromCopy;

  @NonNull
  public final ImageView ivToCopy;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrom;

  private DialogMainTranslateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivFromCopy, @NonNull ImageView ivToCopy, @NonNull LinearLayout llFrom,
      @NonNull TextView tvContent, @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.ivFromCopy = ivFromCopy;
    this.ivToCopy = ivToCopy;
    this.llFrom = llFrom;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the NestedScrollView as the returned view, which bind needs for its
    // cast; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_main_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break carries the failing id out. For example, if only
    // tvFrom is missing, the first four lookups pass and id is R.id.tvFrom.
    missingId: {
      id = R.id.ivFromCopy;
      ImageView ivFromCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivFromCopy == null) {
        break missingId;
      }

      id = R.id.ivToCopy;
      ImageView ivToCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivToCopy == null) {
        break missingId;
      }

      id = R.id.llFrom;
      LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // NestedScrollView, even when all five children were found.
      return new DialogMainTranslateBinding((NestedScrollView) rootView, ivFromCopy, ivToCopy,
          llFrom, tvContent, tvFrom);
    }
    // Converts the id to its package:id/entry name for the exception message, which ends in
    // id/tvFrom in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
