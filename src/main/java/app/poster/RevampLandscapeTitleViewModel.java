/*
 * Describes a full-width landscape poster row backed by a PosterLandscapeView built in code,
 * holding content data, click handlers, two display flags, a page source and a required
 * sourceType. Setters call onMutation and return the model for chaining, and addTo rejects a model
 * whose sourceType was never set. During binding, handlePreBind checks for changes since adding,
 * then bind or the diffing bind writes attributes onto the view, then handlePostBind notifies the
 * bound listener, checks again and finishes the view. Equality decides whether a row must be
 * rebound.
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
import app.content3.ItemClickListener;

import app.model.Content;

import java.util.BitSet;

/**
 * Model for {@link PosterLandscapeView}.
 */
public class RevampLandscapeTitleViewModel extends EpoxyModel<PosterLandscapeView>
    implements GeneratedModel<PosterLandscapeView> {

  /**
   * Records assignment of required attributes; only bit 6, for sourceType, is set and read, by
   * setSourceType and addTo.
   */
  private final BitSet assignedFields = new BitSet(7);
  /**
   * Each lifecycle hook below calls its matching listener only when it is non-null.
   */
  private OnModelBoundListener<RevampLandscapeTitleViewModel, PosterLandscapeView> modelBoundListener;
  private OnModelUnboundListener<RevampLandscapeTitleViewModel, PosterLandscapeView> unboundListener;
  private OnModelVisibilityStateChangedListener<RevampLandscapeTitleViewModel, PosterLandscapeView> visibilityStateListener;
  private OnModelVisibilityChangedListener<RevampLandscapeTitleViewModel, PosterLandscapeView> visibilityListener;
  private ItemClickListener contentCallback;
  private ClickEvent titleClickEvent;
  private boolean continueWatch;
  private Content data;
  private boolean hideTitle;
  private CharSequence pageSource;
  /**
   * Starts as a fresh attribute data instance, not null, so bind can resolve it; setSourceType
   * writes into this same object rather than replacing it.
   */
  private StringAttributeData sourceType;

  /**
   * Flags start false and references start null, except sourceType, which addTo still requires.
   */
  public RevampLandscapeTitleViewModel() {
    super();
    this.contentCallback = null;
    this.titleClickEvent = null;
    this.continueWatch = false;
    this.data = null;
    this.hideTitle = false;
    this.pageSource = null;
    this.sourceType = new StringAttributeData();
  }

  /**
   * Full bind, used for a new view or a previous model of another type, writes all seven
   * attributes whatever their values.
   */
  @Override
  public void bind(PosterLandscapeView object) {
    super.bind(object);
    object.setPageSource(pageSource);
    object.setTitleClickEvent(titleClickEvent);
    object.setData(data);
    // The view's sourceType field receives plain text resolved with the view's Context, not the
    // attribute data object.
    object.sourceType = sourceType.toString(object.getContext());
    object.setContentCallback(contentCallback);
    object.setContinueWatch(continueWatch);
    object.setHideTitle(hideTitle);
  }

  /**
   * Diffing bind for a recycled view whose previous model was of this class.
   */
  @Override
  public void bind(PosterLandscapeView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every attribute is
    // written.
    if (!(previousModel instanceof RevampLandscapeTitleViewModel)) {
      bind(object);
      return;
    }
    RevampLandscapeTitleViewModel that = (RevampLandscapeTitleViewModel) previousModel;
    super.bind(object);
    // pageSource, titleClickEvent, data and contentCallback are compared only by null-ness, as in
    // equals: when both models hold data, setData is skipped, while data set after null calls
    // setData.
    if ((pageSource == null) != (that.pageSource == null)) {
      object.setPageSource(pageSource);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
    // sourceType is compared by value, so the text is resolved again only when it changed.
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.sourceType = sourceType.toString(object.getContext());
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      object.setContentCallback(contentCallback);
    }
    // The flags are compared by value; continueWatch going from false to true calls
    // setContinueWatch(true).
    if (continueWatch != that.continueWatch) {
      object.setContinueWatch(continueWatch);
    }
    if (hideTitle != that.hideTitle) {
      object.setHideTitle(hideTitle);
    }
  }

  /**
   * Creates the view in code at wrap-content size; no layout resource is inflated, hence
   * getDefaultLayout throws.
   */
  @Override
  public PosterLandscapeView buildView(ViewGroup parent) {
    PosterLandscapeView v = new PosterLandscapeView(parent.getContext());
    v.setLayoutParams(new MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * onMutation lets Epoxy report writes made after the model was added; each setter calls it
   * before storing.
   */
  public RevampLandscapeTitleViewModel setContentCallback(ItemClickListener contentCallback) {
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  public RevampLandscapeTitleViewModel setContinueWatch(boolean continueWatch) {
    onMutation();
    this.continueWatch = continueWatch;
    return this;
  }

  public RevampLandscapeTitleViewModel setData(Content data) {
    onMutation();
    this.data = data;
    return this;
  }

  /**
   * The bound listener runs before the state check, so a mutation inside it is reported.
   * bindData runs last, after every setter of this bind has been applied.
   */
  @Override
  public void handlePostBind(PosterLandscapeView object, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }

  /**
   * The optional listener gets the visibility change before the base class handles it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PosterLandscapeView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The optional listener is told of the new visibility state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, PosterLandscapeView object) {
    if (this.visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RevampLandscapeTitleViewModel setPageSource(CharSequence pageSource) {
    onMutation();
    this.pageSource = pageSource;
    return this;
  }

  /**
   * A null argument throws IllegalArgumentException; otherwise the text goes into the existing
   * attribute data object.
   */
  public RevampLandscapeTitleViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    assignedFields.set(6);
    if (sourceType == null) { throw new IllegalArgumentException("sourceType cannot be null"); }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public RevampLandscapeTitleViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  /**
   * The unbound listener runs after the base class unbinds the view.
   */
  @Override
  public void unbind(PosterLandscapeView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Debug validation runs after the model joins the controller, and a missing sourceType then
   * throws IllegalStateException.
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
   * Reference attributes and listeners count only by presence, and sourceType is compared by
   * value, as are continueWatch and hideTitle. hashCode follows the same fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RevampLandscapeTitleViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RevampLandscapeTitleViewModel that = (RevampLandscapeTitleViewModel) o;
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
    if ((contentCallback == null) != (that.contentCallback == null)) {
      return false;
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      return false;
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      return false;
    }
    if (continueWatch != that.continueWatch) {
      return false;
    }
    if (hideTitle != that.hideTitle) {
      return false;
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  /**
   * Each presence flag adds 0 or 1 after a multiply by 31. With h from super.hashCode(), only data
   * set, both boolean flags false, and s as sourceType's hash, the result is h·31^11 + 923521 + s,
   * wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (contentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (data != null ? 1 : 0);
    result = 31 * result + (pageSource != null ? 1 : 0);
    result = 31 * result + (continueWatch ? 1 : 0);
    result = 31 * result + (hideTitle ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  /**
   * Includes the seven attributes but no listeners, then appends the base model's description.
   */
  @Override
  public String toString() {
    return "RevampLandscapeTitleViewModel_{"
        + "contentCallback_ContentCallback=" + contentCallback
        + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", continueWatch_Boolean=" + continueWatch
        + ", data_Content=" + data
        + ", hideTitle_Boolean=" + hideTitle
        + ", pageSource_CharSequence=" + pageSource
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }

  /**
   * Fails if the model changed between being added and being bound at this position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PosterLandscapeView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  /**
   * Covariant overrides return this type so builder calls chain without a cast.
   */
  @Override
  public RevampLandscapeTitleViewModel reset() {
    super.reset();
    return this;
  }

  @Override
  public RevampLandscapeTitleViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RevampLandscapeTitleViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RevampLandscapeTitleViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The item takes the full row: with 2 spans it returns 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0 instead of a layout-derived type, since there is no layout resource.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
