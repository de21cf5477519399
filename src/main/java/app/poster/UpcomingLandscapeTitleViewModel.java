/*
 * Describes an upcoming-content poster row for Epoxy: the model gathers a Content item, click
 * handlers, two flags, a row id, a page source, a source-type text and a flow of maps from String
 * to FeatureStatus, and pushes them into an UpcomingPosterTitleView it creates in code. Three
 * attributes are required: rowId, reminderStatusFlow and sourceType. Each marks a bit in
 * attributeFlags that addTo checks after adding the model. A full bind sets all ten view
 * properties. A bind against a previous model of the same class re-sends reference fields only
 * when they switch between null and non-null, and the booleans and sourceType when their values
 * differ. After either bind, handlePostBind checks that the model was left unchanged and calls
 * setUp on the view.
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

import app.content3.ItemClickListener;

import java.util.BitSet;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import subscription.state.FeatureStatus;
import app.feed.rail.ContinueWatchRailModel2.ReminderStatusDelegate;
import app.model.Content;
import app.content3.ClickEvent;

public class UpcomingLandscapeTitleViewModel
    extends EpoxyModel<UpcomingPosterTitleView>
    implements GeneratedModel<UpcomingPosterTitleView> {

  /**
   * Bits 5, 6 and 9 record that setRowId, setReminderStatusFlow and setSourceType were called;
   * addTo reads only these three.
   */
  private final BitSet attributeFlags = new BitSet(10);
  private OnModelBoundListener<UpcomingLandscapeTitleViewModel, UpcomingPosterTitleView> boundListener;
  private OnModelUnboundListener<UpcomingLandscapeTitleViewModel, UpcomingPosterTitleView> unboundListener;
  private OnModelVisibilityChangedListener<UpcomingLandscapeTitleViewModel, UpcomingPosterTitleView> visibilityChangedListener;
  private OnModelVisibilityStateChangedListener<UpcomingLandscapeTitleViewModel, UpcomingPosterTitleView> visibilityStateChangedListener;
  private ItemClickListener contentCallback = null;
  private ClickEvent titleClickEvent = null;
  private boolean continueWatch = false;
  private Content data = null;
  private boolean hideTitle = false;
  /**
   * rowId and reminderStatusFlow start null and are assigned only through setters that reject
   * null.
   */
  private String rowId;
  private Flow<? extends Map<String, ? extends FeatureStatus>> reminderStatusFlow;
  private ReminderStatusDelegate reminderSetterDelegate = null;
  private CharSequence pageSource = null;
  /**
   * Starts as an empty StringAttributeData, and its text is resolved against the view's Context
   * each time titleText is set.
   */
  private StringAttributeData sourceType = new StringAttributeData();

  @Override
  public void bind(UpcomingPosterTitleView object) {
    super.bind(object);
    // Properties are pushed in a fixed order, with titleText written directly as a field rather
    // than through a setter, and reminderStatusFlow last.
    object.setReminderSetterDelegate(reminderSetterDelegate);
    object.setPageSource(pageSource);
    object.setTitleClickEvent(titleClickEvent);
    object.setData(data);
    object.setRowId(rowId);
    object.titleText = sourceType.toString(object.getContext());
    object.setContentCallback(contentCallback);
    object.setContinueWatch(continueWatch);
    object.setHideTitle(hideTitle);
    object.setReminderStatusFlow(reminderStatusFlow);
  }

  @Override
  public void bind(UpcomingPosterTitleView object, EpoxyModel previousModel) {
    // Any other previous model, including null, gives nothing to compare against, so every
    // property is set.
    if (!(previousModel instanceof UpcomingLandscapeTitleViewModel)) {
      bind(object);
      return;
    }
    UpcomingLandscapeTitleViewModel that = (UpcomingLandscapeTitleViewModel) previousModel;
    super.bind(object);
    if ((reminderSetterDelegate == null) != (that.reminderSetterDelegate == null)) {
      object.setReminderSetterDelegate(reminderSetterDelegate);
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      object.setPageSource(pageSource);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    // Swapping one non-null Content for another skips setData on this path, so the view keeps what
    // it held, though setUp still runs after the bind.
    if ((data == null) != (that.data == null)) {
      object.setData(data);
    }
    if ((rowId == null) != (that.rowId == null)) {
      object.setRowId(rowId);
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.titleText = sourceType.toString(object.getContext());
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      object.setContentCallback(contentCallback);
    }
    // The two booleans are compared by value: switching continueWatch from false to true calls
    // setContinueWatch(true), while false to false sets nothing.
    if (continueWatch != that.continueWatch) {
      object.setContinueWatch(continueWatch);
    }
    if (hideTitle != that.hideTitle) {
      object.setHideTitle(hideTitle);
    }
    if ((reminderStatusFlow == null) != (that.reminderStatusFlow == null)) {
      object.setReminderStatusFlow(reminderStatusFlow);
    }
  }

  @Override
  public UpcomingPosterTitleView buildView(ViewGroup parent) {
    UpcomingPosterTitleView view = new UpcomingPosterTitleView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns its first argument; Epoxy passes the total span count there, so the row fills the
    // full width of a grid.
    return width;
  }

  public UpcomingLandscapeTitleViewModel setContentCallback(ItemClickListener contentCallback) {
    // onMutation comes first, so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setContinueWatch(boolean continueWatch) {
    onMutation();
    this.continueWatch = continueWatch;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setData(Content data) {
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public void handlePostBind(UpcomingPosterTitleView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    // setUp runs only after the bound listener and the mutation check, once the bind has set all
    // properties.
    object.setUp();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, UpcomingPosterTitleView view) {
    if (visibilityChangedListener != null) {
      // The listener gets the visibility numbers before the base class handles them.
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int state, UpcomingPosterTitleView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  public UpcomingLandscapeTitleViewModel setPageSource(CharSequence pageSource) {
    onMutation();
    this.pageSource = pageSource;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setReminderSetterDelegate(ReminderStatusDelegate reminderSetterDelegate) {
    onMutation();
    this.reminderSetterDelegate = reminderSetterDelegate;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setReminderStatusFlow(
      Flow<? extends Map<String, ? extends FeatureStatus>> reminderStatusFlow) {
    // Unlike setSourceType, the null check comes before the flag, so a rejected null leaves bit 6
    // clear and addTo will still report the attribute missing.
    if (reminderStatusFlow == null) {
      throw new IllegalArgumentException("reminderStatusFlow cannot be null");
    }
    attributeFlags.set(6);
    onMutation();
    this.reminderStatusFlow = reminderStatusFlow;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setRowId(String rowId) {
    // Same order as setReminderStatusFlow: a null rowId throws before bit 5 is set or onMutation
    // runs.
    if (rowId == null) {
      throw new IllegalArgumentException("rowId cannot be null");
    }
    attributeFlags.set(5);
    onMutation();
    this.rowId = rowId;
    return this;
  }

  public UpcomingLandscapeTitleViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    // Here the flag is set and onMutation runs before the null check, so a null argument throws
    // with bit 9 already set and the previous text kept.
    attributeFlags.set(9);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  @Override
  public void unbind(UpcomingPosterTitleView object) {
    // The base unbind happens first, then the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added first, and the required checks follow in the order rowId, sourceType,
    // reminderStatusFlow, so with all three missing the message names setRowId.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if(!attributeFlags.get(5)) {
      throw new IllegalStateException("A value is required for setRowId");
    }
    if(!attributeFlags.get(9)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
    if(!attributeFlags.get(6)) {
      throw new IllegalStateException("A value is required for setReminderStatusFlow");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UpcomingLandscapeTitleViewModel)) return false;
    if (!super.equals(o)) return false;
    UpcomingLandscapeTitleViewModel that = (UpcomingLandscapeTitleViewModel) o;
    // Most fields count only by whether they are null; continueWatch, hideTitle and sourceType count
    // by value. Models whose data or rowId differ only in value are therefore equal.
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
    if ((contentCallback == null) != (that.contentCallback == null)) {
      return false;
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      return false;
    }
    if ((rowId == null) != (that.rowId == null)) {
      return false;
    }
    if ((reminderStatusFlow == null) != (that.reminderStatusFlow == null)) {
      return false;
    }
    if ((reminderSetterDelegate == null) != (that.reminderSetterDelegate == null)) {
      return false;
    }
    if ((pageSource == null) != (that.pageSource == null)) {
      return false;
    }
    // Example: two models differing only in hideTitle, true versus false, are unequal, so a diff
    // rebinds the view.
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

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (contentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (data != null ? 1 : 0);
    result = 31 * result + (rowId != null ? 1 : 0);
    result = 31 * result + (reminderStatusFlow != null ? 1 : 0);
    result = 31 * result + (reminderSetterDelegate != null ? 1 : 0);
    result = 31 * result + (pageSource != null ? 1 : 0);
    // Booleans add 1 or 0 by value, matching equals; continueWatch true with hideTitle false adds
    // 1, then 0, at these two steps.
    result = 31 * result + (continueWatch ? 1 : 0);
    result = 31 * result + (hideTitle ? 1 : 0);
    // sourceType contributes its own hashCode, since equals compares it by value.
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener fields are omitted; the ten data fields print in declaration order, followed by the
    // base description.
    return "UpcomingLandscapeTitleViewModel_{"
        + "contentCallback_ContentCallback=" + contentCallback
        + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", continueWatch_Boolean=" + continueWatch
        + ", data_Content=" + data
        + ", hideTitle_Boolean=" + hideTitle
        + ", rowId_String=" + rowId
        + ", reminderStatusFlow_Flow=" + reminderStatusFlow
        + ", reminderSetterDelegate_UpcomingItemActionDelegate=" + reminderSetterDelegate
        + ", pageSource_CharSequence=" + pageSource
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, UpcomingPosterTitleView object, int position) {
    // Throws before binding if the model changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Always throws, since buildView creates the view without a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * These overrides narrow the return type so calls chain with this class.
   */
  @Override
  public UpcomingLandscapeTitleViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public UpcomingLandscapeTitleViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UpcomingLandscapeTitleViewModel id(@Nullable CharSequence hashOrder) {
    super.id(hashOrder);
    return this;
  }

  @Override
  public UpcomingLandscapeTitleViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
