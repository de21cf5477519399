/*
 * Describes one LiveEventCardView card in an Epoxy list. Callers chain the setters, of which
 * setSourceType is required, and addTo registers the model with an EpoxyController and then checks
 * that requirement. On binding, bind pushes the callback, data, label text and click event onto
 * the view. handlePostBind then notifies clickListener and calls the view's bindData once those
 * values are in place. equals and hashCode look only at whether each listener and object field is
 * null, plus the sourceType value, and that decides when the list rebinds the card.
 */
package app.news.epoxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.LiveItemListener;

import app.model.LiveContent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class NewsItemModel extends EpoxyModel<LiveEventCardView> implements GeneratedModel<LiveEventCardView> {

  /**
   * Only bit 3 is used: setSourceType sets it and addTo requires it.
   */
  private final BitSet requiredFlags = new BitSet(4);

  /**
   * Invoked from handlePostBind with the model, view and position, before the view's bindData
   * runs.
   */
  private OnModelBoundListener<NewsItemModel, LiveEventCardView> clickListener;

  /**
   * Invoked from unbind once the base class has unbound the view.
   */
  private OnModelUnboundListener<NewsItemModel, LiveEventCardView> visibilityStateChangedListener;

  private OnModelVisibilityStateChangedListener<NewsItemModel, LiveEventCardView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<NewsItemModel, LiveEventCardView> scrollListener;

  private LiveContent data = null;

  private LiveItemListener liveItemCallback = null;

  private ClickEvent liveClickEvent = null;

  /**
   * Filled by setSourceType and resolved to text against the view's Context when bound.
   */
  private StringAttributeData sourceType = new StringAttributeData();

  /**
   * Views are built in code, so there is no layout resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Full bind, also the fallback for the diff bind below: every attribute is pushed, and
   * sourceType becomes a String assigned to the view's public eventName field.
   */
  @Override
  public void bind(LiveEventCardView object) {
    super.bind(object);
    object.setLiveItemCallback(liveItemCallback);
    object.setData(data);
    object.eventName = sourceType.toString(object.getContext());
    object.setLiveClickEvent(liveClickEvent);
  }

  /**
   * Diff bind: data, liveItemCallback and liveClickEvent are set again only when one of the two
   * models holds null and the other does not. Swapping one non-null LiveContent for another
   * therefore keeps the view's current data, while sourceType is re-resolved whenever its value
   * differs.
   */
  @Override
  public void bind(LiveEventCardView object, EpoxyModel lastModel) {
    if (!(lastModel instanceof NewsItemModel)) {
      bind(object);
      return;
    }
    NewsItemModel that = (NewsItemModel) lastModel;
    super.bind(object);
    if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
      object.setLiveItemCallback(liveItemCallback);
    }
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
    if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
      object.eventName = sourceType.toString(object.getContext());
    }
    if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
      object.setLiveClickEvent(liveClickEvent);
    }
  }

  /**
   * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card wraps its content in both directions.
   */
  @Override
  public LiveEventCardView buildView(ViewGroup group) {
    LiveEventCardView view = new LiveEventCardView(group.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  /**
   * onMutation runs before the write so the base model can reject changes made after the model was
   * added to a controller; returning this allows chaining.
   */
  public NewsItemModel setData(LiveContent data) {
    onMutation();
    this.data = data;
    return this;
  }

  public NewsItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
    onMutation();
    this.liveItemCallback = liveItemCallback;
    return this;
  }

  public NewsItemModel setLiveClickEvent(ClickEvent liveClickEvent) {
    onMutation();
    this.liveClickEvent = liveClickEvent;
    return this;
  }

  /**
   * The required bit is set before the null check, so a caught IllegalArgumentException still
   * leaves sourceType marked as supplied for addTo, with the old value kept.
   */
  public NewsItemModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    requiredFlags.set(3);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  @Override
  public int getSpanSize(int viewType, int position, int totalSpanCount) {
    return viewType;
  }

  /**
   * The listener runs first, so the validation after it reports any change to the model's hash
   * made during the bind; bindData comes last, when every attribute is already on the view.
   */
  @Override
  public void handlePostBind(LiveEventCardView object, int position) {
    OnModelBoundListener<NewsItemModel, LiveEventCardView> listener = clickListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }

  /**
   * Fails when debug validation recorded a different hashCode at addTo, meaning a setter ran while
   * the model sat in the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, LiveEventCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public NewsItemModel setClickListener(
      OnModelBoundListener<NewsItemModel, LiveEventCardView> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public NewsItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public NewsItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsItemModel show(boolean hide) {
    super.show(hide);
    return this;
  }

  @Override
  public void onVisibilityChanged(float height, float extraOffset, int scrollPosition, int totalCount,
      LiveEventCardView view) {
    OnModelVisibilityChangedListener<NewsItemModel, LiveEventCardView> listener = scrollListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, view, height, extraOffset, scrollPosition, totalCount);
    }
    super.onVisibilityChanged(height, extraOffset, scrollPosition, totalCount, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LiveEventCardView view) {
    OnModelVisibilityStateChangedListener<NewsItemModel, LiveEventCardView> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(LiveEventCardView object) {
    // Unlike onVisibilityChanged and onVisibilityStateChanged, the base class runs here before the listener.
    super.unbind(object);
    OnModelUnboundListener<NewsItemModel, LiveEventCardView> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  /**
   * The model is registered, and its hash recorded for debug validation, before the sourceType
   * check, so the exception comes after the add.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    if (!requiredFlags.get(3)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  /**
   * After super.equals, the four listeners and the data, liveItemCallback and liveClickEvent
   * fields are compared only by being null or not, and sourceType by value. Two models with the
   * same id and sourceType but different non-null LiveContent are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NewsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NewsItemModel that = (NewsItemModel) o;
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((scrollListener == null) != (that.scrollListener == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      return false;
    }
    if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
      return false;
    }
    if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
      return false;
    }
    if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each nullable field folds in 1 or 0 with the multiply-by-31 step, and only
   * sourceType adds its own hash. For example, changing data from one non-null LiveContent to
   * another leaves the result unchanged.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (scrollListener != null ? 1 : 0);
    result = 31 * result + (data != null ? 1 : 0);
    result = 31 * result + (liveItemCallback != null ? 1 : 0);
    result = 31 * result + (liveClickEvent != null ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsItemViewModel_{"
        + "data_LiveContent=" + data
        + ", liveItemCallback_LiveItemCallback=" + liveItemCallback
        + ", liveClickEvent_TitleClickEvent=" + liveClickEvent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }
}
