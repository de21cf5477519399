/*
 * Holds a LiveContent event card's data for Epoxy: content, a title click event, a callback and a
 * required source-type text, all pushed into a LivePosterPortraitView built in code. Setters store
 * values behind onMutation, and addTo registers the model and then requires that setSourceType was
 * called. A bind either copies every value to the view or, against a previous model of the same
 * class, only the ones that differ. equals and hashCode decide whether a diff sees two models as
 * the same.
 */
package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import app.model.LiveContent;
import app.content3.ClickEvent;
import app.content3.LiveItemListener;

public class PortraitEventViewModel
    extends EpoxyModel<LivePosterPortraitView>
    implements GeneratedModel<LivePosterPortraitView> {

  /**
   * Tracks required attributes; bit 3 stands for sourceType, set by setSourceType and read by
   * addTo.
   */
  private final BitSet attributeFlags = new BitSet(4);
  /**
   * The four listener fields are called from handlePostBind, unbind and the visibility callbacks
   * when non-null, and in equals and hashCode they count only as null or not.
   */
  private OnModelBoundListener<PortraitEventViewModel, LivePosterPortraitView> boundListener;
  private OnModelUnboundListener<PortraitEventViewModel, LivePosterPortraitView> unboundListener;
  private OnModelVisibilityChangedListener<PortraitEventViewModel, LivePosterPortraitView> visibilityChangedListener;
  private OnModelVisibilityStateChangedListener<PortraitEventViewModel, LivePosterPortraitView> visibilityStateChangedListener;
  private ClickEvent titleClickEvent = null;
  private LiveItemListener eventCallback = null;
  private LiveContent eventContent = null;
  /**
   * Starts as an empty StringAttributeData rather than null, and its text is resolved against the
   * view's Context at bind time.
   */
  private StringAttributeData sourceType = new StringAttributeData();

  @Override
  public void bind(LivePosterPortraitView object) {
    // super.bind runs first, then every field is copied, so a recycled view shows this model's
    // values and not those of the item it held before.
    super.bind(object);
    object.setEventContent(eventContent);
    object.setTitleClickEvent(titleClickEvent);
    object.titleText = sourceType.toString(object.getContext());
    object.setEventCallback(eventCallback);
  }

  @Override
  public void bind(LivePosterPortraitView object, EpoxyModel previousModel) {
    // A null or different-class previous model gives nothing to compare against, so the full bind
    // copies every field.
    if (!(previousModel instanceof PortraitEventViewModel)) {
      bind(object);
      return;
    }
    PortraitEventViewModel that = (PortraitEventViewModel) previousModel;
    super.bind(object);
    // Other reference fields are compared only by whether they are null. Replacing one non-null
    // value with another therefore does not call their setters on this path. Only eventContent and
    // sourceType are compared by value.
    if (eventContent != null ? !eventContent.equals(that.eventContent) : that.eventContent != null) {
      object.setEventContent(eventContent);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.titleText = sourceType.toString(object.getContext());
    }
    if ((eventCallback == null) != (that.eventCallback == null)) {
      object.setEventCallback(eventCallback);
    }
  }

  @Override
  public LivePosterPortraitView buildView(ViewGroup parent) {
    // The view is created with the parent's Context and wraps its content in both directions;
    // nothing is inflated, which is why getDefaultLayout throws.
    LivePosterPortraitView view = new LivePosterPortraitView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns the first argument unchanged; Epoxy passes the total span count there, so in a
    // 3-span grid the result is 3 and the card fills a whole row.
    return width;
  }

  public PortraitEventViewModel setEventCallback(LiveItemListener eventCallback) {
    // onMutation runs before the field changes, so Epoxy can reject a change to a model already
    // added to a controller.
    onMutation();
    this.eventCallback = eventCallback;
    return this;
  }

  public PortraitEventViewModel setEventContent(LiveContent eventContent) {
    onMutation();
    this.eventContent = eventContent;
    return this;
  }

  @Override
  public void handlePostBind(LivePosterPortraitView object, int position) {
    // The bound listener runs after the view is bound, and the check that follows throws if the
    // listener or the bind changed the model's state since it was added.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, LivePosterPortraitView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int state, LivePosterPortraitView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  public PortraitEventViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    // The flag is set before the null check, so a null argument throws with bit 3 already set and
    // the previous text kept.
    attributeFlags.set(3);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public PortraitEventViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  @Override
  public void unbind(LivePosterPortraitView object) {
    // The base unbind happens first, and the unbound listener is told afterwards with the same
    // view.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added to the controller before the required check, so a missing sourceType
    // throws IllegalStateException after registration.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if(!attributeFlags.get(3)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  /**
   * Listeners and the other reference fields count only by whether they are null, and eventContent
   * and sourceType by value. Two models whose eventContent differs in contents are unequal, so a
   * diff sees the change between them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PortraitEventViewModel)) return false;
    if (!super.equals(o)) return false;
    PortraitEventViewModel that = (PortraitEventViewModel) o;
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
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if ((eventCallback == null) != (that.eventCallback == null)) {
      return false;
    }
    if (eventContent != null ? !eventContent.equals(that.eventContent) : that.eventContent != null) {
      return false;
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must agree with equals, so each nullable field other than eventContent adds only 1 or 0.
    // Example: with only titleClickEvent set, it contributes 1 at that step, whatever its value is.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (eventCallback != null ? 1 : 0);
    // eventContent adds its own hashCode, matching equals, which compares it by value; sourceType
    // does the same at the next step.
    result = 31 * result + (eventContent != null ? eventContent.hashCode() : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the four data fields are printed; listener fields are left out, and the base
    // description follows the closing brace.
    return "PortraitEventViewModel_{"
        + "titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", eventCallback_LiveItemCallback=" + eventCallback
        + ", eventContent_LiveContent=" + eventContent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LivePosterPortraitView object, int position) {
    // Runs before binding, so a model mutated after addTo throws here with the position in the
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Always throws; the view comes from buildView instead of a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * hide, both id overloads and show only narrow the return type, so chained calls keep this
   * class.
   */
  @Override
  public PortraitEventViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PortraitEventViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PortraitEventViewModel id(@Nullable CharSequence hashOrder) {
    super.id(hashOrder);
    return this;
  }

  @Override
  public PortraitEventViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
