/*
 * Holds the root LinearLayout of activity_splace_main together with its bar and page pager, so an
 * activity can reach them as fields instead of looking them up. Both inflate overloads build the
 * view tree and pass it to bind, which finds each required child by id and throws when one is
 * absent. The constructor is private, so bind is the only way to get an instance.
 */
package com.evraria.module_splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evraria.module_splash.R;
import com.evraria.module_splash.view.BottomNavigationBar;

/**
 * Binding for R.layout.activity_splace_main: the page pager above the bottom bar.
 */
public final class ActivitySplaceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationBar navView;

  @NonNull
  public final ViewPager2 vpFragmentPage;

  private ActivitySplaceMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar navView, @NonNull ViewPager2 vpFragmentPage) {
    this.rootView = rootView;
    this.navView = navView;
    this.vpFragmentPage = vpFragmentPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplaceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplaceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added to the parent in the next step only when
    // attachToParent is true, so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_splace_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplaceMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it looked
    // for, so the exception below names exactly that view. Reaching the return inside means both
    // views were found.
    missingId: {
      id = R.id.navView;
      BottomNavigationBar navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.vpFragmentPage;
      ViewPager2 vpFragmentPage = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentPage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot also declares.
      return new ActivitySplaceMainBinding((LinearLayout) rootView, navView, vpFragmentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
