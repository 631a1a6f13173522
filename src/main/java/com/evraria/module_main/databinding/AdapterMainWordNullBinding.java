/*
 * Binds the adapter_main_word_null layout, whose only tracked view is its LinearLayout root, so
 * bind performs no child lookups and just wraps the root.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evraria.module_main.R;

public final class AdapterMainWordNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterMainWordNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainWordNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainWordNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_main_word_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainWordNullBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation: a null root throws
    // NullPointerException with the message rootView, and a non-null root of another class fails
    // the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterMainWordNullBinding((LinearLayout) rootView);
  }
}
