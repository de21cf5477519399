/*
 * Binds the fragment_room_preference layout, giving typed access to its room-name input,
 * visibility switch, header, poster and age-verification views. Both inflate overloads inflate the
 * layout and delegate to bind. bind checks sixteen children in a fixed order and builds the object
 * only if all are present. If one is absent, it throws with the ID of the first one missing. Every
 * reference is final and assigned once in the private constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRoomPreferenceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout ageVerificationContainer;

  @NonNull
  public final ImageView ageVerificationImage;

  @NonNull
  public final AppCompatTextView ageVerificationText;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final ImageView imagePoster;

  /**
   * The text field's container and the EditText inside it are bound separately, each by its own
   * ID.
   */
  @NonNull
  public final TextInputLayout inputLayoutRoomName;

  /**
   * Found directly by its own ID anywhere under the root, not fetched through inputLayoutRoomName.
   */
  @NonNull
  public final EditText inputRoomName;

  @NonNull
  public final AppCompatTextView roomNameLabel;

  @NonNull
  public final AppCompatTextView roomParticipantLimitDescription;

  @NonNull
  public final ConstraintLayout roomPrefContainer;

  @NonNull
  public final AppCompatTextView roomPrefDescription;

  @NonNull
  public final AppCompatTextView roomPrefHeader;

  @NonNull
  public final AppCompatTextView roomPrefLabel;

  @NonNull
  public final SwitchCompat switchRoomPrefPublic;

  /**
   * Arguments are assigned by position, and several share a type: eight are AppCompatTextView and
   * three are ConstraintLayout. Swapping two of the same type would still compile but would point
   * fields at the wrong views, so the order must match the call in bind.
   */
  private FragmentRoomPreferenceBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout ageVerificationContainer, @NonNull ImageView ageVerificationImage,
      @NonNull AppCompatTextView ageVerificationText, @NonNull CardView cardPoster,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView headerTitle,
      @NonNull ImageView imagePoster, @NonNull TextInputLayout inputLayoutRoomName,
      @NonNull EditText inputRoomName, @NonNull AppCompatTextView roomNameLabel,
      @NonNull AppCompatTextView roomParticipantLimitDescription,
      @NonNull ConstraintLayout roomPrefContainer, @NonNull AppCompatTextView roomPrefDescription,
      @NonNull AppCompatTextView roomPrefHeader, @NonNull AppCompatTextView roomPrefLabel,
      @NonNull SwitchCompat switchRoomPrefPublic) {
    this.rootLayout = rootLayout;
    this.ageVerificationContainer = ageVerificationContainer;
    this.ageVerificationImage = ageVerificationImage;
    this.ageVerificationText = ageVerificationText;
    this.cardPoster = cardPoster;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.imagePoster = imagePoster;
    this.inputLayoutRoomName = inputLayoutRoomName;
    this.inputRoomName = inputRoomName;
    this.roomNameLabel = roomNameLabel;
    this.roomParticipantLimitDescription = roomParticipantLimitDescription;
    this.roomPrefContainer = roomPrefContainer;
    this.roomPrefDescription = roomPrefDescription;
    this.roomPrefHeader = roomPrefHeader;
    this.roomPrefLabel = roomPrefLabel;
    this.switchRoomPrefPublic = switchRoomPrefPublic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root. attachToRoot is false so that the root
    // itself comes back for bind.
    View root = inflater.inflate(R.layout.fragment_room_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPreferenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break jumps to the throw below with id holding the failed lookup. If roomNameLabel and
    // switchRoomPrefPublic are both absent, roomNameLabel is reported, because it is checked
    // earlier, and the switch is never looked up.
    missingId: {
      id = R.id.ageVerificationContainer;
      ConstraintLayout ageVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationContainer == null) {
        break missingId;
      }

      id = R.id.ageVerificationImage;
      ImageView ageVerificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationImage == null) {
        break missingId;
      }

      id = R.id.ageVerificationText;
      AppCompatTextView ageVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationText == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.inputLayoutRoomName;
      TextInputLayout inputLayoutRoomName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRoomName == null) {
        break missingId;
      }

      id = R.id.inputRoomName;
      // findChildViewById searches all descendants of rootView, so the EditText is found even when
      // it sits inside inputLayoutRoomName.
      EditText inputRoomName = ViewBindings.findChildViewById(rootView, id);
      if (inputRoomName == null) {
        break missingId;
      }

      id = R.id.roomNameLabel;
      AppCompatTextView roomNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomNameLabel == null) {
        break missingId;
      }

      id = R.id.roomParticipantLimitDescription;
      AppCompatTextView roomParticipantLimitDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomParticipantLimitDescription == null) {
        break missingId;
      }

      id = R.id.roomPrefContainer;
      ConstraintLayout roomPrefContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomPrefContainer == null) {
        break missingId;
      }

      id = R.id.roomPrefDescription;
      AppCompatTextView roomPrefDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomPrefDescription == null) {
        break missingId;
      }

      id = R.id.roomPrefHeader;
      AppCompatTextView roomPrefHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomPrefHeader == null) {
        break missingId;
      }

      id = R.id.roomPrefLabel;
      AppCompatTextView roomPrefLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomPrefLabel == null) {
        break missingId;
      }

      id = R.id.switchRoomPrefPublic;
      SwitchCompat switchRoomPrefPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchRoomPrefPublic == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a CoordinatorLayout; otherwise it
      // throws ClassCastException.
      return new FragmentRoomPreferenceBinding((CoordinatorLayout) rootView,
          ageVerificationContainer, ageVerificationImage, ageVerificationText, cardPoster,
          headerLayout, headerTitle, imagePoster, inputLayoutRoomName, inputRoomName, roomNameLabel,
          roomParticipantLimitDescription, roomPrefContainer, roomPrefDescription, roomPrefHeader,
          roomPrefLabel, switchRoomPrefPublic);
    }
    // Converts the numeric ID of the missing view into its "package:id/name" form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the guarantee that every field of a constructed binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
