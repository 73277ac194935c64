/*
 * Wraps the nav_header_main layout: inflate builds the view tree and passes it to bind, which
 * finds four required children by ID and keeps them in final fields so callers can use each view
 * without looking it up again. The constructor is private, so every instance comes from bind. bind
 * either returns a binding with all four views present or throws, so a binding never holds a null
 * view.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aboutCloseButton1;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final Button buttoninstall;

  @NonNull
  public final CardView cardwall;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull Button aboutCloseButton1,
      @NonNull TextView adAttribution, @NonNull Button buttoninstall,
      @NonNull CardView cardwall) {
    this.rootView = rootView;
    this.aboutCloseButton1 = aboutCloseButton1;
    this.adAttribution = adAttribution;
    this.buttoninstall = buttoninstall;
    this.cardwall = cardwall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root gets layout
    // params that suit that container, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, with about_close_button_1 found and ad_attribution absent, id
    // holds R.id.ad_attribution when the throw below runs.
    missingId: {
      id = R.id.about_close_button_1;
      Button aboutCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutCloseButton1 == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.buttoninstall;
      Button buttoninstall = ViewBindings.findChildViewById(rootView, id);
      if (buttoninstall == null) {
        break missingId;
      }

      id = R.id.cardwall;
      CardView cardwall = ViewBindings.findChildViewById(rootView, id);
      if (cardwall == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new NavHeaderMainBinding((LinearLayout) rootView, aboutCloseButton1, adAttribution,
          buttoninstall, cardwall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
