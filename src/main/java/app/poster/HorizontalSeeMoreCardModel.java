/*
 * Describes a card row backed by a SeeMoreCardView built in code, carrying a search group and a
 * string callback that bind copies onto the view. Setters call onMutation and return the model for
 * chaining, while the pre- and post-bind hooks check that the model was not changed after being
 * added to a controller or during binding. No attribute is required, so addTo only runs debug
 * validation. Both attributes are compared with equals, while hashCode counts them only by
 * presence.
 */
package app.poster;

import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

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

import app.content5.SearchGroup;
import app.listener.StringListener;

/**
 * Model for {@link SeeMoreCardView}.
 */
public class HorizontalSeeMoreCardModel extends EpoxyModel<SeeMoreCardView>
    implements GeneratedModel<SeeMoreCardView> {

  /**
   * These listeners take part in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener<HorizontalSeeMoreCardModel, SeeMoreCardView> modelBoundListener;
  private OnModelUnboundListener<HorizontalSeeMoreCardModel, SeeMoreCardView> unboundListener;
  private OnModelVisibilityStateChangedListener<HorizontalSeeMoreCardModel, SeeMoreCardView> visibilityStateListener;
  private OnModelVisibilityChangedListener<HorizontalSeeMoreCardModel, SeeMoreCardView> visibilityListener;
  /**
   * Stays null unless set; bind passes a null value on to the view unchanged.
   */
  private StringListener seeMoreCallback;
  private SearchGroup searchRowGroup;

  /**
   * Both attributes start null, and nothing has to be set before addTo.
   */
  public HorizontalSeeMoreCardModel() {
    super();
    this.seeMoreCallback = null;
    this.searchRowGroup = null;
  }

  /**
   * Full bind, used for a new view or a previous model of another type, sets both attributes
   * regardless of their values.
   */
  @Override
  public void bind(SeeMoreCardView object) {
    super.bind(object);
    object.setSearchRowGroup(searchRowGroup);
    object.setSeeMoreCallback(seeMoreCallback);
  }

  /**
   * A setter is called only when its attribute differs from that of the previous model.
   */
  @Override
  public void bind(SeeMoreCardView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every attribute
    // is written.
    if (!(previousModel instanceof HorizontalSeeMoreCardModel)) {
      bind(object);
      return;
    }
    HorizontalSeeMoreCardModel that = (HorizontalSeeMoreCardModel) previousModel;
    super.bind(object);
    // Compared by equals with null handled on both sides: a null group after a non-null one calls
    // setSearchRowGroup(null), while two equal groups skip the call.
    if (searchRowGroup != null ? !searchRowGroup.equals(that.searchRowGroup) : that.searchRowGroup != null) {
      object.setSearchRowGroup(searchRowGroup);
    }
    // The callback is compared by equals too, so a distinct listener instance that is equal to the
    // previous one is not set again.
    if (seeMoreCallback != null ? !seeMoreCallback.equals(that.seeMoreCallback) : that.seeMoreCallback != null) {
      object.setSeeMoreCallback(seeMoreCallback);
    }
  }

  /**
   * Builds the view in code at wrap-content size in both directions; no layout resource is
   * inflated.
   */
  @Override
  public SeeMoreCardView buildView(ViewGroup parent) {
    SeeMoreCardView v = new SeeMoreCardView(parent.getContext());
    v.setLayoutParams(new MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The bound listener may read the bound view; the state check then catches any change that bind
   * or the listener made to this model.
   */
  @Override
  public void handlePostBind(SeeMoreCardView object, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The optional listener hears the visibility change before the base class handles it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SeeMoreCardView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The optional listener is told of the new visibility state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SeeMoreCardView object) {
    if (this.visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * onMutation lets Epoxy report changes made once the model is in a controller; a null group is
   * accepted.
   */
  public HorizontalSeeMoreCardModel setSearchRowGroup(SearchGroup searchRowGroup) {
    onMutation();
    this.searchRowGroup = searchRowGroup;
    return this;
  }

  public HorizontalSeeMoreCardModel setSeeMoreCallback(StringListener seeMoreCallback) {
    onMutation();
    this.seeMoreCallback = seeMoreCallback;
    return this;
  }

  /**
   * The unbound listener runs after the base unbind.
   */
  @Override
  public void unbind(SeeMoreCardView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * With no required attribute, adding only triggers the debug validation.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * All four listeners are compared only by presence; both attributes are compared with equals.
   * hashCode uses presence for all six, which stays consistent with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HorizontalSeeMoreCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HorizontalSeeMoreCardModel that = (HorizontalSeeMoreCardModel) o;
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
    if (seeMoreCallback != null ? !seeMoreCallback.equals(that.seeMoreCallback) : that.seeMoreCallback != null) {
      return false;
    }
    if (searchRowGroup != null ? !searchRowGroup.equals(that.searchRowGroup) : that.searchRowGroup != null) {
      return false;
    }
    return true;
  }

  /**
   * With h from super.hashCode() and only searchRowGroup set, the result is h·31^6 + 1, wrapping
   * on int overflow; any two non-null groups hash alike, which equal groups need.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (seeMoreCallback != null ? 1 : 0);
    result = 31 * result + (searchRowGroup != null ? 1 : 0);
    return result;
  }

  /**
   * Prints both attributes but not the listeners, then the base model's description.
   */
  @Override
  public String toString() {
    return "HorizontalSeeMoreCardModel_{"
        + "seeMoreCallback_SeeMoreCallback=" + seeMoreCallback
        + ", searchRowGroup_SearchGroup=" + searchRowGroup
        + "}"
        + super.toString();
  }

  /**
   * Fails if the model changed between addTo and this bind at the given position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, SeeMoreCardView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  /**
   * Covariant overrides return this type so calls chain without a cast.
   */
  @Override
  public HorizontalSeeMoreCardModel reset() {
    super.reset();
    return this;
  }

  @Override
  public HorizontalSeeMoreCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalSeeMoreCardModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HorizontalSeeMoreCardModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The item takes every span of the grid: with 4 spans this returns 4.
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
