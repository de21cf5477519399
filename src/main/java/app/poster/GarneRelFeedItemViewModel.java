/*
 * Describes one full-width feed row backed by a GarneRelFeedView built in code, holding seven
 * display attributes and four lifecycle listeners that are applied to the view at bind time.
 * Setters record each change through onMutation and return the model for chaining, and addTo
 * rejects a model whose sourceType was never set. Binding runs in a fixed order: handlePreBind
 * checks that the model is unchanged since it was added, then bind or the diffing bind copies
 * attributes onto the view, then handlePostBind notifies the bound listener, checks again and
 * calls refreshBinding. equals and hashCode decide whether a row must be rebound.
 */
package app.poster;

import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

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

import app.content3.ClickEvent;
import app.content3.GarneRelListener;

import app.room.Room2;

import java.util.BitSet;

/**
 * Model for {@link GarneRelFeedView}.
 */
public class GarneRelFeedItemViewModel extends EpoxyModel<GarneRelFeedView>
    implements GeneratedModel<GarneRelFeedView> {

  /**
   * Records which required attributes have been assigned; only bit 6, for sourceType, is set and
   * read, by setSourceType and addTo.
   */
  private final BitSet assignedFields = new BitSet(7);
  /**
   * Each lifecycle hook below calls its matching listener only when it is non-null.
   */
  private OnModelBoundListener<GarneRelFeedItemViewModel, GarneRelFeedView> modelBoundListener;
  private OnModelUnboundListener<GarneRelFeedItemViewModel, GarneRelFeedView> unboundListener;
  private OnModelVisibilityStateChangedListener<GarneRelFeedItemViewModel, GarneRelFeedView> visibilityStateListener;
  private OnModelVisibilityChangedListener<GarneRelFeedItemViewModel, GarneRelFeedView> visibilityListener;
  private boolean portraitLayout;
  private boolean tablet;
  private GarneRelListener garneRelContentCallback;
  private ClickEvent.FeedTitleClickEvent titleClickEvent;
  private CharSequence pageSource;
  private Room2 room;
  /**
   * Holds the title as attribute data rather than a string so it can be resolved against the
   * view's Context at bind time; it starts as a fresh instance, not null, so bind can call
   * toString on it.
   */
  private StringAttributeData sourceType;

  /**
   * Defaults are both flags false and every reference attribute null, except sourceType, which
   * addTo still requires to be set explicitly.
   */
  public GarneRelFeedItemViewModel() {
    super();
    this.portraitLayout = false;
    this.tablet = false;
    this.garneRelContentCallback = null;
    this.titleClickEvent = null;
    this.pageSource = null;
    this.room = null;
    this.sourceType = new StringAttributeData();
  }

  /**
   * Full bind, used for a new view or when the previous model is of another type, writes all seven
   * attributes whatever their values.
   */
  @Override
  public void bind(GarneRelFeedView object) {
    super.bind(object);
    object.setGarneRelContentCallback(garneRelContentCallback);
    object.setRoom(room);
    object.setPortraitLayout(portraitLayout);
    object.setPageSource(pageSource);
    object.setTitleClickEvent(titleClickEvent);
    // titleText is assigned as a field, not through a setter, with text resolved from sourceType
    // using the view's Context.
    object.titleText = sourceType.toString(object.getContext());
    object.setTablet(tablet);
  }

  /**
   * Diffing bind for a recycled view whose previous model may share most attribute values with
   * this one.
   */
  @Override
  public void bind(GarneRelFeedView object, EpoxyModel previousModel) {
    // A previous model of any other type gives nothing to diff against, so every attribute is
    // written as in the full bind.
    if (!(previousModel instanceof GarneRelFeedItemViewModel)) {
      bind(object);
      return;
    }
    GarneRelFeedItemViewModel that = (GarneRelFeedItemViewModel) previousModel;
    super.bind(object);
    // The callback, room, pageSource and titleClickEvent are compared only by whether they are
    // null, matching equals. If the previous model had a room and this one has null, setRoom(null)
    // runs; if both have a room, setRoom is skipped.
    if ((garneRelContentCallback == null) != (that.garneRelContentCallback == null)) {
      object.setGarneRelContentCallback(garneRelContentCallback);
    }
    if ((room == null) != (that.room == null)) {
      object.setRoom(room);
    }
    if (portraitLayout != that.portraitLayout) {
      object.setPortraitLayout(portraitLayout);
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      object.setPageSource(pageSource);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    // sourceType is compared by value, so the title text is resolved again only when it differs
    // from the previous model's.
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.titleText = sourceType.toString(object.getContext());
    }
    // Both flags are compared by value; tablet going from false to true calls setTablet(true).
    if (tablet != that.tablet) {
      object.setTablet(tablet);
    }
  }

  /**
   * Creates the view in code at wrap-content size in both directions; no layout resource is
   * inflated, which is why getDefaultLayout throws.
   */
  @Override
  public GarneRelFeedView buildView(ViewGroup parent) {
    GarneRelFeedView v = new GarneRelFeedView(parent.getContext());
    v.setLayoutParams(new MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public GarneRelFeedItemViewModel setGarneRelContentCallback(
      GarneRelListener garneRelContentCallback) {
    // onMutation lets Epoxy report changes made after the model was added to a controller; every
    // setter calls it before storing its value.
    onMutation();
    this.garneRelContentCallback = garneRelContentCallback;
    return this;
  }

  /**
   * Runs after either bind. The listener may inspect the bound view, the check then reports any
   * attribute changed by bind or the listener, and refreshBinding comes last so the view works
   * from every value set in this bind.
   */
  @Override
  public void handlePostBind(GarneRelFeedView object, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refreshBinding();
  }

  /**
   * The optional listener receives the visibility change before the base class handles it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GarneRelFeedView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The optional listener is told of the new visibility state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, GarneRelFeedView object) {
    if (this.visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public GarneRelFeedItemViewModel setPageSource(CharSequence pageSource) {
    onMutation();
    this.pageSource = pageSource;
    return this;
  }

  public GarneRelFeedItemViewModel setPortraitLayout(boolean portraitLayout) {
    onMutation();
    this.portraitLayout = portraitLayout;
    return this;
  }

  public GarneRelFeedItemViewModel setRoom(Room2 room) {
    onMutation();
    this.room = room;
    return this;
  }

  /**
   * A null argument throws IllegalArgumentException; otherwise the text is written into the
   * existing attribute data object, which keeps the field non-null for bind.
   */
  public GarneRelFeedItemViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    assignedFields.set(6);
    if (sourceType == null) { throw new IllegalArgumentException("sourceType cannot be null"); }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public GarneRelFeedItemViewModel setTablet(boolean tablet) {
    onMutation();
    this.tablet = tablet;
    return this;
  }

  public GarneRelFeedItemViewModel setTitleClickEvent(ClickEvent.FeedTitleClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  /**
   * The unbound listener runs after the base class has unbound the view.
   */
  @Override
  public void unbind(GarneRelFeedView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * After the model joins the controller, addWithDebugValidation checks it, and a model without
   * sourceType then fails with IllegalStateException.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!assignedFields.get(6)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  /**
   * Listeners and reference attributes count only by presence, so models holding different
   * non-null callbacks compare equal. sourceType and the two boolean flags are the only attributes
   * compared by value, and hashCode follows the same rule.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GarneRelFeedItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GarneRelFeedItemViewModel that = (GarneRelFeedItemViewModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (portraitLayout != that.portraitLayout) {
      return false;
    }
    if (tablet != that.tablet) {
      return false;
    }
    if ((garneRelContentCallback == null) != (that.garneRelContentCallback == null)) {
      return false;
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      return false;
    }
    if ((room == null) != (that.room == null)) {
      return false;
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  /**
   * Each presence flag adds 0 or 1 after a multiply by 31. With h from super.hashCode(), only room
   * set, both boolean flags false, and s as sourceType's hash, the result is h·31^11 + 31 + s,
   * wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (portraitLayout ? 1 : 0);
    result = 31 * result + (tablet ? 1 : 0);
    result = 31 * result + (garneRelContentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (pageSource != null ? 1 : 0);
    result = 31 * result + (room != null ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  /**
   * Prints the seven attributes but not the listeners, then appends the base model's description.
   */
  @Override
  public String toString() {
    return "GarneRelFeedItemViewModel_{"
        + "portraitLayout_Boolean=" + portraitLayout
        + ", tablet_Boolean=" + tablet
        + ", garneRelContentCallback_GarneRelContentCallback=" + garneRelContentCallback
        + ", titleClickEvent_FeedTitleClickEvent=" + titleClickEvent
        + ", pageSource_CharSequence=" + pageSource
        + ", room_Room=" + room
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }

  /**
   * Runs before either bind and fails if the model changed between addTo and this bind at the
   * given position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, GarneRelFeedView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  /**
   * Covariant overrides return this type so builder calls chain without a cast.
   */
  @Override
  public GarneRelFeedItemViewModel reset() {
    super.reset();
    return this;
  }

  @Override
  public GarneRelFeedItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GarneRelFeedItemViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GarneRelFeedItemViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Forwards to the base spanSizeOverride and returns this for chaining.
   */
  public GarneRelFeedItemViewModel setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The item takes the whole row: with a grid of 3 spans this returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0 instead of a layout-derived type, since this model has no layout resource.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
