/*
 * Binds the search_ringtone_dialog tree, whose root is a ConstraintLayout, to seven typed
 * children: two Buttons, two TextViews, an ImageView, a CardView and an EditText. inflate builds
 * the tree and hands it to bind; bind looks up each child in a fixed order and calls the private
 * constructor only when all seven are found. Otherwise it throws with the name of the first
 * missing ID. The fields are final and set only once, so a binding keeps the same views for its
 * whole life.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

public final class SearchRingtoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView ringtoneDescription;

  @NonNull
  public final TextView ringtoneTitle;

  @NonNull
  public final ImageView search;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final CardView searchRingtoneBlock;

  @NonNull
  public final EditText searchView;

  private SearchRingtoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView ringtoneDescription,
      @NonNull TextView ringtoneTitle, @NonNull ImageView search, @NonNull Button searchBtn,
      @NonNull CardView searchRingtoneBlock, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ringtoneDescription = ringtoneDescription;
    this.ringtoneTitle = ringtoneTitle;
    this.search = search;
    this.searchBtn = searchBtn;
    this.searchRingtoneBlock = searchRingtoneBlock;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRingtoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRingtoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to work out layout params; attaching happens in the next step, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_ringtone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRingtoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, which lets the single throw below
    // report whichever lookup failed. For example, if only search_view is missing, six lookups
    // succeed and id ends as R.id.search_view.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ringtone_description;
      TextView ringtoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneDescription == null) {
        break missingId;
      }

      id = R.id.ringtone_title;
      TextView ringtoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneTitle == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_ringtone_block;
      CardView searchRingtoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (searchRingtoneBlock == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; if it is not, ClassCastException is
      // thrown after all seven lookups have succeeded.
      return new SearchRingtoneDialogBinding((ConstraintLayout) rootView, cancelBtn,
          ringtoneDescription, ringtoneTitle, search, searchBtn, searchRingtoneBlock, searchView);
    }
    // Only reached through a break; the ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
