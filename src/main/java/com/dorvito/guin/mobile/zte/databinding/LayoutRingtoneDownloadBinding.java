/*
 * Binds a layout rooted in a CardView to eight typed children: four ImageViews, the RelativeLayout
 * thiva and three TextViews. The inflate methods create the tree and delegate to bind, and bind is
 * the only place an instance is built. It reuses the id names pause, play, ringtone, thiva and the
 * three tv_songlist ids that LayoutRingtoneBinding also looks up. It has no lin1, progress bar or
 * total_downlod, and it adds iv_option, so code moving between the two bindings must not expect
 * those fields.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

@SuppressWarnings("all")
public final class LayoutRingtoneDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView ringtone;

  @NonNull
  public final RelativeLayout thiva;

  @NonNull
  public final TextView tvSonglistCat;

  @NonNull
  public final TextView tvSonglistName;

  @NonNull
  public final TextView tvSonglistVie;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded; each field
   * is therefore non-null for the binding's whole life.
   */
  private LayoutRingtoneDownloadBinding(@NonNull CardView rootView, @NonNull ImageView ivOption,
      @NonNull ImageView pause, @NonNull ImageView play, @NonNull ImageView ringtone,
      @NonNull RelativeLayout thiva, @NonNull TextView tvSonglistCat,
      @NonNull TextView tvSonglistName, @NonNull TextView tvSonglistVie) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.pause = pause;
    this.play = play;
    this.ringtone = ringtone;
    this.thiva = thiva;
    this.tvSonglistCat = tvSonglistCat;
    this.tvSonglistName = tvSonglistName;
    this.tvSonglistVie = tvSonglistVie;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingtoneDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingtoneDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached because an attached inflate would return the parent; the
    // parent still supplies layout params for the CardView's declared size.
    View root = inflater.inflate(R.layout.layout_ringtone_download, parent, false);
    // With a null parent, a true flag throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingtoneDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so id then holds the view that is
    // reported. If ivOption and tvSonglistVie are both absent, only iv_option appears in the
    // message.
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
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

      // The cast assumes the layout's root is a CardView; any other root type fails here with
      // ClassCastException after all children were found.
      return new LayoutRingtoneDownloadBinding((CardView) rootView, ivOption, pause, play, ringtone,
          thiva, tvSonglistCat, tvSonglistName, tvSonglistVie);
    }
    // The numeric id is converted to its resource name only on this failure path, so the
    // successful path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
