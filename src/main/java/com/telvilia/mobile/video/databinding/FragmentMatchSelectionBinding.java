/*
 * Gives typed access to four views of the match selection layout: a button, an image view, a
 * RecyclerView and a text view. inflate builds the tree from R.layout.fragment_match_selection.
 * bind resolves each view by id, throwing if any is missing, and then stores them through the
 * private constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentMatchSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChoose;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * Only the RecyclerView itself is bound; views inside its items are not part of this binding.
   */
  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final AppCompatTextView textTitle;

  private FragmentMatchSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChoose, @NonNull AppCompatImageView buttonClose,
      @NonNull RecyclerView matchList, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.buttonClose = buttonClose;
    this.matchList = matchList;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is returned, and attaches it afterwards only on
    // request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnChoose;
      AppCompatButton btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.matchList;
      RecyclerView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMatchSelectionBinding((ConstraintLayout) rootView, btnChoose, buttonClose,
          matchList, textTitle);
    }
    // For example, if btnChoose and buttonClose are found but matchList is not, the block breaks
    // with id equal to R.id.matchList. The exception then names that id's resource, and textTitle
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
