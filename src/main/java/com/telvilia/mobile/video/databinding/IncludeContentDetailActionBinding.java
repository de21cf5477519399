/*
 * Binds the include_content_detail_action layout, a ConstraintLayout with download, my-list,
 * remind-me and share controls plus their layout helpers, to typed fields. Both inflate overloads
 * lead into bind, which resolves every required child by id and builds the instance through the
 * private constructor. The first id that cannot be found ends the lookup and is reported in a
 * NullPointerException. The layoutContent field is not looked up but is the root view itself, so
 * it and getRoot() return the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.commons.views.DownloadIcon;
import com.google.android.material.button.MaterialButton;

public final class IncludeContentDetailActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the buttonDownloadMovie id rather than an id named after the field.
   */
  @NonNull
  public final DownloadIcon buttonDownload;

  @NonNull
  public final ReminderMyListButton buttonMyList;

  @NonNull
  public final ReminderMyListButton buttonRemindMe;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final Button downloadArea;

  /**
   * A ConstraintLayout barrier, which positions views against the outer edge of the views it
   * references.
   */
  @NonNull
  public final Barrier downloadBarrier;

  /**
   * A ConstraintLayout group, which applies its visibility to every view it references.
   */
  @NonNull
  public final Group downloadGroup;

  /**
   * Same object as rootView; bind assigns the root here.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final Barrier myListReminderBarrier;

  @NonNull
  public final AppCompatTextView textDownload;

  private IncludeContentDetailActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadIcon buttonDownload, @NonNull ReminderMyListButton buttonMyList,
      @NonNull ReminderMyListButton buttonRemindMe, @NonNull MaterialButton buttonShare,
      @NonNull Button downloadArea, @NonNull Barrier downloadBarrier, @NonNull Group downloadGroup,
      @NonNull ConstraintLayout layoutContent, @NonNull Barrier myListReminderBarrier,
      @NonNull AppCompatTextView textDownload) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonMyList = buttonMyList;
    this.buttonRemindMe = buttonRemindMe;
    this.buttonShare = buttonShare;
    this.downloadArea = downloadArea;
    this.downloadBarrier = downloadBarrier;
    this.downloadGroup = downloadGroup;
    this.layoutContent = layoutContent;
    this.myListReminderBarrier = myListReminderBarrier;
    this.textDownload = textDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentDetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what gets returned, then added to parent only on
    // request; a true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.include_content_detail_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentDetailActionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break from this block leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.buttonDownloadMovie;
      DownloadIcon buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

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

      id = R.id.downloadArea;
      Button downloadArea = ViewBindings.findChildViewById(rootView, id);
      if (downloadArea == null) {
        break missingId;
      }

      id = R.id.downloadBarrier;
      Barrier downloadBarrier = ViewBindings.findChildViewById(rootView, id);
      if (downloadBarrier == null) {
        break missingId;
      }

      id = R.id.downloadGroup;
      Group downloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroup == null) {
        break missingId;
      }

      // The root itself is used for layoutContent, so no id check applies here, and id keeps
      // downloadGroup's value until the next assignment.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.myListReminderBarrier;
      Barrier myListReminderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (myListReminderBarrier == null) {
        break missingId;
      }

      id = R.id.textDownload;
      AppCompatTextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      // Runs only after all nine child lookups succeed; casting rootView throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new IncludeContentDetailActionBinding((ConstraintLayout) rootView, buttonDownload,
          buttonMyList, buttonRemindMe, buttonShare, downloadArea, downloadBarrier, downloadGroup,
          layoutContent, myListReminderBarrier, textDownload);
    }
    // Converts the failing numeric id into its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
