/*
 * Gives typed references to the views of the layout_cpplayer_setting_options layout, so callers
 * need no id lookups of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind can also be called directly on a view inflated elsewhere. It resolves four
 * children by id in a fixed order and passes them, with the root, to the private constructor,
 * whose final fields then never change. A missing child ends binding with a NullPointerException
 * naming that id. A root that is not a ConstraintLayout fails the cast with a ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerSettingOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final ImageView headerSettingIcon;

  /**
   * Not a separate child view: bind assigns the cast root here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout optionsHeaderLayout;

  private LayoutCpplayerSettingOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull RecyclerView optionList,
      @NonNull ImageView headerBackButton, @NonNull ImageView headerSettingIcon,
      @NonNull ConstraintLayout optionsHeaderLayout) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.optionList = optionList;
    this.headerBackButton = headerBackButton;
    this.headerSettingIcon = headerSettingIcon;
    this.optionsHeaderLayout = optionsHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerSettingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerSettingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not parent, which is
    // what bind needs. parent is still passed so the root gets layout params from it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_cpplayer_setting_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerSettingOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is headerText but the id looked up is optionsHeaderText. findChildViewById
      // searches the root's descendants and never matches the root itself.
      id = R.id.optionsHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.headerBackButton;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.headerSettingIcon;
      ImageView headerSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerSettingIcon == null) {
        break missingId;
      }

      ConstraintLayout optionsHeaderLayout = (ConstraintLayout) rootView;

      return new LayoutCpplayerSettingOptionsBinding((ConstraintLayout) rootView, headerText,
          optionList, headerBackButton, headerSettingIcon, optionsHeaderLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed, so the message
    // names exactly that view. The name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
