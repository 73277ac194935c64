/*
 * Binds a row layout rooted in a LinearLayout to eleven typed children: four ImageViews, a
 * ProgressBar, four TextViews, the LinearLayout lin1 and the RelativeLayout thiva. The inflate
 * methods build the view tree and hand its root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only when all of them are found. The fields are final and set
 * once, so a binding always reflects the tree it was built from and must be rebuilt for a new
 * root.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

@SuppressWarnings("all")
public final class LayoutRingtoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFavHome;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressbarNew;

  @NonNull
  public final ImageView ringtone;

  @NonNull
  public final RelativeLayout thiva;

  @NonNull
  public final TextView totalDownlod;

  @NonNull
  public final TextView tvSonglistCat;

  @NonNull
  public final TextView tvSonglistName;

  @NonNull
  public final TextView tvSonglistVie;

  /**
   * The constructor is private, so every instance comes from bind, and each field is then known to
   * be non-null.
   */
  private LayoutRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFavHome, @NonNull LinearLayout lin1, @NonNull ImageView pause,
      @NonNull ImageView play, @NonNull ProgressBar progressbarNew, @NonNull ImageView ringtone,
      @NonNull RelativeLayout thiva, @NonNull TextView totalDownlod,
      @NonNull TextView tvSonglistCat, @NonNull TextView tvSonglistName,
      @NonNull TextView tvSonglistVie) {
    this.rootView = rootView;
    this.imageViewFavHome = imageViewFavHome;
    this.lin1 = lin1;
    this.pause = pause;
    this.play = play;
    this.progressbarNew = progressbarNew;
    this.ringtone = ringtone;
    this.thiva = thiva;
    this.totalDownlod = totalDownlod;
    this.tvSonglistCat = tvSonglistCat;
    this.tvSonglistName = tvSonglistName;
    this.tvSonglistVie = tvSonglistVie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout params declared on the root are dropped, and the returned
    // root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the inflated root,
    // so the root is inflated detached and added explicitly below.
    View root = inflater.inflate(R.layout.layout_ringtone, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingtoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first missing view in
    // this order, and later views go unchecked; if lin1 and play are both missing, only lin1 is
    // reported.
    missingId: {
      id = R.id.imageView_fav_home;
      ImageView imageViewFavHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavHome == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressbar_new;
      ProgressBar progressbarNew = ViewBindings.findChildViewById(rootView, id);
      if (progressbarNew == null) {
        break missingId;
      }

      id = R.id.ringtone;
      ImageView ringtone = ViewBindings.findChildViewById(rootView, id);
      if (ringtone == null) {
        break missingId;
      }

      id = R.id.thiva;
      RelativeLayout thiva = ViewBindings.findChildViewById(rootView, id);
      if (thiva == null) {
        break missingId;
      }

      id = R.id.total_downlod;
      TextView totalDownlod = ViewBindings.findChildViewById(rootView, id);
      if (totalDownlod == null) {
        break missingId;
      }

      id = R.id.tv_songlist_cat;
      TextView tvSonglistCat = ViewBindings.findChildViewById(rootView, id);
      if (tvSonglistCat == null) {
        break missingId;
      }

      id = R.id.tv_songlist_name;
      TextView tvSonglistName = ViewBindings.findChildViewById(rootView, id);
      if (tvSonglistName == null) {
        break missingId;
      }

      id = R.id.tv_songlist_vie;
      TextView tvSonglistVie = ViewBindings.findChildViewById(rootView, id);
      if (tvSonglistVie == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type with all ids present throws ClassCastException here rather than the missing-view
      // error.
      return new LayoutRingtoneBinding((LinearLayout) rootView, imageViewFavHome, lin1, pause, play,
          progressbarNew, ringtone, thiva, totalDownlod, tvSonglistCat, tvSonglistName,
          tvSonglistVie);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // carries a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
