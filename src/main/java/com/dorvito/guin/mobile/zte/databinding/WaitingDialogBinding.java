/*
 * Binds the waiting_dialog layout, whose root is a CardView, and looks up no child views, so the
 * binding carries only the root. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorvito.guin.mobile.zte.R;

public final class WaitingDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private WaitingDialogBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, a null would otherwise pass the cast and be stored, so it is rejected
    // here, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WaitingDialogBinding((CardView) rootView);
  }
}
