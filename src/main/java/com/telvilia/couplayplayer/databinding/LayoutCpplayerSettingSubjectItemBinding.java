/*
 * Gives typed access to an icon and two text views inside the layout_cpplayer_setting_subject_item
 * layout, whose root must be a ConstraintLayout. inflate builds the view tree, and bind resolves
 * the three children in order and hands them, with the root, to the private constructor. No public
 * field refers back to the root; only getRoot returns it.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerSettingSubjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView subjectIcon;

  @NonNull
  public final TextView subjectTitle;

  @NonNull
  public final TextView subjectDescription;

  private LayoutCpplayerSettingSubjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subjectIcon, @NonNull TextView subjectTitle,
      @NonNull TextView subjectDescription) {
    this.rootView = rootView;
    this.subjectIcon = subjectIcon;
    this.subjectTitle = subjectTitle;
    this.subjectDescription = subjectDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerSettingSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerSettingSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and parent only supplies layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cpplayer_setting_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerSettingSubjectItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Icon, then title, then description: the first absent one in that order is the id named by
      // the exception.
      id = R.id.subjectIcon;
      ImageView subjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (subjectIcon == null) {
        break missingId;
      }

      id = R.id.subjectTitle;
      TextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      id = R.id.subjectDescription;
      TextView subjectDescription = ViewBindings.findChildViewById(rootView, id);
      if (subjectDescription == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type therefore
      // fails with a ClassCastException rather than the missing-view message.
      return new LayoutCpplayerSettingSubjectItemBinding((ConstraintLayout) rootView, subjectIcon,
          subjectTitle, subjectDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
