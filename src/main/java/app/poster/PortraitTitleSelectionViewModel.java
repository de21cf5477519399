/*
 * Feeds a FeedListItem and its click listener into a PosterSelectionView that the model builds in
 * code, so an Epoxy controller can show it as a full-width row. A full bind copies both values; a
 * bind against a previous model of the same class re-sends each only when it switches between null
 * and non-null. After every bind, handlePostBind notifies the bound listener, checks that the
 * model was not mutated, and then calls bindData on the view. equals and hashCode count every
 * field only by whether it is null.
 */
package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import feed.onboarding.FeedItemListener;
import feed.onboarding.FeedListItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PortraitTitleSelectionViewModel
    extends EpoxyModel<PosterSelectionView>
    implements GeneratedModel<PosterSelectionView> {

  private OnModelBoundListener<PortraitTitleSelectionViewModel, PosterSelectionView> boundListener;
  private OnModelUnboundListener<PortraitTitleSelectionViewModel, PosterSelectionView> unboundListener;
  private OnModelVisibilityChangedListener<PortraitTitleSelectionViewModel, PosterSelectionView> visibilityChangedListener;
  private OnModelVisibilityStateChangedListener<PortraitTitleSelectionViewModel, PosterSelectionView> visibilityStateChangedListener;
  private FeedItemListener clickListener = null;
  /**
   * Both data and clickListener are optional; with neither set, the model still adds without
   * error, since addTo has no required-attribute check.
   */
  private FeedListItem data = null;

  @Override
  public void bind(PosterSelectionView object) {
    super.bind(object);
    object.setClickListener(clickListener);
    // The click listener is set before the data in both the full and the partial bind.
    object.setData(data);
  }

  @Override
  public void bind(PosterSelectionView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof PortraitTitleSelectionViewModel)) {
      bind(object);
      return;
    }
    PortraitTitleSelectionViewModel that = (PortraitTitleSelectionViewModel) previousModel;
    super.bind(object);
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Replacing one non-null item with another does not call setData on this path, so the view
    // keeps the item it already holds; bindData still runs afterwards in handlePostBind.
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
  }

  @Override
  public PosterSelectionView buildView(ViewGroup parent) {
    PosterSelectionView view = new PosterSelectionView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // The first argument comes back unchanged; Epoxy passes the total span count there, so the row
    // spans the full grid.
    return width;
  }

  public PortraitTitleSelectionViewModel setClickListener(FeedItemListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public PortraitTitleSelectionViewModel setData(FeedListItem data) {
    // As in every setter here, onMutation runs before the field changes, so a model already added
    // to a controller can be rejected.
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public void handlePostBind(PosterSelectionView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    // bindData runs last, after the listener and the mutation check, so the view works from the
    // click listener and data that bind has already set.
    object.bindData();
  }

  /**
   * Setting a bound listener changes equals and hashCode only when it switches between null and
   * non-null.
   */
  public PortraitTitleSelectionViewModel setBoundListener(
      OnModelBoundListener<PortraitTitleSelectionViewModel, PosterSelectionView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  public PortraitTitleSelectionViewModel setUnboundListener(
      OnModelUnboundListener<PortraitTitleSelectionViewModel, PosterSelectionView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, PosterSelectionView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int state, PosterSelectionView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  @Override
  public void unbind(PosterSelectionView object) {
    // The base unbind runs first, then the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // No attributes are required, so nothing is checked after the model is added.
    addWithDebugValidation(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PortraitTitleSelectionViewModel)) return false;
    if (!super.equals(o)) return false;
    PortraitTitleSelectionViewModel that = (PortraitTitleSelectionViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      // Example: two models holding different non-null FeedListItems compare equal here and hash
      // alike, so a diff sees no change between them.
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (data != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener fields are omitted; only clickListener and data are printed, followed by the base
    // description.
    return "PortraitTitleSelectionViewModel_{"
        + "clickListener_FeedListItemListener=" + clickListener
        + ", data_FeedListItem=" + data
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PosterSelectionView object, int position) {
    // Runs before binding and throws if the model changed since it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * These overrides only narrow the return type for chaining.
   */
  @Override
  public PortraitTitleSelectionViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PortraitTitleSelectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PortraitTitleSelectionViewModel id(@Nullable CharSequence hashOrder) {
    super.id(hashOrder);
    return this;
  }

  @Override
  public PortraitTitleSelectionViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
