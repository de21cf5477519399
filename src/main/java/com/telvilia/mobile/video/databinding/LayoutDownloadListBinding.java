/*
 * Binds layout_download_list, a download-list row, exposing its action, remove and detail views,
 * plus a nested LayoutTitlePreviewBinding for the poster. Either inflate overload inflates the
 * layout and hands its root to bind. bind resolves each child in a fixed order and either returns
 * a fully populated binding or throws. Every public field is final and set once in the private
 * constructor, so one binding describes one inflated row for its whole life.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DownloadIcon;

public final class LayoutDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final RelativeLayout actionContainer;

  /**
   * Holds the same object as rootView, because bind passes the cast root in both positions; it is
   * the public field for reaching the root with its concrete type.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final DownloadIcon downloadAction;

  @NonNull
  public final AppCompatTextView metadata;

  /**
   * A binding rather than a view: the poster child is wrapped by LayoutTitlePreviewBinding.bind,
   * so its inner views are reached through that object.
   */
  @NonNull
  public final LayoutTitlePreviewBinding poster;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final CheckBox removeCheckbox;

  @NonNull
  public final LinearLayout removeContainer;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  private LayoutDownloadListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView action,
      @NonNull RelativeLayout actionContainer, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout detailContainer, @NonNull DownloadIcon downloadAction,
      @NonNull AppCompatTextView metadata, @NonNull LayoutTitlePreviewBinding poster,
      @NonNull ImageView remove, @NonNull CheckBox removeCheckbox,
      @NonNull LinearLayout removeContainer, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.rootContainer = rootContainer;
    this.detailContainer = detailContainer;
    this.downloadAction = downloadAction;
    this.metadata = metadata;
    this.poster = poster;
    this.remove = remove;
    this.removeCheckbox = removeCheckbox;
    this.removeContainer = removeContainer;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater returns the row root itself, not
    // the parent, because attach is false.
    View root = inflater.inflate(R.layout.layout_download_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; addView appends the row as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view not found and
    // skips all later lookups. For example, with action and actionContainer present but
    // detailContainer absent, id is R.id.detailContainer at the throw.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so no search is made for it and it can never take
      // the missing-id path. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.downloadAction;
      DownloadIcon downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.metadata;
      AppCompatTextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.poster;
      // Fetched as a plain View because its typed access comes from the nested binding below.
      View poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by the nested bind propagates out of
      // this method unchanged.
      LayoutTitlePreviewBinding binding_poster = LayoutTitlePreviewBinding.bind(poster);

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.removeCheckbox;
      CheckBox removeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (removeCheckbox == null) {
        break missingId;
      }

      id = R.id.removeContainer;
      LinearLayout removeContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeContainer == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The title id is read from androidx.media.R rather than com.telvilia.mobile.play.R, so the
      // match uses the integer that class holds for title.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootContainer fills both the rootView and rootContainer parameters.
      return new LayoutDownloadListBinding(rootContainer, action, actionContainer,
          rootContainer, detailContainer, downloadAction, metadata, binding_poster, remove,
          removeCheckbox, removeContainer, status, title);
    }
    // getResourceName turns the numeric id into a package:type/entry string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
