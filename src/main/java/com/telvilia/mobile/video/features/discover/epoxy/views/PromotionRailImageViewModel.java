/*
 * Carries one RowMeta into a full-width PromotionImageView that is built in code. setData stores
 * the value after onMutation, and handlePreBind and handlePostBind throw if the model changed
 * after addTo. Once the data has reached the view, handlePostBind calls loadImage on it. The model
 * has no required attribute, so addTo only registers it.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.RowMeta;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class PromotionRailImageViewModel extends EpoxyModel<PromotionImageView> implements GeneratedModel<PromotionImageView> {

  private OnModelBoundListener<PromotionRailImageViewModel, PromotionImageView> boundListener;
  private OnModelUnboundListener<PromotionRailImageViewModel, PromotionImageView> detachListener;
  private OnModelVisibilityStateChangedListener<PromotionRailImageViewModel, PromotionImageView> visibilityChangedListener;
  private OnModelVisibilityChangedListener<PromotionRailImageViewModel, PromotionImageView> visibilityStateChangedListener;
  /**
   * The RowMeta is held by reference. equals and hashCode only look at whether it is null, so two
   * models holding different non-null RowMeta values compare equal and hash the same.
   */
  private RowMeta data;

  public PromotionRailImageViewModel() {
    // Starts as null, and nothing here checks that setData was called before addTo.
    this.data = null;
  }

  /**
   * Does a full bind: data is sent to the view even when it is null.
   */
  @Override
  public void bind(PromotionImageView view) {
    super.bind(view);
    view.setData(data);
  }

  @Override
  public void bind(PromotionImageView view, EpoxyModel previousModel) {
    // A previous model of another type takes the full bind(view) path, which pushes data to the view
    // unconditionally.
    if (!(previousModel instanceof PromotionRailImageViewModel)) {
      bind(view);
      return;
    }

    PromotionRailImageViewModel that = (PromotionRailImageViewModel) previousModel;
    // super.bind runs on every rebind, whichever of data's branches follows.
    super.bind(view);
    // Only a change in nullness triggers a rebind.
    if ((data == null) != (that.data == null)) {
      view.setData(data);
    }
  }

  @Override
  public PromotionImageView buildView(ViewGroup parent) {
    PromotionImageView v = new PromotionImageView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public PromotionRailImageViewModel setData(RowMeta data) {
    // onMutation() runs before the field changes, the same order every setter in these models keeps.
    onMutation();
    this.data = data;
    return this;
  }

  /**
   * The order is fixed: the bound listener runs first, then the change check, and loadImage comes
   * last, after setData has given the view its RowMeta and the model has passed the check.
   */
  @Override
  public void handlePostBind(PromotionImageView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.loadImage();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, PromotionImageView object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,  visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void onVisibilityStateChanged(int state, PromotionImageView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  @Override
  public void unbind(PromotionImageView view) {
    // The base unbind runs before the detach listener sees the view.
    super.unbind(view);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, view);
    }
  }

  /**
   * There is no required attribute, so unlike FeedRevampHeaderViewModel no assigned-flags check
   * follows registration.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * Pairs with onMutation in setData: a change made after addTo is reported here, before bind
   * runs.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder modelCache, PromotionImageView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromotionRailImageViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PromotionRailImageViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromotionRailImageViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromotionRailImageViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always takes the full row, so a grid with 4 spans gives this model a span of 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance returns 0.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromotionRailImageViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromotionRailImageViewModel that = (PromotionRailImageViewModel) o;
    // Listeners count only by whether they are set, not by which object is registered.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // data folds in 1 when set and 0 when null, which matches the nullness-only check in equals: a
    // running result r becomes 31*r+1 or 31*r.
    result = 31 * result + (data != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // data prints through RowMeta's own toString, and the base model's string is appended after
    // it.
    return "PromotionRailImageViewModel_{"
        + "data_RowMeta=" + data
        + "}"
        + super.toString();
  }
}
