/*
 * Gives typed access to a plan item: a container, title and price text, and a select-plan button.
 * inflate adds the view_channel_plan_item layout's children to the caller's parent and binds that
 * parent. bind resolves four children and throws on the first one absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

import java.util.Objects;

public final class ViewDalveLinItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final PlayActionButton selectPlanButton;

  @NonNull
  public final AppCompatTextView titleText;

  private ViewDalveLinItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView priceText,
      @NonNull PlayActionButton selectPlanButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.priceText = priceText;
    this.selectPlanButton = selectPlanButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDalveLinItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating if parent is null, with parent as the message.
    Objects.requireNonNull(parent, "parent");
    // After this call, bind expects the ids buttonSelectPlan, container, textPrice and textTitle
    // among the views attached under parent.
    inflater.inflate(R.layout.view_channel_plan_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDalveLinItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonSelectPlan;
      PlayActionButton selectPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPlanButton == null) {
        break missingId;
      }

      // The container id is read from com.karumi.dexter's R class rather than the app's. The
      // lookup succeeds only when a child under rootView carries that same integer id.
      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The view looked up by textTitle lands in the titleText field; priceText shares its type,
      // so the two must not be swapped.
      id = R.id.textTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Constructor order is container, priceText, selectPlanButton, titleText, which is not the
      // lookup order used above.
      return new ViewDalveLinItemBinding(rootView, container, priceText, selectPlanButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
