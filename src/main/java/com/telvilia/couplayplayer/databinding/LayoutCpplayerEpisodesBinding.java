/*
 * Binds layout_cpplayer_episodes, a ConstraintLayout panel, to typed fields. inflate builds the
 * panel and hands its root to bind, which looks up nine required children in the order written,
 * from btnClose to btnPlay. If all are found, it returns one binding holding them with the root.
 * At the first child not found it throws an exception naming that id, so callers get either a full
 * binding or an exception.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer_episodes.
 */
public final class LayoutCpplayerEpisodesBinding implements ViewBinding {
  /**
   * The panel's root, cast to ConstraintLayout in bind, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A LinearLayout found by id and kept beside its label text; the layout must use this class
   * under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnSelectGroup;

  @NonNull
  public final TextView groupLabel;

  @NonNull
  public final LinearLayout btnSelectOrder;

  @NonNull
  public final TextView sortLabel;

  /**
   * A RecyclerView; bind finds it but sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * loading and errorLayout are found like the rest; the binding holds them but does not change
   * their visibility.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView btnPlay;

  private LayoutCpplayerEpisodesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout btnSelectGroup, @NonNull TextView groupLabel, @NonNull LinearLayout btnSelectOrder, @NonNull TextView sortLabel, @NonNull RecyclerView list, @NonNull ProgressBar loading, @NonNull LinearLayout errorLayout, @NonNull TextView btnPlay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelectGroup = btnSelectGroup;
    this.groupLabel = groupLabel;
    this.btnSelectOrder = btnSelectOrder;
    this.sortLabel = sortLabel;
    this.list = list;
    this.loading = loading;
    this.errorLayout = errorLayout;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens below if requested, and
    // then the parent must not be null.
    View root = inflater.inflate(R.layout.layout_cpplayer_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerEpisodesBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // id is set before each search, so the first miss is the one reported: with no sortLabel, the
    // break follows four finds and the message names sortLabel.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSelectGroup;
      LinearLayout btnSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGroup == null) {
        break missingId;
      }

      id = R.id.groupLabel;
      TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupLabel == null) {
        break missingId;
      }

      id = R.id.btnSelectOrder;
      LinearLayout btnSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOrder == null) {
        break missingId;
      }

      id = R.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root appears once, as rootView; the nine children fill the remaining arguments in
      // lookup order.
      return new LayoutCpplayerEpisodesBinding((ConstraintLayout) rootView, btnClose, btnSelectGroup, groupLabel, btnSelectOrder, sortLabel, list, loading, errorLayout, btnPlay);
    }
    // getResourceName maps the missing int id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
