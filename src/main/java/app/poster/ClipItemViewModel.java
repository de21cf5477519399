/*
 * Describes one full-width TrailerHighlightsView row for an Epoxy list. Callers chain setters to
 * fill its attributes, add the model to an EpoxyController, and Epoxy later builds the view in
 * code and copies the attributes into it on bind. Each setter calls onMutation so the base class
 * can reject changes once the model is in a controller, and addTo insists that sourceType was
 * given. Pre-bind and post-bind checks require that nothing changed between adding and binding,
 * and the post-bind step calls render after every attribute and the bound listener are in place.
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

public class ClipItemViewModel extends EpoxyModel<TrailerHighlightsView> implements GeneratedModel<TrailerHighlightsView> {

  /**
   * Bit 3 records that sourceType was set; addTo reads it and reset clears it. No other bit is set
   * here.
   */
  private final BitSet requiredFields = new BitSet(4);

  private OnModelBoundListener<ClipItemViewModel, TrailerHighlightsView> bindListener;

  private OnModelUnboundListener<ClipItemViewModel, TrailerHighlightsView> detachListener;

  private OnModelVisibilityStateChangedListener<ClipItemViewModel, TrailerHighlightsView> visibilityStateListener;

  private OnModelVisibilityChangedListener<ClipItemViewModel, TrailerHighlightsView> visibilityListener;

  private ItemClickListener contentCallback = null;
  private ClickEvent titleClickEvent = null;
  private MediaItem2 playContent = null;
  /**
   * The only attribute compared by value; bind resolves the stored text to a string through the
   * view's Context.
   */
  private StringAttributeData sourceType = new StringAttributeData();

  @Override
  public void bind(TrailerHighlightsView object) {
    super.bind(object);
    // A full bind pushes every attribute, nulls included, since a recycled view may still hold
    // another row's values.
    object.setTitleClickEvent(titleClickEvent);

    object.setData(playContent);

    // subtitle is written as a field rather than through a setter; handlePostBind calls render
    // afterwards, once all attributes are in place.
    object.subtitle = sourceType.toString(object.getContext());

    object.setContentCallback(contentCallback);
  }

  @Override
  public void bind(TrailerHighlightsView object, EpoxyModel previousModel) {
    // A previous model of another type says nothing about the view's current state, so every
    // attribute is bound again.
    if (!(previousModel instanceof ClipItemViewModel)) {
      bind(object);
      return;
    }
    ClipItemViewModel that = (ClipItemViewModel) previousModel;
    super.bind(object);
    // For reference attributes only a change in null-ness calls the setter: swapping one non-null
    // playContent for another leaves the view as it was. equals compares the same way, so such
    // models also count as unchanged when lists are diffed.
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    if ((playContent == null) != (that.playContent == null)) {
      object.setData(playContent);
    }
    // Compared by value, so new text updates the subtitle even when both models have one.
    if ((sourceType != null) ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.subtitle = sourceType.toString(object.getContext());
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      object.setContentCallback(contentCallback);
    }
  }

  @Override
  public TrailerHighlightsView buildView(ViewGroup parent) {
    TrailerHighlightsView epoxyView = new TrailerHighlightsView(parent.getContext());
    // Full width of the parent, height taken from the content.
    epoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return epoxyView;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row fill a whole grid row, e.g. all 3 columns when spanCount
    // is 3.
    return spanCount;
  }

  public ClipItemViewModel contentCallback(ItemClickListener contentCallback) {
    // onMutation runs before the write, so a change the base class refuses leaves this model
    // untouched.
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  public ClipItemViewModel playContent(MediaItem2 playContent) {
    onMutation();
    this.playContent = playContent;
    return this;
  }

  @Override
  public void handlePostBind(TrailerHighlightsView object, int position) {
    // The bound listener runs before the state check, so a change it makes to this model is caught
    // as well; render comes last.
    if(bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.render();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TrailerHighlightsView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TrailerHighlightsView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Required: null throws IllegalArgumentException, and addTo throws until this has been called
   * once.
   */
  public ClipItemViewModel sourceType(@NonNull CharSequence sourceType) {
    onMutation();
    this.requiredFields.set(3);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public ClipItemViewModel titleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void unbind(TrailerHighlightsView object) {
    super.unbind(object);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The required check runs after the model has been handed to the controller, so a missing
    // sourceType shows up as an IllegalStateException from addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(3)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ClipItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ClipItemViewModel that = (ClipItemViewModel) o;
    // Listeners and reference attributes count only by presence, so two models differ here just
    // when one has a value the other lacks.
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
    if ((playContent == null) != (that.playContent == null)) {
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
    // Each step multiplies by 31 and adds 1 if the member is set; two models differing only in
    // whether playContent is set end up 31 apart, since only the sourceType step follows it.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (contentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (playContent != null ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClipItemViewModel_{"  + "contentCallback_ContentCallback=" + contentCallback
        + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", data_PlayContent=" + playContent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TrailerHighlightsView object, int position) {
    // Fails if any attribute changed between addTo and this bind, keeping the diff result in step
    // with what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ClipItemViewModel reset() {
    // Clears the required flag and restores each attribute, with a fresh StringAttributeData,
    // before base state is reset; sourceType must then be set again before addTo succeeds.
    requiredFields.clear();
    this.contentCallback = null;
    this.titleClickEvent = null;
    this.playContent = null;
    this.sourceType = new StringAttributeData();
    super.reset();
    return this;
  }

  @Override
  public ClipItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ClipItemViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipItemViewModel show(boolean show) {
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
