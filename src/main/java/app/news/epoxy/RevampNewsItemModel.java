/*
 * Describes one LiveEventCardView2 card in an Epoxy list, in the same way as NewsItemModel but
 * writing the resolved sourceType to the view's label field and finishing with the view's bind
 * method. Setters are chained, setSourceType is mandatory, and addTo enforces that after
 * registering with the EpoxyController. Binding runs handlePreBind's hash check, then the full or
 * diff bind, then handlePostBind, which calls clickListener and finally the view's bind. Equality
 * uses the null-or-not state of each listener and object field plus the sourceType value.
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

public class RevampNewsItemModel extends EpoxyModel<LiveEventCardView2> implements GeneratedModel<LiveEventCardView2> {

  /**
   * Bit 3 alone is used, marking that setSourceType ran; addTo throws while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(4);

  /**
   * handlePostBind passes it this model, the view and the position before the view's bind runs.
   */
  private OnModelBoundListener<RevampNewsItemModel, LiveEventCardView2> clickListener;

  /**
   * unbind calls it after the base class has unbound the view.
   */
  private OnModelUnboundListener<RevampNewsItemModel, LiveEventCardView2> visibilityStateChangedListener;

  /**
   * Given the integer visibility state before the base class sees it.
   */
  private OnModelVisibilityStateChangedListener<RevampNewsItemModel, LiveEventCardView2> visibilityChangedListener;

  /**
   * Given height, offset and position values before the base class sees them.
   */
  private OnModelVisibilityChangedListener<RevampNewsItemModel, LiveEventCardView2> scrollListener;

  private LiveContent data = null;

  private LiveItemListener liveItemCallback = null;

  private ClickEvent liveClickEvent = null;

  /**
   * Starts empty; bind turns it into a String using the view's Context.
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
   * Pushes all four attributes; the sourceType text goes straight into the view's public label
   * field instead of through a setter.
   */
  @Override
  public void bind(LiveEventCardView2 object) {
    super.bind(object);
    object.setLiveItemCallback(liveItemCallback);
    object.setData(data);
    object.label = sourceType.toString(object.getContext());
    object.setLiveClickEvent(liveClickEvent);
  }

  /**
   * When the previous model is another kind, a full bind runs. Otherwise only a change between
   * null and non-null re-sets data, liveItemCallback or liveClickEvent, so two different non-null
   * values leave the view as it was. Any change in the sourceType value rewrites label.
   */
  @Override
  public void bind(LiveEventCardView2 object, EpoxyModel lastModel) {
    if (!(lastModel instanceof RevampNewsItemModel)) {
      bind(object);
      return;
    }
    RevampNewsItemModel that = (RevampNewsItemModel) lastModel;
    super.bind(object);
    if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
      object.setLiveItemCallback(liveItemCallback);
    }
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
    if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
      object.label = sourceType.toString(object.getContext());
    }
    if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
      object.setLiveClickEvent(liveClickEvent);
    }
  }

  /**
   * The view is built from the parent's Context with WRAP_CONTENT (-2) width and height.
   */
  @Override
  public LiveEventCardView2 buildView(ViewGroup group) {
    LiveEventCardView2 view = new LiveEventCardView2(group.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  /**
   * Every setter calls onMutation first so the base model can refuse edits after the model joined
   * a controller, and returns this for chaining.
   */
  public RevampNewsItemModel setData(LiveContent data) {
    onMutation();
    this.data = data;
    return this;
  }

  public RevampNewsItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
    onMutation();
    this.liveItemCallback = liveItemCallback;
    return this;
  }

  public RevampNewsItemModel setLiveClickEvent(ClickEvent liveClickEvent) {
    onMutation();
    this.liveClickEvent = liveClickEvent;
    return this;
  }

  /**
   * requiredFlags is updated before the null check, so even a rejected null marks sourceType as
   * given while the stored text stays unchanged.
   */
  public RevampNewsItemModel setSourceType(@NonNull CharSequence sourceType) {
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
   * Order matters: the listener may mutate the model, the validation that follows catches that
   * through the hash, and the view's bind runs last with every attribute applied.
   */
  @Override
  public void handlePostBind(LiveEventCardView2 object, int position) {
    OnModelBoundListener<RevampNewsItemModel, LiveEventCardView2> listener = clickListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  /**
   * With debug validation on, throws if the hashCode differs from the one recorded in addTo, that
   * is, the model was changed after being added.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, LiveEventCardView2 object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public RevampNewsItemModel setClickListener(
      OnModelBoundListener<RevampNewsItemModel, LiveEventCardView2> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public RevampNewsItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public RevampNewsItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RevampNewsItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RevampNewsItemModel show(boolean hide) {
    super.show(hide);
    return this;
  }

  @Override
  public void onVisibilityChanged(float height, float extraOffset, int scrollPosition, int totalCount,
      LiveEventCardView2 view) {
    OnModelVisibilityChangedListener<RevampNewsItemModel, LiveEventCardView2> listener = scrollListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, view, height, extraOffset, scrollPosition, totalCount);
    }
    super.onVisibilityChanged(height, extraOffset, scrollPosition, totalCount, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LiveEventCardView2 view) {
    OnModelVisibilityStateChangedListener<RevampNewsItemModel, LiveEventCardView2> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(LiveEventCardView2 object) {
    // The base class runs before the listener here, the reverse of onVisibilityChanged and onVisibilityStateChanged.
    super.unbind(object);
    OnModelUnboundListener<RevampNewsItemModel, LiveEventCardView2> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  /**
   * Registration with the controller, including the debug hash snapshot, happens before the
   * required-field check, so a missing sourceType throws after the model is added.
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
   * super.equals handles the base model state. The remaining fields count only as null or
   * non-null, except sourceType, which is compared by value, so models with equal ids and
   * sourceType but distinct non-null data compare equal and are not rebound.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RevampNewsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RevampNewsItemModel that = (RevampNewsItemModel) o;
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
   * Follows equals field for field: nullable fields add 1 or 0 after each multiply by 31 and
   * sourceType adds its hash, so a different non-null LiveContent gives the same value.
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
    return "RevampNewsItemViewModel_{"
        + "data_LiveContent=" + data
        + ", liveItemCallback_LiveItemCallback=" + liveItemCallback
        + ", liveClickEvent_TitleClickEvent=" + liveClickEvent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }
}
