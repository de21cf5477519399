/*
 * Binds a single LeaguePillsView2 pill to a LeaguePillItem and a LiveItemListener for Epoxy. Each
 * setter stores its prop after onMutation. The full bind pushes both props, the two-argument bind
 * pushes only the changes, and handlePostBind then calls bindLeagueLogo on the view once the props
 * are in place. equals and hashCode compare state the same way, which Epoxy's diffing relies on.
 * setSpanSizeOverride lets a caller replace the default full-row span.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.content3.LiveItemListener;

import app.model.LeaguePillItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LeaguePillsItemViewModel extends EpoxyModel<LeaguePillsView2> implements GeneratedModel<LeaguePillsView2> {

  /**
   * Epoxy lifecycle hooks, each called from its matching callback when non-null and counted in
   * equals and hashCode only by nullness.
   */
  private OnModelBoundListener<LeaguePillsItemViewModel, LeaguePillsView2> boundListener;
  private OnModelUnboundListener<LeaguePillsItemViewModel, LeaguePillsView2> unboundListener;
  private OnModelVisibilityStateChangedListener<LeaguePillsItemViewModel, LeaguePillsView2> visibilityStateListener;
  private OnModelVisibilityChangedListener<LeaguePillsItemViewModel, LeaguePillsView2> visibilityChangedListener;

  /**
   * Both props default to null, and null is passed to the view unchanged when a prop is unset.
   */
  private LiveItemListener callback = null;
  private LeaguePillItem data = null;

  @Override
  public void bind(LeaguePillsView2 view) {
    super.bind(view);
    view.setData(this.data);
    view.setCallback(this.callback);
  }

  /**
   * Partial bind. A previous model of another class gets a full bind. Otherwise data is set again
   * when it differs from the previous model's, and callback when its nullness differs.
   */
  @Override
  public void bind(LeaguePillsView2 view, EpoxyModel previousModel) {
    if (!(previousModel instanceof LeaguePillsItemViewModel)) {
      this.bind(view);
    } else {
      LeaguePillsItemViewModel that = (LeaguePillsItemViewModel) previousModel;
      super.bind(view);
      // Null-safe inequality. For example, if this data is null and the previous model's is not,
      // setData(null) is called.
      if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
        view.setData(this.data);
      }
      if (this.callback == null != (that.callback == null)) {
        view.setCallback(this.callback);
      }
    }
  }

  @Override
  public LeaguePillsView2 buildView(ViewGroup parent) {
    LeaguePillsView2 v = new LeaguePillsView2(parent.getContext());
    // -2 is WRAP_CONTENT for both width and height, so the pill sizes to its content, unlike the
    // MATCH_PARENT rows above.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return v;
  }

  public LeaguePillsItemViewModel setCallback(LiveItemListener callback) {
    // onMutation runs before the write, so Epoxy can reject changes to a model that has already
    // been added.
    this.onMutation();
    this.callback = callback;
    return this;
  }

  public LeaguePillsItemViewModel setData(LeaguePillItem data) {
    this.onMutation();
    this.data = data;
    return this;
  }

  @Override
  public void handlePostBind(LeaguePillsView2 object, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so any change that listener makes to the model
    // fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindLeagueLogo runs after either bind path and after the check, so the view already holds
    // its final data and callback.
    object.bindLeagueLogo();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LeaguePillsView2 view) {
    if (this.visibilityChangedListener != null) {
      this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LeaguePillsView2 view) {
    if (this.visibilityStateListener != null) {
      this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(LeaguePillsView2 object) {
    super.unbind(object);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the add-time state that handlePreBind and handlePostBind validate against.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof LeaguePillsItemViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      LeaguePillsItemViewModel that = (LeaguePillsItemViewModel) o;
      if ((this.boundListener == null) != (that.boundListener == null)) {
        return false;
      } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
        return false;
      } else if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
        return false;
      } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
        return false;
      } else if ((this.callback == null) != (that.callback == null)) {
        return false;
      } else {
        // Listeners and callback count only by nullness, data by equals. hashCode uses the same
        // rules, keeping the two in agreement.
        return this.data != null ? this.data.equals(that.data) : that.data == null;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    result = 31 * result + (this.unboundListener != null ? 1 : 0);
    result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (this.callback != null ? 1 : 0);
    // data adds its own hash. Two pills with equal data and the same listener nullness therefore
    // share a hash, as equals requires.
    result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    //noinspection StringConcatenationMissingWhitespace
    return ""
        + "LeaguePillsItemViewModel_"
        + "{"
        + "callback_LiveItemCallback=" + this.callback
        + ", data_LeaguePillItem=" + this.data
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LeaguePillsView2 view, int position) {
    // Throws with this message if the model changed between addTo and bind, measured against the
    // state recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LeaguePillsItemViewModel reset() {
    // The base reset runs first here, then every prop and listener returns to null.
    super.reset();
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityChangedListener = null;
    this.callback = null;
    this.data = null;
    return this;
  }

  @Override
  public LeaguePillsItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeaguePillsItemViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeaguePillsItemViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource backs this model; buildView creates the view in code instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the full row by default.
    return totalSpanCount;
  }

  public LeaguePillsItemViewModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // When a callback is set, Epoxy's span lookup uses it in place of getSpanSize; null leaves
    // getSpanSize in effect.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getViewType() {
    // Returning 0 keeps view-type lookup away from getDefaultLayout, which throws.
    return 0;
  }
}
