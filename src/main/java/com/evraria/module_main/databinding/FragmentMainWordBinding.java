/*
 * Binds the six required views of the fragment_main_word layout to typed fields: a FrameLayout, an
 * ImageView, a LinearLayout, a RecyclerView, a TextView and a plain View. Inflating through either
 * inflate method ends in bind, and bind also accepts a root inflated elsewhere. The views are
 * looked up by ID in declaration order. The first one not found ends the lookup with an exception
 * naming its resource. The root must be a ConstraintLayout.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

/**
 * Immutable after construction; every field is final and filled only by bind through the private
 * constructor.
 */
public final class FragmentMainWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivConfigType;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final View viewTopBg;

  private FragmentMainWordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivConfigType, @NonNull LinearLayout llRight,
      @NonNull RecyclerView rvHistory, @NonNull TextView tv1, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivConfigType = ivConfigType;
    this.llRight = llRight;
    this.rvHistory = rvHistory;
    this.tv1 = tv1;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the returned root is the layout itself and
    // not the parent; the optional attach follows by hand.
    View root = inflater.inflate(R.layout.fragment_main_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWordBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can name the first view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; falling past its end always means a
    // required view is missing.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivConfigType;
      ImageView ivConfigType = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigType == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Built only after all six lookups return non-null; the root cast throws if the layout root
      // is not a ConstraintLayout.
      return new FragmentMainWordBinding((ConstraintLayout) rootView, flAd, ivConfigType, llRight,
          rvHistory, tv1, viewTopBg);
    }
    // Resolves the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
