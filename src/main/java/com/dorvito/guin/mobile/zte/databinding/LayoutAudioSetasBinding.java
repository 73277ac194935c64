/*
 * Turns the layout_audio_setas resource into a binding object. inflate builds the view tree and
 * passes its root to bind. bind looks the rows up by id in a fixed order and builds the object
 * only once all of them are found. Callers then reach the rows through the public fields and the
 * root through getRoot.
 */
package com.dorvito.guin.mobile.zte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvito.guin.mobile.zte.R;

/**
 * Binds layout_audio_setas: a LinearLayout root with the five action rows of the ringtone actions
 * dialog. bind sets every field or throws, so none is ever null.
 */
@SuppressWarnings("all")
public final class LayoutAudioSetasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llRingtoneMaker;

  @NonNull
  public final LinearLayout llSetAlarm;

  @NonNull
  public final LinearLayout llSetNoti;

  @NonNull
  public final LinearLayout llSetRing;

  private LayoutAudioSetasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llRingtoneMaker, @NonNull LinearLayout llSetAlarm,
      @NonNull LinearLayout llSetNoti, @NonNull LinearLayout llSetRing) {
    this.rootView = rootView;
    this.llDownload = llDownload;
    this.llRingtoneMaker = llRingtoneMaker;
    this.llSetAlarm = llSetAlarm;
    this.llSetNoti = llSetNoti;
    this.llSetRing = llSetRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioSetasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioSetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent. parent still supplies the layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_audio_setas, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, although the signature allows
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioSetasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block lets each failed lookup break out to the shared throw below, with id
    // still holding the id that failed. The return inside is the only way out on success.
    missingId: {
      id = R.id.ll_download;
      // findChildViewById searches rootView's children and their descendants, so the root itself
      // is never matched.
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_ringtone_maker;
      LinearLayout llRingtoneMaker = ViewBindings.findChildViewById(rootView, id);
      if (llRingtoneMaker == null) {
        break missingId;
      }

      id = R.id.ll_set_alarm;
      LinearLayout llSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSetAlarm == null) {
        break missingId;
      }

      id = R.id.ll_set_noti;
      LinearLayout llSetNoti = ViewBindings.findChildViewById(rootView, id);
      if (llSetNoti == null) {
        break missingId;
      }

      id = R.id.ll_set_ring;
      LinearLayout llSetRing = ViewBindings.findChildViewById(rootView, id);
      if (llSetRing == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five rows were found.
      return new LayoutAudioSetasBinding((LinearLayout) rootView, llDownload, llRingtoneMaker,
          llSetAlarm, llSetNoti, llSetRing);
    }
    // getResourceName gives the full package:type/entry name of the failed id. For example, when
    // the fourth lookup fails, the message ends in id/ll_set_noti.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
