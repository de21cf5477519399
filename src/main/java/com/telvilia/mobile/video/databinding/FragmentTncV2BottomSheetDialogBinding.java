/*
 * Gives typed access to the views of the terms-and-consent bottom sheet layout: the title rows,
 * the cancel images, the consent and skip buttons, a consent-to-all check box and five included
 * rows. Either inflate overload inflates the layout unattached, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up eighteen views in a fixed order and wraps each
 * included row in its own ItemTncV2RowLayoutBinding. It throws on the first missing id, so a
 * holder is built only when the whole layout is present.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;

public final class FragmentTncV2BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; it is found by id like the other views, so a layout without it
   * fails bind.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayout checkboxContainer;

  /**
   * consentCTA and skipButton share the LiveIndicatorButton type, so both lookups are typed to it.
   */
  @NonNull
  public final LiveIndicatorButton consentCTA;

  @NonNull
  public final CheckBox consentToAllCheckBox;

  /**
   * Typed as plain View, so any view class can carry the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgCancelXPC;

  /**
   * The five row fields hold nested bindings, not views; each row's own children are reached
   * through its binding.
   */
  @NonNull
  public final ItemTncV2RowLayoutBinding nightInfoAppPushCheckBox;

  @NonNull
  public final ItemTncV2RowLayoutBinding privacyCheckBox;

  @NonNull
  public final ItemTncV2RowLayoutBinding privacyMarketingCheckBox;

  @NonNull
  public final ItemTncV2RowLayoutBinding promoAppPushCheckBox;

  @NonNull
  public final LiveIndicatorButton skipButton;

  /**
   * The Space view belongs to the required set, so removing it from the layout also breaks bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ItemTncV2RowLayoutBinding termsOfServiceCheckBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleXPC;

  @NonNull
  public final ImageView titleXPCImage;

  private FragmentTncV2BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull LinearLayout checkboxContainer,
      @NonNull LiveIndicatorButton consentCTA, @NonNull CheckBox consentToAllCheckBox,
      @NonNull View divider, @NonNull ImageView imgCancel, @NonNull ImageView imgCancelXPC,
      @NonNull ItemTncV2RowLayoutBinding nightInfoAppPushCheckBox,
      @NonNull ItemTncV2RowLayoutBinding privacyCheckBox,
      @NonNull ItemTncV2RowLayoutBinding privacyMarketingCheckBox,
      @NonNull ItemTncV2RowLayoutBinding promoAppPushCheckBox,
      @NonNull LiveIndicatorButton skipButton, @NonNull Space space,
      @NonNull ItemTncV2RowLayoutBinding termsOfServiceCheckBox, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleXPC,
      @NonNull ImageView titleXPCImage) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.checkboxContainer = checkboxContainer;
    this.consentCTA = consentCTA;
    this.consentToAllCheckBox = consentToAllCheckBox;
    this.divider = divider;
    this.imgCancel = imgCancel;
    this.imgCancelXPC = imgCancelXPC;
    this.nightInfoAppPushCheckBox = nightInfoAppPushCheckBox;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyMarketingCheckBox = privacyMarketingCheckBox;
    this.promoAppPushCheckBox = promoAppPushCheckBox;
    this.skipButton = skipButton;
    this.space = space;
    this.termsOfServiceCheckBox = termsOfServiceCheckBox;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleXPC = titleXPC;
    this.titleXPCImage = titleXPCImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTncV2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTncV2BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs; the
    // root is added to the parent afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_tnc_v2_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTncV2BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each required view records its id first so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the statements after the block run only on
    // failure.
    missingId: {
      // Lookups run in field order, and the first absent view is the one reported. For example, if
      // both divider and space are missing, only divider is named.
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.consentCTA;
      LiveIndicatorButton consentCTA = ViewBindings.findChildViewById(rootView, id);
      if (consentCTA == null) {
        break missingId;
      }

      id = R.id.consentToAllCheckBox;
      CheckBox consentToAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentToAllCheckBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgCancelXPC;
      ImageView imgCancelXPC = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelXPC == null) {
        break missingId;
      }

      id = R.id.nightInfoAppPushCheckBox;
      // Included rows are found as plain Views and wrapped right after their null check, before
      // the next id is assigned.
      View nightInfoAppPushCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nightInfoAppPushCheckBox == null) {
        break missingId;
      }
      // Each row binding wraps its own included root, so the five rows share one row layout but
      // keep separate view references.
      ItemTncV2RowLayoutBinding binding_nightInfoAppPushCheckBox = ItemTncV2RowLayoutBinding.bind(nightInfoAppPushCheckBox);

      id = R.id.privacyCheckBox;
      View privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }
      ItemTncV2RowLayoutBinding binding_privacyCheckBox = ItemTncV2RowLayoutBinding.bind(privacyCheckBox);

      id = R.id.privacyMarketingCheckBox;
      View privacyMarketingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyMarketingCheckBox == null) {
        break missingId;
      }
      ItemTncV2RowLayoutBinding binding_privacyMarketingCheckBox = ItemTncV2RowLayoutBinding.bind(privacyMarketingCheckBox);

      id = R.id.promoAppPushCheckBox;
      View promoAppPushCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (promoAppPushCheckBox == null) {
        break missingId;
      }
      ItemTncV2RowLayoutBinding binding_promoAppPushCheckBox = ItemTncV2RowLayoutBinding.bind(promoAppPushCheckBox);

      id = R.id.skipButton;
      LiveIndicatorButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.termsOfServiceCheckBox;
      View termsOfServiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceCheckBox == null) {
        break missingId;
      }
      ItemTncV2RowLayoutBinding binding_termsOfServiceCheckBox = ItemTncV2RowLayoutBinding.bind(termsOfServiceCheckBox);

      // The title id constant is taken from androidx.media's R class rather than the app's R, so a
      // missing title is reported under the name that constant resolves to.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleXPC;
      TextView titleXPC = ViewBindings.findChildViewById(rootView, id);
      if (titleXPC == null) {
        break missingId;
      }

      id = R.id.titleXPCImage;
      ImageView titleXPCImage = ViewBindings.findChildViewById(rootView, id);
      if (titleXPCImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // fails here after all lookups have succeeded.
      return new FragmentTncV2BottomSheetDialogBinding((ConstraintLayout) rootView, bottomBarrier,
          checkboxContainer, consentCTA, consentToAllCheckBox, divider, imgCancel, imgCancelXPC,
          binding_nightInfoAppPushCheckBox, binding_privacyCheckBox, binding_privacyMarketingCheckBox,
          binding_promoAppPushCheckBox, skipButton, space, binding_termsOfServiceCheckBox, title,
          titleContainer, titleXPC, titleXPCImage);
    }
    // id still holds the last assigned constant, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
