/*
 * Binds a layout rooted in a RelativeLayout to six typed children: two LinearLayouts, a
 * FrameLayout, a material TabLayout, an appcompat Toolbar and a ViewPager. The inflate methods
 * build the tree and delegate to bind, which resolves every child by id before constructing the
 * binding. Callers then reach the views through the final public fields, and getRoot returns the
 * tree's root.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorvito.guin.mobile.zte.R;

@SuppressWarnings("all")
public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout mainActivityNativeContainer;

  @NonNull
  public final FrameLayout mainBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances exist only after bind has found all six children; every field is
   * non-null from then on.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull LinearLayout mainActivityNativeContainer, @NonNull FrameLayout mainBanner,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.mainActivityNativeContainer = mainActivityNativeContainer;
    this.mainBanner = mainBanner;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so layout params declared on the root are not applied and the root is not
   * attached anywhere.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root, since an attached inflate
    // returns the parent; the parent still provides layout params.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A true flag with a null parent throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are resolved in field order, and the first miss ends the search with id set to that
    // view. If toolbar and view_pager are both missing, only toolbar is named.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.main_activity_native_container;
      LinearLayout mainActivityNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityNativeContainer == null) {
        break missingId;
      }

      id = R.id.main_banner;
      FrameLayout mainBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainBanner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only when every child is present, so a root of another type surfaces as
      // ClassCastException instead of the missing-view error.
      return new MainBinding((RelativeLayout) rootView, adView, mainActivityNativeContainer,
          mainBanner, tabLayout, toolbar, viewPager);
    }
    // Resolving the name happens only here, giving the exception a readable package:type/entry id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
