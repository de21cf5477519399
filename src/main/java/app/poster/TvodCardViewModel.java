/*
 * Describes one PortraitPosterView card for an Epoxy list, sized to its content in both directions
 * while still claiming the whole grid span. Attributes set through chained setters, each calling
 * onMutation first, are copied into the view on bind, with the label resolved from sourceType
 * through the view's Context. addTo insists that sourceType was set. The post-bind step runs the
 * bound listener and the unchanged-state check, with no further call into the view. Diffing
 * compares the two flags and sourceType by value and every other attribute only by whether it is
 * set.
 */
package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.MediaItem2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class TvodCardViewModel extends EpoxyModel<PortraitPosterView> implements GeneratedModel<PortraitPosterView> {

  /**
   * Only bit 6 is read or written, marking that sourceType was given; addTo throws while it is
   * clear.
   */
  private final BitSet requiredFields = new BitSet(7);

  private OnModelBoundListener<TvodCardViewModel, PortraitPosterView> bindListener;

  private OnModelUnboundListener<TvodCardViewModel, PortraitPosterView> detachListener;

  private OnModelVisibilityStateChangedListener<TvodCardViewModel, PortraitPosterView> visibilityStateListener;

  private OnModelVisibilityChangedListener<TvodCardViewModel, PortraitPosterView> visibilityListener;

  private ItemClickListener contentCallback = null;
  private ClickEvent titleClickEvent = null;
  /**
   * gridView and searchView are compared by value in diff binding, equals and hashCode.
   */
  private boolean gridView = false;
  private boolean searchView = false;
  /**
   * Compared only by presence, so a new non-null page source neither changes equals nor triggers
   * setPageSource in a diff bind.
   */
  private CharSequence pageSource = null;
  private MediaItem2 playContent = null;
  private StringAttributeData sourceType = new StringAttributeData();

  @Override
  public void bind(PortraitPosterView object) {
    super.bind(object);
    // A full bind pushes every attribute, nulls included, so a recycled view loses whatever the
    // previous card set.
    object.setSearchView(searchView);

    object.setPageSource(pageSource);

    object.setTitleClickEvent(titleClickEvent);

    object.setGridView(gridView);

    object.setData(playContent);

    // label is a plain field and takes sourceType resolved to a string through the view's Context.
    object.label = sourceType.toString(object.getContext());

    object.setContentCallback(contentCallback);
  }

  @Override
  public void bind(PortraitPosterView object, EpoxyModel previousModel) {
    // A previous model of another type gives no view state to compare against, so everything is
    // bound again.
    if (!(previousModel instanceof TvodCardViewModel)) {
      bind(object);
      return;
    }
    TvodCardViewModel that = (TvodCardViewModel) previousModel;
    super.bind(object);
    if (searchView != that.searchView) {
      object.setSearchView(searchView);
    }
    // Only a change in null-ness calls the setter; the same holds for the click event, content and
    // callback below.
    if ((pageSource == null) != (that.pageSource == null)) {
      object.setPageSource(pageSource);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    if (gridView != that.gridView) {
      object.setGridView(gridView);
    }
    if ((playContent == null) != (that.playContent == null)) {
      object.setData(playContent);
    }
    // Compared by value, so new text rewrites the label even when both models have one.
    if ((sourceType != null) ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.label = sourceType.toString(object.getContext());
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      object.setContentCallback(contentCallback);
    }
  }

  @Override
  public PortraitPosterView buildView(ViewGroup parent) {
    PortraitPosterView epoxyView = new PortraitPosterView(parent.getContext());
    // Width also wraps its content here, so the card keeps its own width inside the full span that
    // getSpanSize claims.
    epoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return epoxyView;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The whole span is claimed, e.g. 4 of 4 columns, so no other item shares the card's grid row.
    return spanCount;
  }

  public TvodCardViewModel contentCallback(ItemClickListener contentCallback) {
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  public TvodCardViewModel playContent(MediaItem2 playContent) {
    onMutation();
    this.playContent = playContent;
    return this;
  }

  @Override
  public void handlePostBind(PortraitPosterView object, int position) {
    // The listener runs before the state check so that a change it makes to the model is caught.
    if(bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Stores any CharSequence, null included; a diff bind passes it on only when its null-ness
   * differs from the previous model.
   */
  public TvodCardViewModel pageSource(CharSequence pageSource) {
    onMutation();
    this.pageSource = pageSource;
    return this;
  }

  public TvodCardViewModel searchView(boolean searchView) {
    onMutation();
    this.searchView = searchView;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PortraitPosterView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PortraitPosterView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Required: null throws IllegalArgumentException, and addTo throws until this has been called
   * once.
   */
  public TvodCardViewModel sourceType(@NonNull CharSequence sourceType) {
    onMutation();
    this.requiredFields.set(6);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public TvodCardViewModel titleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void unbind(PortraitPosterView object) {
    super.unbind(object);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The required check follows the base add, so a missing sourceType surfaces as
    // IllegalStateException from addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(6)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TvodCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TvodCardViewModel that = (TvodCardViewModel) o;
    // Listeners and reference attributes count only by presence; the two flags and sourceType by
    // value.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      return false;
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      return false;
    }
    if ((playContent == null) != (that.playContent == null)) {
      return false;
    }
    if (gridView != that.gridView) {
      return false;
    }
    if (searchView != that.searchView) {
      return false;
    }
    if ((sourceType != null) ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 if the member is set; whether searchView is set moves
    // the result by 31, while playContent moves it by 31 × 31 × 31 = 29791, since three steps
    // follow it.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (contentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (pageSource != null ? 1 : 0);
    result = 31 * result + (playContent != null ? 1 : 0);
    result = 31 * result + (gridView ? 1 : 0);
    result = 31 * result + (searchView ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TvodCardViewModel_{"  + "contentCallback_ContentCallback=" + contentCallback
        + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", gridView_Boolean=" + gridView
        + ", searchView_Boolean=" + searchView
        + ", pageSource_CharSequence=" + pageSource
        + ", data_PlayContent=" + playContent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PortraitPosterView object, int position) {
    // Fails if any attribute changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TvodCardViewModel reset() {
    // Only base-class state is reset; this model's attributes and its sourceType flag keep their
    // values.
    super.reset();
    return this;
  }

  @Override
  public TvodCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TvodCardViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TvodCardViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so a layout resource is never used and asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

}
