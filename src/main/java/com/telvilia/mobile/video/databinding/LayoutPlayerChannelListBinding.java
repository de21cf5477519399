/*
 * Binds the channel list panel layout: inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds four required children by id and stores them, with the root,
 * in a new binding. If any child is absent, bind stops with a NullPointerException naming that id.
 * The root itself must be a ConstraintLayout, exposed both through getRoot and through the layout
 * field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPlayerChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ProgressBar channelListLoading;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPlayerChannelListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView buttonDone, @NonNull RecyclerView channelList,
      @NonNull ProgressBar channelListLoading, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView textTitle) {
    this.rootLayout = rootLayout;
    this.buttonDone = buttonDone;
    this.channelList = channelList;
    this.channelListLoading = channelListLoading;
    this.layout = layout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutPlayerChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_channel_list, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException at addView. The
    // root is attached before bind runs, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerChannelListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.channelListLoading;
      ProgressBar channelListLoading = ViewBindings.findChildViewById(rootView, id);
      if (channelListLoading == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so a missing buttonDone, channelList or
      // channelListLoading is reported first even when the root has the wrong type. With all three
      // present, a non-ConstraintLayout root throws a ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutPlayerChannelListBinding((ConstraintLayout) rootView, buttonDone,
          channelList, channelListLoading, layout, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
