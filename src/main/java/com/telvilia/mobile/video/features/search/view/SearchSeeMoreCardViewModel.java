/*
 * Epoxy model for a "see more" card in a search row that holds a search group and a string
 * callback and passes both to a SeeMoreView. Setters call onMutation before storing. bind copies
 * both values, while bind with a previous model resets only a value that changed between null and
 * non-null. equals and hashCode use that same null-only test, and no field must be set before
 * addTo.
 */
package com.telvilia.mobile.video.features.search.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.content5.SearchGroup;
import app.listener.StringListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SearchSeeMoreCardViewModel extends EpoxyModel<SeeMoreView> implements
    GeneratedModel<SeeMoreView> {

  private OnModelBoundListener<SearchSeeMoreCardViewModel, SeeMoreView> boundListener;
  private OnModelUnboundListener<SearchSeeMoreCardViewModel, SeeMoreView> unboundListener;
  private OnModelVisibilityStateChangedListener<SearchSeeMoreCardViewModel, SeeMoreView> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SearchSeeMoreCardViewModel, SeeMoreView> visibilityChangedListener;
  /**
   * Both fields start null and are passed to the view as they are.
   */
  private StringListener seeMoreCallback = null;
  private SearchGroup searchRowGroup = null;

  @Override
  public void bind(SeeMoreView object) {
    super.bind(object);
    object.setSearchRowGroup(searchRowGroup);
    object.setSeeMoreCallback(seeMoreCallback);
  }

  @Override
  public void bind(SeeMoreView object, EpoxyModel previousModel) {
    // A model of another type gives nothing to diff against, so both fields are bound in full.
    if (!(previousModel instanceof SearchSeeMoreCardViewModel)) {
      bind(object);
      return;
    }
    SearchSeeMoreCardViewModel that = (SearchSeeMoreCardViewModel) previousModel;
    super.bind(object);
    // Only a change between null and non-null triggers a setter, matching the test in equals().
    if ((searchRowGroup == null) != (that.searchRowGroup == null)) {
      object.setSearchRowGroup(searchRowGroup);
    }
    if ((seeMoreCallback == null) != (that.seeMoreCallback == null)) {
      object.setSeeMoreCallback(seeMoreCallback);
    }
  }

  @Override
  public SeeMoreView buildView(ViewGroup parent) {
    SeeMoreView view = new SeeMoreView(parent.getContext());
    // Wraps its width and fills the parent's height, unlike the full-width carousel row.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the card takes a whole row; with 4 spans it
    // returns 4.
    return totalSpanCount;
  }

  @Override
  public void handlePostBind(SeeMoreView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates the model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id because the view comes from buildView and getDefaultLayout
    // throws.
    return 0;
  }

  public SearchSeeMoreCardViewModel setSeeMoreCallback(StringListener seeMoreCallback) {
    // onMutation runs before the write so the base model can catch a change to a model already
    // added.
    onMutation();
    this.seeMoreCallback = seeMoreCallback;
    return this;
  }

  public SearchSeeMoreCardViewModel setSearchRowGroup(SearchGroup searchRowGroup) {
    onMutation();
    this.searchRowGroup = searchRowGroup;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SeeMoreView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SeeMoreView object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(SeeMoreView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-field check follows, since neither field is mandatory.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchSeeMoreCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchSeeMoreCardViewModel that = (SearchSeeMoreCardViewModel) o;
    // Every field is compared only by null-ness, so models with different callbacks or groups but
    // the same null pattern are equal.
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
    if ((seeMoreCallback == null) != (that.seeMoreCallback == null)) {
      return false;
    }
    if ((searchRowGroup == null) != (that.searchRowGroup == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals(): each field adds 1 if set and 0 if null, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (seeMoreCallback != null ? 1 : 0);
    result = 31 * result + (searchRowGroup != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchSeeMoreCardModel_{"
        + "seeMoreCallback_SeeMoreCallback=" + seeMoreCallback
        + ", searchRowGroup_SearchGroup=" + searchRowGroup
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SeeMoreView object, int position) {
    // Checks the model's state against what was recorded when it was added, so a setter call in
    // between throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchSeeMoreCardViewModel reset() {
    super.reset();
    return this;
  }

  /**
   * The id and show overrides only narrow the return type so calls chain with the setters.
   */
  @Override
  public SearchSeeMoreCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchSeeMoreCardViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchSeeMoreCardViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
