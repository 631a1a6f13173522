/*
 * Gives typed access to the home layout's LinearLayout root, its history RecyclerView and its six
 * text entries. Both inflate overloads end in bind. bind fills every field or throws, so a binding
 * that exists never holds a null view.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

/**
 * Binding for R.layout.fragment_main_home: the text and card entries above the newest records.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvLicensePlate;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvVehicleLicense;

  @NonNull
  public final TextView tvWord;

  private FragmentMainHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHistory, @NonNull TextView tvBankCard, @NonNull TextView tvIdCard, @NonNull TextView tvLicensePlate, @NonNull TextView tvNumbers, @NonNull TextView tvVehicleLicense, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.tvBankCard = tvBankCard;
    this.tvIdCard = tvIdCard;
    this.tvLicensePlate = tvLicensePlate;
    this.tvNumbers = tvNumbers;
    this.tvVehicleLicense = tvVehicleLicense;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root's own layout_
    // attributes then get no parent to turn into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params for that parent without being
    // added. The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first child not
    // found. For example, a layout without tvNumbers leaves after four finds, with id set to
    // R.id.tvNumbers.
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvBankCard;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tvIdCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tvLicensePlate;
      TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tvNumbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = R.id.tvVehicleLicense;
      TextView tvVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLicense == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must itself be a LinearLayout or the
      // cast throws.
      return new FragmentMainHomeBinding((LinearLayout) rootView, rvHistory, tvBankCard, tvIdCard, tvLicensePlate, tvNumbers, tvVehicleLicense, tvWord);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
