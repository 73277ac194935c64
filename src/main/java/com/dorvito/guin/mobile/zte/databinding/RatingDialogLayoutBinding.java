/*
 * Binds the rating_dialog_layout tree, whose root is a ScrollView, to six typed fields: two
 * TextViews for the negative and positive choices, the LinearLayout that holds them, an icon, a
 * CustomRatingBar and a title. A binding is made by inflate, which builds the tree and calls bind,
 * or by calling bind on a view that is already inflated. bind fills every field or throws, so a
 * finished binding never holds a null view.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kikt.view.CustomRatingBar;
import com.dorvito.guin.mobile.zte.R;

public final class RatingDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogRatingButtonNegative;

  @NonNull
  public final TextView dialogRatingButtonPositive;

  @NonNull
  public final LinearLayout dialogRatingButtons;

  @NonNull
  public final ImageView dialogRatingIcon;

  @NonNull
  public final CustomRatingBar dialogRatingRatingBar;

  @NonNull
  public final TextView dialogRatingTitle;

  private RatingDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogRatingButtonNegative, @NonNull TextView dialogRatingButtonPositive,
      @NonNull LinearLayout dialogRatingButtons, @NonNull ImageView dialogRatingIcon,
      @NonNull CustomRatingBar dialogRatingRatingBar, @NonNull TextView dialogRatingTitle) {
    this.rootView = rootView;
    this.dialogRatingButtonNegative = dialogRatingButtonNegative;
    this.dialogRatingButtonPositive = dialogRatingButtonPositive;
    this.dialogRatingButtons = dialogRatingButtons;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.dialogRatingTitle = dialogRatingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from any container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done afterwards with addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.rating_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the ID of the first view not
    // found. Views are checked in field order, so if both the title and the icon are missing, the
    // icon is the one reported.
    missingId: {
      id = R.id.dialog_rating_button_negative;
      TextView dialogRatingButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_positive;
      TextView dialogRatingButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_rating_buttons;
      LinearLayout dialogRatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      ImageView dialogRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_rating_bar;
      // The lookup's generic result is cast to CustomRatingBar on assignment, so any other view
      // type under this ID throws ClassCastException instead of breaking out.
      CustomRatingBar dialogRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      return new RatingDialogLayoutBinding((ScrollView) rootView, dialogRatingButtonNegative,
          dialogRatingButtonPositive, dialogRatingButtons, dialogRatingIcon, dialogRatingRatingBar,
          dialogRatingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so the NullPointerException message names the view the layout lacks, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
