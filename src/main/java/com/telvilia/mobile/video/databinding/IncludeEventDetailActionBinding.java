/*
 * Binds the include_event_detail_action layout, a ConstraintLayout root with my-list, remind-me
 * and share buttons and a barrier. Both inflate overloads end in bind, which resolves the four
 * children by id in order and reuses the root as layoutContent. It builds the instance only when
 * every lookup found a view; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.google.android.material.button.MaterialButton;

public final class IncludeEventDetailActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReminderMyListButton buttonMyList;

  @NonNull
  public final ReminderMyListButton buttonRemindMe;

  @NonNull
  public final MaterialButton buttonShare;

  /**
   * Not a separate view: bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * A ConstraintLayout barrier that positions views against the outer edge of the views it
   * references.
   */
  @NonNull
  public final Barrier myListReminderBarrier;

  private IncludeEventDetailActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReminderMyListButton buttonMyList, @NonNull ReminderMyListButton buttonRemindMe,
      @NonNull MaterialButton buttonShare, @NonNull ConstraintLayout layoutContent,
      @NonNull Barrier myListReminderBarrier) {
    this.rootView = rootView;
    this.buttonMyList = buttonMyList;
    this.buttonRemindMe = buttonRemindMe;
    this.buttonShare = buttonShare;
    this.layoutContent = layoutContent;
    this.myListReminderBarrier = myListReminderBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEventDetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEventDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to parent
    // only on request; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_event_detail_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEventDetailActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labelled block leaves the id of the
    // first view not found.
    missingId: {
      id = R.id.buttonMyList;
      ReminderMyListButton buttonMyList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyList == null) {
        break missingId;
      }

      id = R.id.buttonRemindMe;
      ReminderMyListButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMe == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.myListReminderBarrier;
      Barrier myListReminderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (myListReminderBarrier == null) {
        break missingId;
      }

      return new IncludeEventDetailActionBinding((ConstraintLayout) rootView, buttonMyList,
          buttonRemindMe, buttonShare, layoutContent, myListReminderBarrier);
    }
    // getResourceName expands the numeric id to package:type/name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
