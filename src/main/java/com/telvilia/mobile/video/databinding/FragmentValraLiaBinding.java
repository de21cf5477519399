/*
 * Binds the fragment_watch_room layout to a holder of typed references for its header, room name
 * and title texts, viewer info, live indicator, invite button, toolbar and a live chat container.
 * The inflate overloads build the tree from that layout and pass the root to bind. bind resolves
 * the nine required children by id in a fixed order and constructs the holder only if all are
 * present. Otherwise it stops at the first absent id and throws a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveDotIndicatorView;

public final class FragmentValraLiaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout liveChatContainer;

  /**
   * bind casts to this custom view class, so the layout must declare that class or a subclass
   * under liveIndicatorView.
   */
  @NonNull
  public final LiveDotIndicatorView liveIndicator;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting it themselves.
   */
  @NonNull
  public final View roomInfoView;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final AppCompatTextView titleInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView viewersInfo;

  private FragmentValraLiaBinding(@NonNull CoordinatorLayout root, @NonNull Button inviteButton,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout liveChatContainer,
      @NonNull LiveDotIndicatorView liveIndicator, @NonNull View roomInfoView,
      @NonNull AppCompatTextView roomName, @NonNull AppCompatTextView titleInfo,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView viewersInfo) {
    this.root = root;
    this.inviteButton = inviteButton;
    this.headerLayout = headerLayout;
    this.liveChatContainer = liveChatContainer;
    this.liveIndicator = liveIndicator;
    this.roomInfoView = roomInfoView;
    this.roomName = roomName;
    this.titleInfo = titleInfo;
    this.toolbar = toolbar;
    this.viewersInfo = viewersInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentValraLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValraLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is fragment_watch_room. parent, when given, only supplies layout params
    // here. It is attached to below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watch_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValraLiaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still identifies the missing view.
    // For example, if titleInfo is absent, the lookups from buttonInvite through roomName have
    // succeeded and the message names the titleInfo id.
    int id;
    missingId: {
      id = R.id.buttonInvite;
      Button inviteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.liveChatContainer;
      FrameLayout liveChatContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveChatContainer == null) {
        break missingId;
      }

      id = R.id.liveIndicatorView;
      LiveDotIndicatorView liveIndicator = (LiveDotIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.roomInfoView;
      // No cast is needed because the field is a plain View, so only the null check applies.
      View roomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoView == null) {
        break missingId;
      }

      id = R.id.roomName;
      AppCompatTextView roomName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      AppCompatTextView titleInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewersInfo;
      AppCompatTextView viewersInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewersInfo == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only at this point, so a root of another type fails
      // with ClassCastException after all child lookups pass.
      return new FragmentValraLiaBinding((CoordinatorLayout) rootView, inviteButton, headerLayout,
          liveChatContainer, liveIndicator, roomInfoView, roomName, titleInfo, toolbar,
          viewersInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
