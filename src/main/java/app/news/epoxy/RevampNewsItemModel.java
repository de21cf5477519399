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
 * Builds one LiveEventCardView2 in code for each item and binds data, callbacks and sourceType to
 * it. sourceType is required before the model is added.
 */
public class RevampNewsItemModel extends t_2<LiveEventCardView2> implements z_2<LiveEventCardView2> {

  /**
   * Only bit 3 is read or written. It marks that setSourceType has been called.
   */
  private final BitSet requiredFlags = new BitSet(4);

  private l0<RevampNewsItemModel, LiveEventCardView2> clickListener;

  private n0_2<RevampNewsItemModel, LiveEventCardView2> visibilityStateChangedListener;

  private p0<RevampNewsItemModel, LiveEventCardView2> visibilityChangedListener;

  private o0<RevampNewsItemModel, LiveEventCardView2> scrollListener;

  private LiveContent data = null;

  private LiveItemListener liveItemCallback = null;

  private ClickEvent liveClickEvent = null;

  /**
   * Never reassigned, so it stays non-null. setSourceType updates it in place.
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
  public void g(LiveEventCardView2 object) {
    super.g(object);
    object.setLiveItemCallback(liveItemCallback);
    object.setData(data);
    // Resolved against the view's context each time a full bind runs.
    object.sourceType = sourceType.b(object.getContext());
    object.setLiveClickEvent(liveClickEvent);
  }

  @Override
  public void h(LiveEventCardView2 object, t_2 lastModel) {
    // A previous model of another type gives nothing to compare against, so the full bind runs.
    if (!(lastModel instanceof RevampNewsItemModel)) {
      g(object);
      return;
    }
    RevampNewsItemModel that = (RevampNewsItemModel) lastModel;
    super.g(object);
    // Fields are re-applied only when they differ as equals sees them: null-ness for callbacks and
    // data, value for sourceType.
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
  protected LiveEventCardView2 j(ViewGroup group) {
    LiveEventCardView2 view = new LiveEventCardView2(group.getContext());
    // -2 is WRAP_CONTENT, in both directions.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  public RevampNewsItemModel setData(LiveContent data) {
    y();
    this.data = data;
    return this;
  }

  public RevampNewsItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
    y();
    this.liveItemCallback = liveItemCallback;
    return this;
  }

  public RevampNewsItemModel setLiveClickEvent(ClickEvent liveClickEvent) {
    y();
    this.liveClickEvent = liveClickEvent;
    return this;
  }

  /**
   * Must be called before the model is added. Passing null throws IllegalArgumentException.
   */
  public RevampNewsItemModel setSourceType(@NonNull CharSequence sourceType) {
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
  public void a(LiveEventCardView2 object, int position) {
    // The listener runs before the check, so any change it makes to the model during the bind is
    // caught, as the message says. The view then binds through bind().
    l0<RevampNewsItemModel, LiveEventCardView2> listener = clickListener;
    if (listener != null) {
      listener.a(this, object, position);
    }

    I("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void b(w_2 holder, LiveEventCardView2 object, int position) {
    I("The model was changed between being added to the controller and being bound.", position);

  }

  public RevampNewsItemModel setClickListener(
      l0<RevampNewsItemModel, LiveEventCardView2> clickListener) {
    y();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public RevampNewsItemModel q() {
    super.q();
    return this;
  }

  @Override
  public RevampNewsItemModel s(long id) {
    super.s(id);
    return this;
  }

  @Override
  public RevampNewsItemModel t(@Nullable CharSequence key) {
    super.t(key);
    return this;
  }

  @Override
  public RevampNewsItemModel E(boolean hide) {
    super.E(hide);
    return this;
  }

  @Override
  public void B(float height, float extraOffset, int scrollPosition, int totalCount,
      LiveEventCardView2 view) {
    o0<RevampNewsItemModel, LiveEventCardView2> listener = scrollListener;
    if (listener != null) {
      listener.a(this, view, height, extraOffset, scrollPosition, totalCount);
    }
    super.B(height, extraOffset, scrollPosition, totalCount, view);
  }

  @Override
  public void C(int visibilityState,
      LiveEventCardView2 view) {
    p0<RevampNewsItemModel, LiveEventCardView2> listener = visibilityChangedListener;
    if (listener != null) {
      listener.a(this, view, visibilityState);
    }
    super.C(visibilityState, view);
  }

  @Override
  public void H(LiveEventCardView2 object) {
    // The base class runs before the listener here, the reverse of B and C.
    super.H(object);
    n0_2<RevampNewsItemModel, LiveEventCardView2> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.a(this, object);
    }
  }

  @Override
  public void e(o_2 modelCollector) {
    super.e(modelCollector);
    f(modelCollector);
    // Throws when the model is added without setSourceType ever being called.
    if (!requiredFlags.get(3)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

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
    // Listener, callback and data fields count only as null or non-null. Models with different
    // non-null data are equal, and h skips rebinding them. sourceType is compared by value.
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
    // Matches equals: null-only fields add 0 or 1. Example: starting from 0 with only data set,
    // the steps give 1, 31, 961, and the result ends as 29791 + sourceType.hashCode().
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
