/*
 * Epoxy model for a full-width PageTokenView that carries a page token number and a callback. The
 * setters report each change through onMutation. The one-argument bind applies both values, while
 * the two-argument bind applies only those that changed since the previous model of the same type.
 * No attribute is required, so addTo adds the model without further checks.
 */
package app.channel.epoxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ChannelRailsLoadMoreHintViewModel extends EpoxyModel<PageTokenView> implements GeneratedModel<PageTokenView> {
  private OnModelBoundListener<ChannelRailsLoadMoreHintViewModel, PageTokenView> onModelBoundListener;

  private OnModelUnboundListener<ChannelRailsLoadMoreHintViewModel, PageTokenView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ChannelRailsLoadMoreHintViewModel, PageTokenView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ChannelRailsLoadMoreHintViewModel, PageTokenView> onModelVisibilityChangedListener;

  /**
   * Compared only by whether it is null, in equals, hashCode and the partial bind, so going from
   * one non-null callback to another counts as no change.
   */
  private PageTokenView.PageTokenCallback callback_LoadMoreCallback = null;

  /**
   * Starts at 0, which is the token a view receives if setPageToken is never called. It is
   * compared by plain value.
   */
  private int pageToken_Int = 0;

  public ChannelRailsLoadMoreHintViewModel() {
  }

  @Override
  public void bind(PageTokenView object) {
    super.bind(object);
    object.setCallback(callback_LoadMoreCallback);
    object.setPageToken(pageToken_Int);
  }

  /**
   * Falls back to the full bind when the previous model is another type. Otherwise the callback is
   * re-applied only when exactly one side is null, and the token only when the numbers differ.
   * super.bind follows the type check so it never runs twice.
   */
  @Override
  public void bind(PageTokenView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ChannelRailsLoadMoreHintViewModel)) {
      bind(object);
      return;
    }
    ChannelRailsLoadMoreHintViewModel that = (ChannelRailsLoadMoreHintViewModel) previousModel;
    super.bind(object);
    if ((callback_LoadMoreCallback == null) != (that.callback_LoadMoreCallback == null)) {
      object.setCallback(callback_LoadMoreCallback);
    }
    if (pageToken_Int != that.pageToken_Int) {
      object.setPageToken(pageToken_Int);
    }
  }

  /**
   * Takes the whole row in a grid: with totalSpanCount 2 this returns 2 for every position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Built in code with full parent width and height wrapped to content, so no layout resource is
   * involved.
   */
  @Override
  public PageTokenView buildView(ViewGroup parent) {
    PageTokenView v = new PageTokenView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ChannelRailsLoadMoreHintViewModel setCallback(PageTokenView.PageTokenCallback callback) {
    onMutation();
    this.callback_LoadMoreCallback = callback;
    return this;
  }

  /**
   * Throws UnsupportedOperationException because buildView creates the view directly.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The bound listener fires, then the state check throws if the model changed during bind.
   * Nothing is called on the view afterwards.
   */
  @Override
  public void handlePostBind(PageTokenView object, int position) {
    if(onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ChannelRailsLoadMoreHintViewModel setPageToken(int pageToken) {
    onMutation();
    this.pageToken_Int = pageToken;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PageTokenView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PageTokenView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(PageTokenView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Adds the model and runs the validation step; nothing else is checked, since no attribute is
   * required.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Equal when the base class agrees, each listener and the callback match in being set or not,
   * and the page tokens are the same number.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelRailsLoadMoreHintViewModel)) return false;
    if (!super.equals(o)) return false;
    ChannelRailsLoadMoreHintViewModel that = (ChannelRailsLoadMoreHintViewModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((callback_LoadMoreCallback == null) != (that.callback_LoadMoreCallback == null)) {
      return false;
    }
    if (pageToken_Int != that.pageToken_Int) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals. With no listener or callback set, it works out to the base hash times 31 to
   * the sixth power plus pageToken, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (callback_LoadMoreCallback != null ? 1 : 0);
    result = 31 * result + pageToken_Int;
    return result;
  }

  /**
   * Shows the callback and token, then appends the base class text.
   */
  @Override
  public String toString() {
    return "ChannelRailsLoadMoreHintViewModel_{" +
        "callback_LoadMoreCallback=" + callback_LoadMoreCallback +
        ", pageToken_Int=" + pageToken_Int +
        "}" + super.toString();
  }

  /**
   * Throws if the model changed between being added and being bound, before the view is touched.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PageTokenView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * These overrides only narrow the return type so they can be chained with the setters.
   */
  @Override
  public ChannelRailsLoadMoreHintViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelRailsLoadMoreHintViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelRailsLoadMoreHintViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelRailsLoadMoreHintViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
