/*
 * Builds a typed handle on the fragment_profile_edit view tree. inflate expands the layout and
 * hands its root to bind, which looks up 48 child views by id in one fixed order and stores each
 * in a public final field, while the root stays private behind getRoot. All lookups share one
 * labeled block, so the first absent id ends binding with a NullPointerException that names it,
 * and no half-filled instance is ever built. Callers can either inflate a fresh tree or bind a
 * tree inflated elsewhere. Both paths end in bind, which requires the root to be a
 * ConstraintLayout because it casts it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for {@link com.telvilia.mobile.play.R.layout#fragment_profile_edit}.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot. It is typed ConstraintLayout because bind casts
   * the view it is given to that class before storing it here.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references, so this and the other Group fields can show or hide several views
   * with one call.
   */
  @NonNull
  public final Group addBirthYearGroup;

  @NonNull
  public final ImageView addBirthYearIcon;

  @NonNull
  public final AppCompatTextView addBirthYearText;

  @NonNull
  public final Group addGenderGroup;

  @NonNull
  public final ImageView addGenderIcon;

  @NonNull
  public final AppCompatTextView addGenderText;

  /**
   * Barriers are ConstraintLayout helpers that sit at the outermost edge of the views they
   * reference. Views constrained to a barrier move when those referenced views change size.
   */
  @NonNull
  public final Barrier barrierBirthYear;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final ImageView birthYearIcon;

  /**
   * The platform NumberPicker is bound here. Its range and values are not configured by this class
   * and stay at the widget defaults until other code sets them.
   */
  @NonNull
  public final NumberPicker birthYearPicker;

  @NonNull
  public final Group birthYearPickerGroup;

  @NonNull
  public final AppCompatTextView birthYearText;

  /**
   * This field is declared as a plain View, so a view of any class at this id passes bind. The
   * narrower types of the other fields require a matching class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final View birthYearTouchArea;

  @NonNull
  public final Button buttonDeleteProfile;

  @NonNull
  public final ImageView chevronUpIcon;

  @NonNull
  public final ImageView clearBirthYearButton;

  @NonNull
  public final ImageView clearGenderButton;

  @NonNull
  public final View dividerBirthYear;

  @NonNull
  public final View dividerGender;

  @NonNull
  public final Group filledBirthYearGroup;

  @NonNull
  public final Group filledGenderGroup;

  /**
   * This is a nested ConstraintLayout, found by id lookup like any leaf view. Unlike root, it is
   * exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final View genderAnchorView;

  @NonNull
  public final AppCompatTextView genderBirthYearInfo;

  @NonNull
  public final AppCompatTextView genderText;

  /**
   * Guidelines are invisible ConstraintLayout helpers that serve only as anchor lines for other
   * views' constraints.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgKid;

  @NonNull
  public final ImageView imgKidGuide;

  /**
   * The Material TextInputLayout and the EditText below are kept as separate fields. Code can set
   * hint or error state on the layout and read text from the field without further lookups.
   */
  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final ImageView kidsIcon;

  @NonNull
  public final View kidsModeBackground;

  @NonNull
  public final Group kidsModeGroup;

  @NonNull
  public final AppCompatTextView kidsPinInfo;

  @NonNull
  public final AppCompatTextView labelKidGuide;

  @NonNull
  public final ConstraintLayout layoutProfileExtraInfo;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final Group profileExtraInfoGroup;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final SwitchCompat switchKidMode;

  @NonNull
  public final AppCompatTextView textProfileNameHint;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView txtAvatar;

  @NonNull
  public final TextView txtCannotDelete;

  /**
   * The constructor is private and is called only from bind, which passes views it has already
   * checked for null. The constructor itself checks nothing and only stores the references.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout root,
      @NonNull Group addBirthYearGroup, @NonNull ImageView addBirthYearIcon,
      @NonNull AppCompatTextView addBirthYearText, @NonNull Group addGenderGroup,
      @NonNull ImageView addGenderIcon, @NonNull AppCompatTextView addGenderText,
      @NonNull Barrier barrierBirthYear, @NonNull Barrier barrierCenter,
      @NonNull ImageView birthYearIcon, @NonNull NumberPicker birthYearPicker,
      @NonNull Group birthYearPickerGroup, @NonNull AppCompatTextView birthYearText,
      @NonNull View birthYearTouchArea, @NonNull Button buttonDeleteProfile,
      @NonNull ImageView chevronUpIcon, @NonNull ImageView clearBirthYearButton,
      @NonNull ImageView clearGenderButton, @NonNull View dividerBirthYear,
      @NonNull View dividerGender, @NonNull Group filledBirthYearGroup,
      @NonNull Group filledGenderGroup, @NonNull ConstraintLayout formContainer,
      @NonNull View genderAnchorView, @NonNull AppCompatTextView genderBirthYearInfo,
      @NonNull AppCompatTextView genderText, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Group headerGroup,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgKid, @NonNull ImageView imgKidGuide,
      @NonNull TextInputLayout inputLayoutName, @NonNull EditText inputName,
      @NonNull ImageView kidsIcon, @NonNull View kidsModeBackground, @NonNull Group kidsModeGroup,
      @NonNull AppCompatTextView kidsPinInfo, @NonNull AppCompatTextView labelKidGuide,
      @NonNull ConstraintLayout layoutProfileExtraInfo, @NonNull ImageView personIcon,
      @NonNull Group profileExtraInfoGroup, @NonNull AppCompatTextView subtitleText,
      @NonNull SwitchCompat switchKidMode, @NonNull AppCompatTextView textProfileNameHint,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TextView txtAvatar, @NonNull TextView txtCannotDelete) {
    this.root = root;
    this.addBirthYearGroup = addBirthYearGroup;
    this.addBirthYearIcon = addBirthYearIcon;
    this.addBirthYearText = addBirthYearText;
    this.addGenderGroup = addGenderGroup;
    this.addGenderIcon = addGenderIcon;
    this.addGenderText = addGenderText;
    this.barrierBirthYear = barrierBirthYear;
    this.barrierCenter = barrierCenter;
    this.birthYearIcon = birthYearIcon;
    this.birthYearPicker = birthYearPicker;
    this.birthYearPickerGroup = birthYearPickerGroup;
    this.birthYearText = birthYearText;
    this.birthYearTouchArea = birthYearTouchArea;
    this.buttonDeleteProfile = buttonDeleteProfile;
    this.chevronUpIcon = chevronUpIcon;
    this.clearBirthYearButton = clearBirthYearButton;
    this.clearGenderButton = clearGenderButton;
    this.dividerBirthYear = dividerBirthYear;
    this.dividerGender = dividerGender;
    this.filledBirthYearGroup = filledBirthYearGroup;
    this.filledGenderGroup = filledGenderGroup;
    this.formContainer = formContainer;
    this.genderAnchorView = genderAnchorView;
    this.genderBirthYearInfo = genderBirthYearInfo;
    this.genderText = genderText;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.headerGroup = headerGroup;
    this.imgAvatar = imgAvatar;
    this.imgKid = imgKid;
    this.imgKidGuide = imgKidGuide;
    this.inputLayoutName = inputLayoutName;
    this.inputName = inputName;
    this.kidsIcon = kidsIcon;
    this.kidsModeBackground = kidsModeBackground;
    this.kidsModeGroup = kidsModeGroup;
    this.kidsPinInfo = kidsPinInfo;
    this.labelKidGuide = labelKidGuide;
    this.layoutProfileExtraInfo = layoutProfileExtraInfo;
    this.personIcon = personIcon;
    this.profileExtraInfoGroup = profileExtraInfoGroup;
    this.subtitleText = subtitleText;
    this.switchKidMode = switchKidMode;
    this.textProfileNameHint = textProfileNameHint;
    this.titleText = titleText;
    this.toolbarContainer = toolbarContainer;
    this.txtAvatar = txtAvatar;
    this.txtCannotDelete = txtCannotDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, or the one inflate produced. It is never a parent
    // container.
    return root;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as the three-argument form with no parent and no attach. Without a
    // parent, the inflater cannot build layout params from the root element's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false. The inflater can then build layout params that
    // fit the parent's type while the tree stays detached, and the returned view is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    // parent is @Nullable, but when attachToParent is true it must be non-null, or addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same id checks run whether the tree was inflated
    // here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Falling through to the return means every view was found. Any break jumps past the return to
    // the shared error path after the block, so one throw site serves all 48 ids.
    missingId: {
      // id is assigned before each lookup, not after, so a failed lookup that breaks leaves id
      // holding that view's id. The same assign, find, check steps repeat for every field below.
      id = R.id.addBirthYearGroup;
      // findChildViewById is generic in its return type, so the result is cast to Group at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of being reported as missing.
      Group addBirthYearGroup = ViewBindings.findChildViewById(rootView, id);
      if (addBirthYearGroup == null) {
        break missingId;
      }

      id = R.id.addBirthYearIcon;
      ImageView addBirthYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBirthYearIcon == null) {
        break missingId;
      }

      id = R.id.addBirthYearText;
      AppCompatTextView addBirthYearText = ViewBindings.findChildViewById(rootView, id);
      if (addBirthYearText == null) {
        break missingId;
      }

      id = R.id.addGenderGroup;
      Group addGenderGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGenderGroup == null) {
        break missingId;
      }

      id = R.id.addGenderIcon;
      ImageView addGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (addGenderIcon == null) {
        break missingId;
      }

      id = R.id.addGenderText;
      AppCompatTextView addGenderText = ViewBindings.findChildViewById(rootView, id);
      if (addGenderText == null) {
        break missingId;
      }

      id = R.id.barrierBirthYear;
      Barrier barrierBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (barrierBirthYear == null) {
        break missingId;
      }

      id = R.id.barrierCenter;
      Barrier barrierCenter = ViewBindings.findChildViewById(rootView, id);
      if (barrierCenter == null) {
        break missingId;
      }

      id = R.id.birthYearIcon;
      ImageView birthYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthYearIcon == null) {
        break missingId;
      }

      id = R.id.birthYearPicker;
      NumberPicker birthYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthYearPicker == null) {
        break missingId;
      }

      id = R.id.birthYearPickerGroup;
      Group birthYearPickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (birthYearPickerGroup == null) {
        break missingId;
      }

      id = R.id.birthYearText;
      AppCompatTextView birthYearText = ViewBindings.findChildViewById(rootView, id);
      if (birthYearText == null) {
        break missingId;
      }

      id = R.id.birthYearTouchArea;
      View birthYearTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (birthYearTouchArea == null) {
        break missingId;
      }

      id = R.id.buttonDeleteProfile;
      Button buttonDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteProfile == null) {
        break missingId;
      }

      id = R.id.chevronUpIcon;
      ImageView chevronUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronUpIcon == null) {
        break missingId;
      }

      id = R.id.clearBirthYearButton;
      ImageView clearBirthYearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearBirthYearButton == null) {
        break missingId;
      }

      id = R.id.clearGenderButton;
      ImageView clearGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (clearGenderButton == null) {
        break missingId;
      }

      id = R.id.dividerBirthYear;
      View dividerBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (dividerBirthYear == null) {
        break missingId;
      }

      id = R.id.dividerGender;
      View dividerGender = ViewBindings.findChildViewById(rootView, id);
      if (dividerGender == null) {
        break missingId;
      }

      id = R.id.filledBirthYearGroup;
      Group filledBirthYearGroup = ViewBindings.findChildViewById(rootView, id);
      if (filledBirthYearGroup == null) {
        break missingId;
      }

      id = R.id.filledGenderGroup;
      Group filledGenderGroup = ViewBindings.findChildViewById(rootView, id);
      if (filledGenderGroup == null) {
        break missingId;
      }

      // Nested layouts are found by the same lookup as leaf views. Only rootView itself is
      // obtained by cast instead of by lookup.
      id = R.id.formContainer;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.genderAnchorView;
      View genderAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (genderAnchorView == null) {
        break missingId;
      }

      id = R.id.genderBirthYearInfo;
      AppCompatTextView genderBirthYearInfo = ViewBindings.findChildViewById(rootView, id);
      if (genderBirthYearInfo == null) {
        break missingId;
      }

      id = R.id.genderText;
      AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgKid;
      ImageView imgKid = ViewBindings.findChildViewById(rootView, id);
      if (imgKid == null) {
        break missingId;
      }

      id = R.id.imgKidGuide;
      ImageView imgKidGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgKidGuide == null) {
        break missingId;
      }

      id = R.id.inputLayoutName;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.kidsIcon;
      ImageView kidsIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsIcon == null) {
        break missingId;
      }

      id = R.id.kidsModeBackground;
      View kidsModeBackground = ViewBindings.findChildViewById(rootView, id);
      if (kidsModeBackground == null) {
        break missingId;
      }

      id = R.id.kidsModeGroup;
      Group kidsModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (kidsModeGroup == null) {
        break missingId;
      }

      id = R.id.kidsPinInfo;
      AppCompatTextView kidsPinInfo = ViewBindings.findChildViewById(rootView, id);
      if (kidsPinInfo == null) {
        break missingId;
      }

      id = R.id.labelKidGuide;
      AppCompatTextView labelKidGuide = ViewBindings.findChildViewById(rootView, id);
      if (labelKidGuide == null) {
        break missingId;
      }

      id = R.id.layoutProfileExtraInfo;
      ConstraintLayout layoutProfileExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileExtraInfo == null) {
        break missingId;
      }

      id = R.id.personIcon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.profileExtraInfoGroup;
      Group profileExtraInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraInfoGroup == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.switchKidMode;
      SwitchCompat switchKidMode = ViewBindings.findChildViewById(rootView, id);
      if (switchKidMode == null) {
        break missingId;
      }

      id = R.id.textProfileNameHint;
      AppCompatTextView textProfileNameHint = ViewBindings.findChildViewById(rootView, id);
      if (textProfileNameHint == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      TextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // This is the last check. Checks run in field order, so when several views are absent the
      // error names the earliest one; for example, with both imgKid and txtAvatar gone the message
      // names imgKid.
      id = R.id.txtCannotDelete;
      TextView txtCannotDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtCannotDelete == null) {
        break missingId;
      }

      // This line is reached only when all 48 checks passed, so every argument is non-null. The
      // root cast comes after the child lookups, so a root of another class passes every check and
      // then fails here with ClassCastException.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, addBirthYearGroup,
          addBirthYearIcon, addBirthYearText, addGenderGroup, addGenderIcon, addGenderText,
          barrierBirthYear, barrierCenter, birthYearIcon, birthYearPicker, birthYearPickerGroup,
          birthYearText, birthYearTouchArea, buttonDeleteProfile, chevronUpIcon,
          clearBirthYearButton, clearGenderButton, dividerBirthYear, dividerGender,
          filledBirthYearGroup, filledGenderGroup, formContainer, genderAnchorView,
          genderBirthYearInfo, genderText, guidelineLeft, guidelineRight, headerGroup, imgAvatar,
          imgKid, imgKidGuide, inputLayoutName, inputName, kidsIcon, kidsModeBackground,
          kidsModeGroup, kidsPinInfo, labelKidGuide, layoutProfileExtraInfo, personIcon,
          profileExtraInfoGroup, subtitleText, switchKidMode, textProfileNameHint, titleText,
          toolbarContainer, txtAvatar, txtCannotDelete);
    }
    // This line runs only after a break. getResourceName turns the numeric id into a
    // package:type/entry name, so a failed imgKid lookup yields a name ending in :id/imgKid rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object
    // and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
