package app.news.epoxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.LiveItemListener;

import app.model.LiveContent;

import com.airbnb.epoxy.l0;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.q0_2;
import com.airbnb.epoxy.t_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.z_2;

import java.util.BitSet;

/**
 * Builds one LiveEventCardView in code for each item and binds data, callbacks and sourceType to
 * it. sourceType must be set before the model is added.
 */
public class NewsItemModel extends t_2<LiveEventCardView> implements z_2<LiveEventCardView> {

  /**
   * Only bit 3 is used. It records that setSourceType was called.
   */
  private final BitSet requiredFlags = new BitSet(4);

  private l0<NewsItemModel, LiveEventCardView> clickListener;

  private n0_2<NewsItemModel, LiveEventCardView> visibilityStateChangedListener;

  private p0<NewsItemModel, LiveEventCardView> visibilityChangedListener;

  private o0<NewsItemModel, LiveEventCardView> scrollListener;

  private LiveContent data = null;

  private LiveItemListener liveItemCallback = null;

  private ClickEvent liveClickEvent = null;

  /**
   * Never reassigned, so it is never null. setSourceType changes its content in place.
   */
  private q0_2 sourceType = new q0_2();

  /**
   * Views are built in code, so there is no layout resource.
   */
  @Override
  @LayoutRes
  protected int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int o() {
    return 0;
  }

  @Override
  public void g(LiveEventCardView object) {
    super.g(object);
    object.setLiveItemCallback(liveItemCallback);
    object.setData(data);
    // sourceType is resolved against the view's own context on every full bind.
    object.sourceType = sourceType.b(object.getContext());
    object.setLiveClickEvent(liveClickEvent);
  }

  @Override
  public void h(LiveEventCardView object, t_2 lastModel) {
    // With a previous model of another type, or none, there are no fields to compare, so
    // everything is bound.
    if (!(lastModel instanceof NewsItemModel)) {
      g(object);
      return;
    }
    NewsItemModel that = (NewsItemModel) lastModel;
    super.g(object);
    // A field is re-applied only when it differs in the way equals compares it: by null-ness for
    // callbacks and data, and by value for sourceType.
    if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
      object.setLiveItemCallback(liveItemCallback);
    }
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
    if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
      object.sourceType = sourceType.b(object.getContext());
    }
    if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
      object.setLiveClickEvent(liveClickEvent);
    }
  }

  @Override
  protected LiveEventCardView j(ViewGroup group) {
    LiveEventCardView view = new LiveEventCardView(group.getContext());
    // -2 is WRAP_CONTENT, for both width and height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  public NewsItemModel setData(LiveContent data) {
    y();
    this.data = data;
    return this;
  }

  public NewsItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
    y();
    this.liveItemCallback = liveItemCallback;
    return this;
  }

  public NewsItemModel setLiveClickEvent(ClickEvent liveClickEvent) {
    y();
    this.liveClickEvent = liveClickEvent;
    return this;
  }

  /**
   * Required before the model is added. A null argument throws IllegalArgumentException.
   */
  public NewsItemModel setSourceType(@NonNull CharSequence sourceType) {
    y();
    requiredFlags.set(3);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.a(sourceType);
    return this;
  }

  @Override
  public int n(int viewType, int position, int totalSpanCount) {
    return viewType;
  }

  @Override
  public void a(LiveEventCardView object, int position) {
    // The click listener runs first, so the check after it catches any change the listener made to
    // the model during the bind, as its message says.
    l0<NewsItemModel, LiveEventCardView> listener = clickListener;
    if (listener != null) {
      listener.a(this, object, position);
    }

    I("The model was changed during the bind call.", position);
    object.bindData();
  }

  @Override
  public void b(w_2 holder, LiveEventCardView object, int position) {
    I("The model was changed between being added to the controller and being bound.", position);

  }

  public NewsItemModel setClickListener(
      l0<NewsItemModel, LiveEventCardView> clickListener) {
    y();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public NewsItemModel q() {
    super.q();
    return this;
  }

  @Override
  public NewsItemModel s(long id) {
    super.s(id);
    return this;
  }

  @Override
  public NewsItemModel t(@Nullable CharSequence key) {
    super.t(key);
    return this;
  }

  @Override
  public NewsItemModel E(boolean hide) {
    super.E(hide);
    return this;
  }

  @Override
  public void B(float height, float extraOffset, int scrollPosition, int totalCount,
      LiveEventCardView view) {
    o0<NewsItemModel, LiveEventCardView> listener = scrollListener;
    if (listener != null) {
      listener.a(this, view, height, extraOffset, scrollPosition, totalCount);
    }
    super.B(height, extraOffset, scrollPosition, totalCount, view);
  }

  @Override
  public void C(int visibilityState,
      LiveEventCardView view) {
    p0<NewsItemModel, LiveEventCardView> listener = visibilityChangedListener;
    if (listener != null) {
      listener.a(this, view, visibilityState);
    }
    super.C(visibilityState, view);
  }

  @Override
  public void H(LiveEventCardView object) {
    // Unlike B and C, the base class runs here before the listener.
    super.H(object);
    n0_2<NewsItemModel, LiveEventCardView> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.a(this, object);
    }
  }

  @Override
  public void e(o_2 modelCollector) {
    super.e(modelCollector);
    f(modelCollector);
    // Adding a model on which setSourceType was never called throws here.
    if (!requiredFlags.get(3)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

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
    // Listeners, callbacks and data compare only by null-ness, so two models holding different
    // non-null data are equal and h does not rebind them. sourceType compares by value.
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

  @Override
  public int hashCode() {
    // Kept in step with equals: each null-only field adds 0 or 1. Example: super.hashCode() = 0
    // and only data set gives 1, then 31, then 961, so the result is 29791 +
    // sourceType.hashCode().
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
