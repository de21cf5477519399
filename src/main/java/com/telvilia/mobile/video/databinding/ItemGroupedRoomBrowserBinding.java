/*
 * Gives typed access to the views of the item_grouped_room_browser layout, whose root is a
 * ConstraintLayout. inflate builds the layout, optionally adds it to a parent, and passes the new
 * root to bind. bind finds the fifteen required children by ID in a fixed order and throws, naming
 * the first one missing. Otherwise it hands the children, with the cast root, to the private
 * constructor, so a returned binding never has a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;

public final class ItemGroupedRoomBrowserBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so getRoot returns it
   * without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageRatingView;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ConstraintLayout groupInfoContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageTitle;

  @NonNull
  public final RecyclerView listRoom;

  @NonNull
  public final RatingAndMetadataView ratingSummaryMini;

  @NonNull
  public final LinearLayout textCreateRoom;

  @NonNull
  public final TextView textDot1;

  @NonNull
  public final TextView textDot2;

  @NonNull
  public final TextView textDot3;

  @NonNull
  public final TextView textGenreType;

  @NonNull
  public final TextView textParticipants;

  @NonNull
  public final TextView textRunningTime;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the sole creator; it stores views that bind has already checked and does
   * no checks of its own.
   */
  private ItemGroupedRoomBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageRatingView, @NonNull ImageView bigImage,
      @NonNull ConstraintLayout groupInfoContainer, @NonNull ImageView image,
      @NonNull FrameLayout imageTitle, @NonNull RecyclerView listRoom,
      @NonNull RatingAndMetadataView ratingSummaryMini, @NonNull LinearLayout textCreateRoom,
      @NonNull TextView textDot1, @NonNull TextView textDot2, @NonNull TextView textDot3,
      @NonNull TextView textGenreType, @NonNull TextView textParticipants,
      @NonNull TextView textRunningTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageRatingView = ageRatingView;
    this.bigImage = bigImage;
    this.groupInfoContainer = groupInfoContainer;
    this.image = image;
    this.imageTitle = imageTitle;
    this.listRoom = listRoom;
    this.ratingSummaryMini = ratingSummaryMini;
    this.textCreateRoom = textCreateRoom;
    this.textDot1 = textDot1;
    this.textDot2 = textDot2;
    this.textDot3 = textDot3;
    this.textGenreType = textGenreType;
    this.textParticipants = textParticipants;
    this.textRunningTime = textRunningTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupedRoomBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupedRoomBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from the parent's type without adding the root yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_grouped_room_browser, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root, not the parent, so the binding's root is always the inflated layout
    // view.
    return bind(root);
  }

  /**
   * Lookup order is fixed, so when several children are missing only the first in this order is
   * named; for example, if bigImage and title are both missing, bigImage is reported.
   */
  @NonNull
  public static ItemGroupedRoomBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error path below; id is set just before
    // each search, so it names the missing view.
    missingId: {
      id = R.id.ageRatingView;
      TextView ageRatingView = ViewBindings.findChildViewById(rootView, id);
      if (ageRatingView == null) {
        break missingId;
      }

      id = R.id.bigImage;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.groupInfoContainer;
      ConstraintLayout groupInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoContainer == null) {
        break missingId;
      }

      // The image ID constant is read from another library's R class rather than this module's,
      // and the lookup uses it like any other ID.
      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      FrameLayout imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.listRoom;
      RecyclerView listRoom = ViewBindings.findChildViewById(rootView, id);
      if (listRoom == null) {
        break missingId;
      }

      id = R.id.ratingSummaryMini;
      RatingAndMetadataView ratingSummaryMini = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryMini == null) {
        break missingId;
      }

      id = R.id.textCreateRoom;
      LinearLayout textCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (textCreateRoom == null) {
        break missingId;
      }

      id = R.id.textDot1;
      TextView textDot1 = ViewBindings.findChildViewById(rootView, id);
      if (textDot1 == null) {
        break missingId;
      }

      id = R.id.textDot2;
      TextView textDot2 = ViewBindings.findChildViewById(rootView, id);
      if (textDot2 == null) {
        break missingId;
      }

      id = R.id.textDot3;
      TextView textDot3 = ViewBindings.findChildViewById(rootView, id);
      if (textDot3 == null) {
        break missingId;
      }

      id = R.id.textGenreType;
      TextView textGenreType = ViewBindings.findChildViewById(rootView, id);
      if (textGenreType == null) {
        break missingId;
      }

      id = R.id.textParticipants;
      TextView textParticipants = ViewBindings.findChildViewById(rootView, id);
      if (textParticipants == null) {
        break missingId;
      }

      id = R.id.textRunningTime;
      TextView textRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunningTime == null) {
        break missingId;
      }

      // Like image above, the title ID constant comes from an androidx library R class rather than
      // this module's.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups, so a wrong root type surfaces
      // as ClassCastException and not as the missing-view error.
      return new ItemGroupedRoomBrowserBinding((ConstraintLayout) rootView, ageRatingView, bigImage,
          groupInfoContainer, image, imageTitle, listRoom, ratingSummaryMini, textCreateRoom,
          textDot1, textDot2, textDot3, textGenreType, textParticipants, textRunningTime, title);
    }
    // Converts the leftover ID into its resource name for the message; this line is reached only
    // through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
