/*
 * Turns the views of the layout resource R.layout.fragment_profile_detail into typed, final
 * fields, so callers reach them without their own id lookups. The two inflate methods build the
 * layout and hand its root to bind. bind finds each child by id, casts it to its field's type and
 * passes the results to the private constructor. bind stops at the first required view it cannot
 * find and throws a NullPointerException naming that id, so any binding it returns has all of its
 * @NonNull fields set. Only the nested privacyMarketingCheckBox binding may be null, and the
 * object keeps no state beyond these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, either called directly or through an inflate method. That holds
 * because the constructor is private and bind is its only caller in this class. The fields are
 * final, so a binding always points at the one view tree it was built from. Inflating again
 * produces a new binding over new views, and the old binding keeps referring to the old tree.
 */
public final class FragmentProfileDetailBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. Its type is NestedScrollView because bind casts
     * the view it receives to that class, so the layout's top-level element must be a
     * NestedScrollView or a subclass of it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility is applied to every
     * view it references, and that list of references lives in the layout XML rather than in this
     * class. So hiding this group can hide views that are also held in other fields.
     */
    @NonNull
    public final Group addBirthYearGroup;

    @NonNull
    public final ImageView addBirthYearIcon;

    @NonNull
    public final AppCompatTextView addBirthYearText;

    /**
     * A Group like addBirthYearGroup. Which views it controls comes from its referenced ids in the
     * layout, so a view's visible state can depend on several groups at once.
     */
    @NonNull
    public final Group addGenderGroup;

    @NonNull
    public final ImageView addGenderIcon;

    @NonNull
    public final AppCompatTextView addGenderText;

    /**
     * A ConstraintLayout Barrier places itself at the outer edge of the views it references and
     * draws nothing. Other views in the layout can be constrained to it.
     */
    @NonNull
    public final Barrier barrierBirthYear;

    /**
     * A second Barrier. Its referenced views and its direction are set in the layout, not here.
     */
    @NonNull
    public final Barrier barrierCenter;

    @NonNull
    public final ImageView birthYearIcon;

    /**
     * Held as a NumberPicker. This class sets no range, values or listener on it; that setup is
     * left to the code using the binding.
     */
    @NonNull
    public final NumberPicker birthYearPicker;

    /**
     * A Group like the others. Toggling its visibility changes every view it references together.
     */
    @NonNull
    public final Group birthYearPickerGroup;

    /**
     * Declared as AppCompatTextView, so the cast in bind needs the inflated view to be that class
     * or a subclass of it. A plain TextView carrying this id would fail the cast with a
     * ClassCastException rather than being reported as missing.
     */
    @NonNull
    public final AppCompatTextView birthYearText;

    /**
     * Typed as plain View, so bind applies no cast here. Any widget class in the layout with this
     * id is accepted.
     */
    @NonNull
    public final View birthYearTouchArea;

    /**
     * A Button field. A view with this id that is not a Button, or a subclass of it, makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final Button buttonDeleteProfile;

    @NonNull
    public final ImageView chevronUpIcon;

    @NonNull
    public final ImageView clearBirthYearButton;

    @NonNull
    public final ImageView clearGenderButton;

    /**
     * Like the other View-typed fields, this one is stored without a cast, so changing the widget
     * class in the layout cannot break bind.
     */
    @NonNull
    public final View dividerBirthYear;

    @NonNull
    public final View dividerGender;

    /**
     * A Group whose referenced views are listed in the layout XML.
     */
    @NonNull
    public final Group filledBirthYearGroup;

    /**
     * Another Group; its visibility is applied to each view it references.
     */
    @NonNull
    public final Group filledGenderGroup;

    /**
     * A plain View, looked up without a cast like birthYearTouchArea.
     */
    @NonNull
    public final View genderAnchorView;

    @NonNull
    public final AppCompatTextView genderBirthYearInfo;

    @NonNull
    public final AppCompatTextView genderText;

    /**
     * A ConstraintLayout Guideline is an invisible reference line that other views can be
     * constrained to. Its offset comes from the layout, and nothing in this class reads or moves
     * it.
     */
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    /**
     * A Group; hiding it hides all views it references.
     */
    @NonNull
    public final Group headerGroup;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgKid;

    @NonNull
    public final ImageView imgKidGuide;

    /**
     * The Material TextInputLayout and the EditText held by inputName are looked up separately
     * from the root. bind therefore does not check that the EditText sits inside this layout; it
     * only checks that both ids exist somewhere under the root.
     */
    @NonNull
    public final TextInputLayout inputLayoutName;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final ImageView kidsIcon;

    /**
     * A plain View, stored without a cast.
     */
    @NonNull
    public final View kidsModeBackground;

    /**
     * A Group whose visibility is applied to its referenced views.
     */
    @NonNull
    public final Group kidsModeGroup;

    @NonNull
    public final AppCompatTextView kidsPinInfo;

    @NonNull
    public final AppCompatTextView labelKidGuide;

    /**
     * A ConstraintLayout nested inside the root. Views placed inside it are still found by bind,
     * because the lookup searches the whole subtree below the root and not just its direct
     * children.
     */
    @NonNull
    public final ConstraintLayout layoutProfileExtraInfo;

    @NonNull
    public final ImageView personIcon;

    @Nullable
    public final ItemTncV2RowLayoutBinding privacyMarketingCheckBox;

    @NonNull
    public final ConstraintLayout profileDetailContainer;

    /**
     * A Group; its referenced ids live in the layout.
     */
    @NonNull
    public final Group profileExtraInfoGroup;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Held as SwitchCompat, so a framework Switch with this id would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat switchKidMode;

    @NonNull
    public final AppCompatTextView textProfileNameHint;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Declared as TextView, which is broader than the AppCompatTextView fields. Because
     * AppCompatTextView extends TextView, this field accepts either class.
     */
    @NonNull
    public final TextView txtAvatar;

    /**
     * The last field to be looked up, so bind returns a binding only after this view is found as
     * well.
     */
    @NonNull
    public final TextView txtCannotDelete;

    private FragmentProfileDetailBinding(@NonNull NestedScrollView rootView,
                                         @NonNull Group addBirthYearGroup,
                                         @NonNull ImageView addBirthYearIcon,
                                         @NonNull AppCompatTextView addBirthYearText,
                                         @NonNull Group addGenderGroup,
                                         @NonNull ImageView addGenderIcon,
                                         @NonNull AppCompatTextView addGenderText,
                                         @NonNull Barrier barrierBirthYear,
                                         @NonNull Barrier barrierCenter,
                                         @NonNull ImageView birthYearIcon,
                                         @NonNull NumberPicker birthYearPicker,
                                         @NonNull Group birthYearPickerGroup,
                                         @NonNull AppCompatTextView birthYearText,
                                         @NonNull View birthYearTouchArea,
                                         @NonNull Button buttonDeleteProfile,
                                         @NonNull ImageView chevronUpIcon,
                                         @NonNull ImageView clearBirthYearButton,
                                         @NonNull ImageView clearGenderButton,
                                         @NonNull View dividerBirthYear,
                                         @NonNull View dividerGender,
                                         @NonNull Group filledBirthYearGroup,
                                         @NonNull Group filledGenderGroup,
                                         @NonNull View genderAnchorView,
                                         @NonNull AppCompatTextView genderBirthYearInfo,
                                         @NonNull AppCompatTextView genderText,
                                         @NonNull Guideline guidelineLeft,
                                         @NonNull Guideline guidelineRight,
                                         @NonNull Group headerGroup,
                                         @NonNull ImageView imgAvatar,
                                         @NonNull ImageView imgKid,
                                         @NonNull ImageView imgKidGuide,
                                         @NonNull TextInputLayout inputLayoutName,
                                         @NonNull EditText inputName,
                                         @NonNull ImageView kidsIcon,
                                         @NonNull View kidsModeBackground,
                                         @NonNull Group kidsModeGroup,
                                         @NonNull AppCompatTextView kidsPinInfo,
                                         @NonNull AppCompatTextView labelKidGuide,
                                         @NonNull ConstraintLayout layoutProfileExtraInfo,
                                         @NonNull ImageView personIcon,
                                         @Nullable ItemTncV2RowLayoutBinding privacyMarketingCheckBox,
                                         @NonNull ConstraintLayout profileDetailContainer,
                                         @NonNull Group profileExtraInfoGroup,
                                         @NonNull AppCompatTextView subtitleText,
                                         @NonNull SwitchCompat switchKidMode,
                                         @NonNull AppCompatTextView textProfileNameHint,
                                         @NonNull AppCompatTextView titleText,
                                         @NonNull TextView txtAvatar,
                                         @NonNull TextView txtCannotDelete) {
        // The parameters are stored in the fields one for one, with nothing copied or wrapped. The
        // fields refer to the live views, so changes made through them show up on screen.
        this.rootView = rootView;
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
        // Stores either a nested binding or null, depending on what bind found.
        this.privacyMarketingCheckBox = privacyMarketingCheckBox;
        this.profileDetailContainer = profileDetailContainer;
        this.profileExtraInfoGroup = profileExtraInfoGroup;
        this.subtitleText = subtitleText;
        this.switchKidMode = switchKidMode;
        this.textProfileNameHint = textProfileNameHint;
        this.titleText = titleText;
        this.txtAvatar = txtAvatar;
        this.txtCannotDelete = txtCannotDelete;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView on every call: the view that was passed to bind and
        // cast there. Code that attaches the layout, or sets it as a fragment's content, should
        // use this view.
        return rootView;
    }

    @NonNull
    public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is built without layout params from any parent.
        // LayoutInflater then ignores the root element's layout_ attributes, and the caller must
        // attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. With true,
        // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the
        // new root. A non-null parent is still passed so that the root gets layout params suited
        // to that parent.
        View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
        // Attaching by hand after inflating has the same effect as attachToRoot would have had. It
        // requires a non-null parent: with attachToParent true and parent null, addView is called
        // on null and throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after it is attached, so a failing bind leaves the new root already
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentProfileDetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup finds nothing, the value
        // left in id is the id used in the error message.
        int id = R.id.addBirthYearGroup;
        // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
        // The cast to Group runs only on a non-null result, since casting null succeeds, so a
        // missing view reaches the null check below. A view of the wrong class throws
        // ClassCastException straight away instead.
        Group addBirthYearGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.addBirthYearGroup);
        if (addBirthYearGroup != null) {
            id = R.id.addBirthYearIcon;
            ImageView addBirthYearIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.addBirthYearIcon);
            if (addBirthYearIcon != null) {
                id = R.id.addBirthYearText;
                AppCompatTextView addBirthYearText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.addBirthYearText);
                if (addBirthYearText != null) {
                    id = R.id.addGenderGroup;
                    Group addGenderGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.addGenderGroup);
                    if (addGenderGroup != null) {
                        id = R.id.addGenderIcon;
                        ImageView addGenderIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.addGenderIcon);
                        if (addGenderIcon != null) {
                            id = R.id.addGenderText;
                            AppCompatTextView addGenderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.addGenderText);
                            if (addGenderText != null) {
                                id = R.id.barrierBirthYear;
                                Barrier barrierBirthYear = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrierBirthYear);
                                if (barrierBirthYear != null) {
                                    id = R.id.barrierCenter;
                                    Barrier barrierCenter = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrierCenter);
                                    if (barrierCenter != null) {
                                        id = R.id.birthYearIcon;
                                        ImageView birthYearIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.birthYearIcon);
                                        if (birthYearIcon != null) {
                                            id = R.id.birthYearPicker;
                                            // The cast to NumberPicker accepts that class or a
                                            // subclass. Anything else with this id stops bind with
                                            // a ClassCastException rather than the missing-view
                                            // error.
                                            NumberPicker birthYearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, R.id.birthYearPicker);
                                            if (birthYearPicker != null) {
                                                id = R.id.birthYearPickerGroup;
                                                Group birthYearPickerGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.birthYearPickerGroup);
                                                if (birthYearPickerGroup != null) {
                                                    id = R.id.birthYearText;
                                                    AppCompatTextView birthYearText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.birthYearText);
                                                    if (birthYearText != null) {
                                                        id = R.id.birthYearTouchArea;
                                                        // No cast is applied, because the field is a plain
                                                        // View. A missing view is still caught by the null
                                                        // check that follows.
                                                        View birthYearTouchArea = ViewBindings.findChildViewById(rootView, R.id.birthYearTouchArea);
                                                        if (birthYearTouchArea != null) {
                                                            id = R.id.buttonDeleteProfile;
                                                            Button buttonDeleteProfile = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonDeleteProfile);
                                                            if (buttonDeleteProfile != null) {
                                                                id = R.id.chevronUpIcon;
                                                                ImageView chevronUpIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chevronUpIcon);
                                                                if (chevronUpIcon != null) {
                                                                    id = R.id.clearBirthYearButton;
                                                                    ImageView clearBirthYearButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clearBirthYearButton);
                                                                    if (clearBirthYearButton != null) {
                                                                        id = R.id.clearGenderButton;
                                                                        ImageView clearGenderButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clearGenderButton);
                                                                        if (clearGenderButton != null) {
                                                                            id = R.id.dividerBirthYear;
                                                                            View dividerBirthYear = ViewBindings.findChildViewById(rootView, R.id.dividerBirthYear);
                                                                            if (dividerBirthYear != null) {
                                                                                id = R.id.dividerGender;
                                                                                View dividerGender = ViewBindings.findChildViewById(rootView, R.id.dividerGender);
                                                                                if (dividerGender != null) {
                                                                                    id = R.id.filledBirthYearGroup;
                                                                                    Group filledBirthYearGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.filledBirthYearGroup);
                                                                                    if (filledBirthYearGroup != null) {
                                                                                        id = R.id.filledGenderGroup;
                                                                                        Group filledGenderGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.filledGenderGroup);
                                                                                        if (filledGenderGroup != null) {
                                                                                            id = R.id.genderAnchorView;
                                                                                            View genderAnchorView = ViewBindings.findChildViewById(rootView, R.id.genderAnchorView);
                                                                                            if (genderAnchorView != null) {
                                                                                                id = R.id.genderBirthYearInfo;
                                                                                                AppCompatTextView genderBirthYearInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.genderBirthYearInfo);
                                                                                                if (genderBirthYearInfo != null) {
                                                                                                id = R.id.genderText;
                                                                                                AppCompatTextView genderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.genderText);
                                                                                                if (genderText != null) {
                                                                                                id = R.id.guidelineLeft;
                                                                                                Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
                                                                                                if (guidelineLeft != null) {
                                                                                                id = R.id.guidelineRight;
                                                                                                Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
                                                                                                if (guidelineRight != null) {
                                                                                                id = R.id.headerGroup;
                                                                                                Group headerGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.headerGroup);
                                                                                                if (headerGroup != null) {
                                                                                                id = R.id.imgAvatar;
                                                                                                ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
                                                                                                if (imgAvatar != null) {
                                                                                                id = R.id.imgKid;
                                                                                                ImageView imgKid = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgKid);
                                                                                                if (imgKid != null) {
                                                                                                id = R.id.imgKidGuide;
                                                                                                ImageView imgKidGuide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgKidGuide);
                                                                                                if (imgKidGuide != null) {
                                                                                                id = R.id.inputLayoutName;
                                                                                                // TextInputLayout comes from the Material components
                                                                                                // library. The cast ties this layout to that library
                                                                                                // being on the classpath.
                                                                                                TextInputLayout inputLayoutName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputLayoutName);
                                                                                                if (inputLayoutName != null) {
                                                                                                id = R.id.inputName;
                                                                                                EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, R.id.inputName);
                                                                                                if (inputName != null) {
                                                                                                id = R.id.kidsIcon;
                                                                                                ImageView kidsIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.kidsIcon);
                                                                                                if (kidsIcon != null) {
                                                                                                id = R.id.kidsModeBackground;
                                                                                                View kidsModeBackground = ViewBindings.findChildViewById(rootView, R.id.kidsModeBackground);
                                                                                                if (kidsModeBackground != null) {
                                                                                                id = R.id.kidsModeGroup;
                                                                                                Group kidsModeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.kidsModeGroup);
                                                                                                if (kidsModeGroup != null) {
                                                                                                id = R.id.kidsPinInfo;
                                                                                                AppCompatTextView kidsPinInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.kidsPinInfo);
                                                                                                if (kidsPinInfo != null) {
                                                                                                id = R.id.labelKidGuide;
                                                                                                AppCompatTextView labelKidGuide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.labelKidGuide);
                                                                                                if (labelKidGuide != null) {
                                                                                                id = R.id.layoutProfileExtraInfo;
                                                                                                ConstraintLayout layoutProfileExtraInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutProfileExtraInfo);
                                                                                                if (layoutProfileExtraInfo != null) {
                                                                                                id = R.id.personIcon;
                                                                                                ImageView personIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personIcon);
                                                                                                if (personIcon != null) {
                                                                                                // This lookup does not update id, because its
                                                                                                // absence never ends the method. When the next
                                                                                                // lookup sets id to profileDetailContainer, the
                                                                                                // error message still reports the correct required
                                                                                                // view.
                                                                                                View privacyMarketingCheckBoxView = ViewBindings.findChildViewById(rootView, R.id.privacyMarketingCheckBox);
                                                                                                // Only a found view is passed to
                                                                                                // ItemTncV2RowLayoutBinding.bind; otherwise the
                                                                                                // field becomes null. Any required views inside that
                                                                                                // nested layout are checked by that class's own
                                                                                                // bind, so a failure there surfaces from inside this
                                                                                                // call.
                                                                                                ItemTncV2RowLayoutBinding privacyMarketingCheckBox = privacyMarketingCheckBoxView != null ? ItemTncV2RowLayoutBinding.bind(privacyMarketingCheckBoxView) : null;
                                                                                                // The lookups resume after the optional one, and
                                                                                                // each again sets id before it runs.
                                                                                                id = R.id.profileDetailContainer;
                                                                                                ConstraintLayout profileDetailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.profileDetailContainer);
                                                                                                if (profileDetailContainer != null) {
                                                                                                id = R.id.profileExtraInfoGroup;
                                                                                                Group profileExtraInfoGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.profileExtraInfoGroup);
                                                                                                if (profileExtraInfoGroup != null) {
                                                                                                id = R.id.subtitleText;
                                                                                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                                                                                if (subtitleText != null) {
                                                                                                id = R.id.switchKidMode;
                                                                                                SwitchCompat switchKidMode = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchKidMode);
                                                                                                if (switchKidMode != null) {
                                                                                                id = R.id.textProfileNameHint;
                                                                                                AppCompatTextView textProfileNameHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textProfileNameHint);
                                                                                                if (textProfileNameHint != null) {
                                                                                                id = R.id.titleText;
                                                                                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                                                                                                if (titleText != null) {
                                                                                                id = R.id.txtAvatar;
                                                                                                TextView txtAvatar = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAvatar);
                                                                                                if (txtAvatar != null) {
                                                                                                id = R.id.txtCannotDelete;
                                                                                                TextView txtCannotDelete = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCannotDelete);
                                                                                                if (txtCannotDelete != null) {
                                                                                                    // The cast of rootView to NestedScrollView happens
                                                                                                    // only after all children have been found. A root of
                                                                                                    // another class therefore fails with a
                                                                                                    // ClassCastException at this point, not with the
                                                                                                    // missing-view error.
                                                                                                    return new FragmentProfileDetailBinding((NestedScrollView) rootView,
                                                                            addBirthYearGroup,
                                                                            addBirthYearIcon,
                                                                            addBirthYearText,
                                                                            addGenderGroup,
                                                                            addGenderIcon,
                                                                            addGenderText,
                                                                            barrierBirthYear,
                                                                            barrierCenter,
                                                                            birthYearIcon,
                                                                            birthYearPicker,
                                                                            birthYearPickerGroup,
                                                                            birthYearText,
                                                                            birthYearTouchArea,
                                                                            buttonDeleteProfile,
                                                                            chevronUpIcon,
                                                                            clearBirthYearButton,
                                                                            clearGenderButton,
                                                                            dividerBirthYear,
                                                                            dividerGender,
                                                                            filledBirthYearGroup,
                                                                            filledGenderGroup,
                                                                            genderAnchorView,
                                                                            genderBirthYearInfo,
                                                                            genderText,
                                                                            guidelineLeft,
                                                                            guidelineRight,
                                                                            headerGroup,
                                                                            imgAvatar,
                                                                            imgKid,
                                                                            imgKidGuide,
                                                                            inputLayoutName,
                                                                            inputName,
                                                                            kidsIcon,
                                                                            kidsModeBackground,
                                                                            kidsModeGroup,
                                                                            kidsPinInfo,
                                                                            labelKidGuide,
                                                                            layoutProfileExtraInfo,
                                                                            personIcon,
                                                                            privacyMarketingCheckBox,
                                                                            profileDetailContainer,
                                                                            profileExtraInfoGroup,
                                                                            subtitleText,
                                                                            switchKidMode,
                                                                            textProfileNameHint,
                                                                            titleText,
                                                                            txtAvatar,
                                                                            txtCannotDelete);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null. getResourceName turns the int id
        // back into its full resource name, in package:type/entry form. For example, if the
        // inputName lookup failed, id still holds R.id.inputName and the name ends in
        // id/inputName.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of a null binding being returned, so callers
        // never receive a binding with a missing required view. The message names the first id
        // that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
