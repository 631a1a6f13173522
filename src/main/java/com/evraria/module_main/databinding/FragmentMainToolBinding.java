/*
 * Binds the views of the fragment_main_tool layout to typed fields, so callers reach each child
 * without their own lookups. Both inflate methods end in bind, and bind also accepts a root that
 * was inflated elsewhere. bind looks up the nine required children by ID in a fixed order and
 * builds the binding only when all of them are found. The first missing view stops the lookup and
 * raises an exception that names its ID. The root has to be a ConstraintLayout, because bind casts
 * it.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

/**
 * Holds the root and its nine children in final fields, which are set once by the private
 * constructor; only bind calls that constructor.
 */
public final class FragmentMainToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TextView ivAdvancedGeneral;

  @NonNull
  public final TextView ivAnimal;

  @NonNull
  public final TextView ivCar;

  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final TextView ivPlant;

  @NonNull
  public final TextView ivTextTranslate;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tv1;

  private FragmentMainToolBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull TextView ivAdvancedGeneral, @NonNull TextView ivAnimal, @NonNull TextView ivCar,
      @NonNull TextView ivLogo, @NonNull TextView ivPlant, @NonNull TextView ivTextTranslate,
      @NonNull RecyclerView rvHistory, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivAdvancedGeneral = ivAdvancedGeneral;
    this.ivAnimal = ivAnimal;
    this.ivCar = ivCar;
    this.ivLogo = ivLogo;
    this.ivPlant = ivPlant;
    this.ivTextTranslate = ivTextTranslate;
    this.rvHistory = rvHistory;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because with true inflate would return the parent
    // instead of the layout root; attaching is done by hand below, so bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_main_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainToolBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Labeled block: a null lookup breaks out to the error path below, and the block only returns
    // when every view was found.
    missingId: {
      id = R.id.flAd;
      // findChildViewById searches the root's descendants, not the root itself.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivAdvancedGeneral;
      TextView ivAdvancedGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedGeneral == null) {
        break missingId;
      }

      id = R.id.ivAnimal;
      TextView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.ivCar;
      TextView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      TextView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPlant;
      TextView ivPlant = ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.ivTextTranslate;
      TextView ivTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTranslate == null) {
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

      // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentMainToolBinding((ConstraintLayout) rootView, flAd, ivAdvancedGeneral,
          ivAnimal, ivCar, ivLogo, ivPlant, ivTextTranslate, rvHistory, tv1);
    }
    // Reached only through a break; getResourceName turns the last ID tried into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
