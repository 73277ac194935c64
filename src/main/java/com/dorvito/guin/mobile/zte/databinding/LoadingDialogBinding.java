/*
 * Wraps a layout rooted in a ConstraintLayout whose only bound child is a ProgressBar. The inflate
 * methods create the tree and pass it to bind, which finds the ProgressBar and either builds the
 * binding or throws naming the missing id.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

@SuppressWarnings("all")
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dialogProgressbar;

  /**
   * Private, so every instance comes from bind with both views non-null.
   */
  private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dialogProgressbar) {
    this.rootView = rootView;
    this.dialogProgressbar = dialogProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because an attached inflate returns the parent rather than this root;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so if it fails the message always names dialog_progressbar.
      id = R.id.dialog_progressbar;
      ProgressBar dialogProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      return new LoadingDialogBinding((ConstraintLayout) rootView, dialogProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
