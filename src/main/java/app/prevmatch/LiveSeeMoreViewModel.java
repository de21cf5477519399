/*
 * Describes a see-more live card for an Epoxy list and binds it to a MoreLiveCardView. Setters
 * store a feed callback, a row and a required sourceType, and addTo throws unless sourceType was
 * set. When a card binds, handlePreBind checks that the model was unchanged since it was added.
 * Then a full or partial bind copies the three attributes onto the view, and handlePostBind runs
 * the bound listener and checks again. The view wraps its content in both directions yet takes the
 * full span in a grid.
 */
package app.prevmatch;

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

import app.deeplink.DiscoverActionHandler;
import app.model.FeedSection;

public class LiveSeeMoreViewModel extends EpoxyModel<MoreLiveCardView> implements GeneratedModel<MoreLiveCardView> {
  /**
   * Only bit 2 is used, for sourceType. addTo reads it.
   */
  private final BitSet assignedFlags = new BitSet(3);

  private OnModelBoundListener<LiveSeeMoreViewModel, MoreLiveCardView> boundListener;

  /**
   * Holds the unbind listener, which unbind calls after super.unbind.
   */
  private OnModelUnboundListener<LiveSeeMoreViewModel, MoreLiveCardView> visibilityStateListener;

  private OnModelVisibilityStateChangedListener<LiveSeeMoreViewModel, MoreLiveCardView> detachedListener;

  private OnModelVisibilityChangedListener<LiveSeeMoreViewModel, MoreLiveCardView> visibilityChangedListener;

  private DiscoverActionHandler feedCallback_DiscoverContentAction = null;

  private FeedSection rowData_FeedRow = null;

  /**
   * Starts as a holder object rather than null. setSourceType fills it, and bind resolves it with
   * the view's context.
   */
  private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

  public LiveSeeMoreViewModel() {
  }

  /**
   * Full bind pushes all three attributes, because the view may have last shown any model.
   */
  @Override
  public void bind(MoreLiveCardView object) {
    super.bind(object);
    object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    object.setFeedCallback(feedCallback_DiscoverContentAction);
    object.setRowData(rowData_FeedRow);
  }

  /**
   * Falls back to the full bind for a model of another class. sourceType is re-applied when its
   * text differs. The callback and the row are re-applied only when one side is null and the other
   * is not, so swapping one non-null row for another does not call setRowData here.
   */
  @Override
  public void bind(MoreLiveCardView object, EpoxyModel lastModel) {
    if (!(lastModel instanceof LiveSeeMoreViewModel)) {
      bind(object);
      return;
    }
    LiveSeeMoreViewModel that = (LiveSeeMoreViewModel) lastModel;
    super.bind(object);
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
      object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    }
    if ((feedCallback_DiscoverContentAction == null) != (that.feedCallback_DiscoverContentAction == null)) {
      object.setFeedCallback(feedCallback_DiscoverContentAction);
    }
    if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) {
      object.setRowData(rowData_FeedRow);
    }
  }

  /**
   * Wraps width and height, yet getSpanSize still gives the card the full span.
   */
  @Override
  public MoreLiveCardView buildView(ViewGroup parent) {
    MoreLiveCardView v = new MoreLiveCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Setters call onMutation before storing, so a change after adding can be detected, and return
   * this for chaining.
   */
  public LiveSeeMoreViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
    this.onMutation();
    this.feedCallback_DiscoverContentAction = feedCallback;
    return this;
  }

  /**
   * The listener runs before the check, so a listener that changes the model makes the check fail.
   */
  @Override
  public void handlePostBind(MoreLiveCardView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MoreLiveCardView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The int named model is the visibility state. It is forwarded to detachedListener and then to
   * the base class.
   */
  @Override
  public void onVisibilityStateChanged(int model, MoreLiveCardView object) {
    if (detachedListener != null) {
      detachedListener.onVisibilityStateChanged(this, object, model);
    }
    super.onVisibilityStateChanged(model, object);
  }

  public LiveSeeMoreViewModel setRowData(FeedSection rowData) {
    this.onMutation();
    this.rowData_FeedRow = rowData;
    return this;
  }

  /**
   * Required attribute kept in bit 2. Null throws IllegalArgumentException instead of being
   * stored.
   */
  public LiveSeeMoreViewModel setSourceType(@NonNull CharSequence sourceType) {
    this.onMutation();
    this.assignedFlags.set(2);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType_StringAttributeData.setValue(sourceType);
    return this;
  }

  @Override
  public void unbind(MoreLiveCardView object) {
    super.unbind(object);
    if (visibilityStateListener != null) {
      visibilityStateListener.onModelUnbound(this, object);
    }
  }

  /**
   * A model added without setSourceType throws IllegalStateException, after super.addTo and
   * addWithDebugValidation have run.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if(!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  /**
   * The listeners, the callback and the row compare only by whether they are null; sourceType
   * compares through its holder's equals. Equal models let the list skip rebinding.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveSeeMoreViewModel)) return false;
    if (!super.equals(o)) return false;
    LiveSeeMoreViewModel that = (LiveSeeMoreViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((detachedListener == null) != (that.detachedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((feedCallback_DiscoverContentAction == null) != (that.feedCallback_DiscoverContentAction == null)) return false;
    if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) return false;
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) return false;
    return true;
  }

  /**
   * Follows equals: each object adds 1 or 0, sourceType adds its holder's hash, and each step
   * first multiplies the running result by 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (feedCallback_DiscoverContentAction != null ? 1 : 0);
    result = 31 * result + (rowData_FeedRow != null ? 1 : 0);
    result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
    return result;
  }

  /**
   * The callback is labelled feedCallback_FeedCallback rather than by its field name, then the
   * base model's text follows.
   */
  @Override
  public String toString() {
    return "LiveSeeMoreViewModel_{"
        + "feedCallback_FeedCallback=" + feedCallback_DiscoverContentAction
        + ", rowData_FeedRow=" + rowData_FeedRow
        + ", sourceType_StringAttributeData=" + sourceType_StringAttributeData
        + "}"
        + super.toString();
  }

  /**
   * Runs before either bind path and fails if the model changed after it was added to the
   * controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, MoreLiveCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LiveSeeMoreViewModel reset() {
    super.reset();
    return this;
  }

  @Override
  public LiveSeeMoreViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveSeeMoreViewModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveSeeMoreViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The view is always built in buildView, so asking for a layout resource throws.
   */
  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Full span: in a 2-span grid this returns 2 at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0 rather than a type derived from the layout, which getDefaultLayout would refuse to
   * give.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
