/*
 * Holds the attributes of a full-width header row and pushes them onto a FeedRevampHeaderView that
 * is built in code. Each fluent setter calls onMutation before storing its value. addTo registers
 * the model and throws unless setSourceType has been called. When the row is shown, handlePreBind
 * throws if the model changed after addTo. bind then copies every attribute to the view, or only
 * the changed ones when the previous model is of this class. handlePostBind then notifies the
 * bound listener, repeats the change check and calls the view's own no-argument bind last.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.BitSet;

/**
 * Header row model. Title, subtitle and button each come as a text and resource-id pair.
 * sourceType is the only attribute that must be set before addTo runs.
 */
public class FeedRevampHeaderViewModel extends EpoxyModel<FeedRevampHeaderView> implements GeneratedModel<FeedRevampHeaderView> {

  /**
   * These four listeners are optional hooks fired from handlePostBind, onVisibilityChanged,
   * onVisibilityStateChanged and unbind, and each call is skipped while its field is null.
   */
  private OnModelBoundListener<FeedRevampHeaderViewModel, FeedRevampHeaderView> boundListener;
  private OnModelUnboundListener<FeedRevampHeaderViewModel, FeedRevampHeaderView> detachListener;
  private OnModelVisibilityStateChangedListener<FeedRevampHeaderViewModel, FeedRevampHeaderView> visibilityChangedListener;
  private OnModelVisibilityChangedListener<FeedRevampHeaderViewModel, FeedRevampHeaderView> visibilityStateChangedListener;
  /**
   * Each text and resource-id pair is stored and sent to the view as two separate attributes, and
   * the model never picks one over the other, so what happens when both are set is decided by the
   * view's setters.
   */
  private String titleText;
  private Integer titleTextResId;
  private String buttonText;
  private Integer buttonTextResId;
  private boolean showSeeAllChevron;
  private String subtitleText;
  private Integer subtitleTextResId;
  /**
   * Boxed fields default to null and reach the view as null until a setter stores a value, while
   * the two primitive booleans default to false.
   */
  private Integer notificationCount;
  private Function0<Unit> headerClicked;
  private Function0<Unit> textButtonClicked;
  private Boolean hideBottomMargin;
  private Integer horizontalMargin;
  private Integer extraTopMarginResId;
  private Integer headerTextSizeResId;
  private boolean hideNumberWhenCountZero;
  private Integer extraStartMarginResId;
  /**
   * This field is never null: the constructor creates it and setSourceType only changes its
   * content, so bind can call toString(view.getContext()) on it directly.
   */
  private StringAttributeData sourceType;
  // Tracks which required attributes were set; index 16 is sourceType.
  private final BitSet assignedFlags = new BitSet(17);

  public FeedRevampHeaderViewModel() {
    this.titleText = null;
    this.titleTextResId = null;
    this.buttonText = null;
    this.buttonTextResId = null;
    this.showSeeAllChevron = false;
    this.subtitleText = null;
    this.subtitleTextResId = null;
    this.notificationCount = null;
    this.headerClicked = null;
    this.textButtonClicked = null;
    this.hideBottomMargin = null;
    this.horizontalMargin = null;
    this.extraTopMarginResId = null;
    this.headerTextSizeResId = null;
    this.hideNumberWhenCountZero = false;
    this.extraStartMarginResId = null;
    // Each instance gets its own StringAttributeData, so setValue on one model does not change the
    // sourceType of another.
    this.sourceType = new StringAttributeData();
  }

  /**
   * Does a full bind: after super.bind it sends every attribute to the view, including the null
   * ones, not just the ones a setter assigned.
   */
  @Override
  public void bind(FeedRevampHeaderView view) {
    super.bind(view);
    view.setButtonText(buttonText);
    view.setTitleTextResId(titleTextResId);
    view.setExtraStartMarginResId(extraStartMarginResId);
    view.setShowSeeAllChevron(showSeeAllChevron);
    view.setNotificationCount(notificationCount);
    view.setHideNumberWhenCountZero(hideNumberWhenCountZero);
    view.setExtraTopMarginResId(extraTopMarginResId);
    // sourceType goes straight into a view field, resolved through toString with the view's Context
    // rather than through a setter.
    view.sourceType = sourceType.toString(view.getContext());
    view.setTitleText(titleText);
    view.setHorizontalMargin(horizontalMargin);
    view.setHeaderTextSizeResId(headerTextSizeResId);
    view.setSubtitleText(subtitleText);
    view.setHideBottomMargin(hideBottomMargin);
    view.setSubtitleTextResId(subtitleTextResId);
    view.setButtonTextResId(buttonTextResId);
    view.setHeaderClicked(headerClicked);
    view.setTextButtonClicked(textButtonClicked);
  }

  @Override
  public void bind(FeedRevampHeaderView view, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind runs
    // and the diffing below is skipped.
    if (!(previousModel instanceof FeedRevampHeaderViewModel)) {
      bind(view);
      return;
    }

    FeedRevampHeaderViewModel that = (FeedRevampHeaderViewModel) previousModel;
    // super.bind runs on every rebind before any attribute is checked.
    super.bind(view);
    // Attributes are rebound when their value changes.
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      view.setButtonText(buttonText);
    }
    if (titleTextResId != null ? !titleTextResId.equals(that.titleTextResId) : that.titleTextResId != null) {
      view.setTitleTextResId(titleTextResId);
    }
    if (extraStartMarginResId != null ? !extraStartMarginResId.equals(that.extraStartMarginResId) : that.extraStartMarginResId != null) {
      view.setExtraStartMarginResId(extraStartMarginResId);
    }
    // Primitive booleans are compared with !=, while boxed fields use the null-safe equals
    // pattern, so null to 5 or 5 to null counts as a change and null to null does not.
    if (showSeeAllChevron != that.showSeeAllChevron) {
      view.setShowSeeAllChevron(showSeeAllChevron);
    }
    if (notificationCount != null ? !notificationCount.equals(that.notificationCount) : that.notificationCount != null) {
      view.setNotificationCount(notificationCount);
    }
    if (hideNumberWhenCountZero != that.hideNumberWhenCountZero) {
      view.setHideNumberWhenCountZero(hideNumberWhenCountZero);
    }
    if (extraTopMarginResId != null ? !extraTopMarginResId.equals(that.extraTopMarginResId) : that.extraTopMarginResId != null) {
      view.setExtraTopMarginResId(extraTopMarginResId);
    }
    // sourceType is compared by content, so new text with the same nullness
    // still rebinds it.
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      view.sourceType = sourceType.toString(view.getContext());
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      view.setTitleText(titleText);
    }
    if (horizontalMargin != null ? !horizontalMargin.equals(that.horizontalMargin) : that.horizontalMargin != null) {
      view.setHorizontalMargin(horizontalMargin);
    }
    if (headerTextSizeResId != null ? !headerTextSizeResId.equals(that.headerTextSizeResId) : that.headerTextSizeResId != null) {
      view.setHeaderTextSizeResId(headerTextSizeResId);
    }
    if (subtitleText != null ? !subtitleText.equals(that.subtitleText) : that.subtitleText != null) {
      view.setSubtitleText(subtitleText);
    }
    if (hideBottomMargin != null ? !hideBottomMargin.equals(that.hideBottomMargin) : that.hideBottomMargin != null) {
      view.setHideBottomMargin(hideBottomMargin);
    }
    if (subtitleTextResId != null ? !subtitleTextResId.equals(that.subtitleTextResId) : that.subtitleTextResId != null) {
      view.setSubtitleTextResId(subtitleTextResId);
    }
    if (buttonTextResId != null ? !buttonTextResId.equals(that.buttonTextResId) : that.buttonTextResId != null) {
      view.setButtonTextResId(buttonTextResId);
    }
    // Callbacks are compared by reference here, so a newly created lambda is sent to the view even
    // if it behaves the same, whereas equals only checks whether each callback is set.
    if (headerClicked != that.headerClicked) {
      view.setHeaderClicked(headerClicked);
    }
    if (textButtonClicked != that.textButtonClicked) {
      view.setTextButtonClicked(textButtonClicked);
    }
  }

  /**
   * Builds the view in code from the parent's Context, full width with wrapped height, which
   * matches getSpanSize taking the whole row.
   */
  @Override
  public FeedRevampHeaderView buildView(ViewGroup parent) {
    FeedRevampHeaderView v = new FeedRevampHeaderView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Each setter calls onMutation before writing the field and returns this for chaining; none
   * checks its argument, so passing null clears a boxed attribute.
   */
  public FeedRevampHeaderViewModel setTitleText(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  public FeedRevampHeaderViewModel setTitleTextResId(Integer titleTextResId) {
    onMutation();
    this.titleTextResId = titleTextResId;
    return this;
  }

  public FeedRevampHeaderViewModel setShowSeeAllChevron(boolean showSeeAllChevron) {
    onMutation();
    this.showSeeAllChevron = showSeeAllChevron;
    return this;
  }

  public FeedRevampHeaderViewModel setSubtitleTextResId(Integer subtitleTextResId) {
    onMutation();
    this.subtitleTextResId = subtitleTextResId;
    return this;
  }

  public FeedRevampHeaderViewModel setNotificationCount(Integer notificationCount) {
    onMutation();
    this.notificationCount = notificationCount;
    return this;
  }

  public FeedRevampHeaderViewModel setHeaderClicked(Function0<Unit> headerClicked) {
    onMutation();
    this.headerClicked = headerClicked;
    return this;
  }

  public FeedRevampHeaderViewModel setHideBottomMargin(Boolean hideBottomMargin) {
    onMutation();
    this.hideBottomMargin = hideBottomMargin;
    return this;
  }

  public FeedRevampHeaderViewModel setHorizontalMargin(Integer horizontalMargin) {
    onMutation();
    this.horizontalMargin = horizontalMargin;
    return this;
  }

  public FeedRevampHeaderViewModel setExtraTopMarginResId(Integer extraTopMarginResId) {
    onMutation();
    this.extraTopMarginResId = extraTopMarginResId;
    return this;
  }

  public FeedRevampHeaderViewModel setHeaderTextSizeResId(Integer headerTextSizeResId) {
    onMutation();
    this.headerTextSizeResId = headerTextSizeResId;
    return this;
  }

  public FeedRevampHeaderViewModel setHideNumberWhenCountZero(boolean hideNumberWhenCountZero) {
    onMutation();
    this.hideNumberWhenCountZero = hideNumberWhenCountZero;
    return this;
  }

  public FeedRevampHeaderViewModel setExtraStartMarginResId(Integer extraStartMarginResId) {
    onMutation();
    this.extraStartMarginResId = extraStartMarginResId;
    return this;
  }

  public FeedRevampHeaderViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    assignedFlags.set(16);
    // @NonNull is only an annotation, so a null argument is rejected here with
    // IllegalArgumentException and the stored content is left unchanged.
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    // The value goes into the existing StringAttributeData. The field keeps the same object, so equals and
    // hashCode follow its content.
    this.sourceType.setValue(sourceType);
    return this;
  }

  /**
   * Runs after bind with the adapter position. The bound listener sees the model first, then the
   * check throws if anything mutated the model during bind, and only after that does the view's
   * own bind() run, once every attribute setter has already been called.
   */
  @Override
  public void handlePostBind(FeedRevampHeaderView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, FeedRevampHeaderView object) {
    // The listener receives the visibility figures before the base class handles them.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,  visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void onVisibilityStateChanged(int state, FeedRevampHeaderView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  @Override
  public void unbind(FeedRevampHeaderView view) {
    // The base unbind runs before the detach listener sees the view.
    super.unbind(view);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, view);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // An instance that reaches addTo without setSourceType throws here. The default StringAttributeData from the
    // constructor does not count as a value.
    if (!assignedFlags.get(16)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  /**
   * This is the other half of onMutation in the setters: a setter called after addTo is reported
   * here, before any attribute reaches the view.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder modelCache, FeedRevampHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FeedRevampHeaderViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public FeedRevampHeaderViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedRevampHeaderViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeedRevampHeaderViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  public FeedRevampHeaderViewModel setStyleBuilder(@Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilder) {
    // Forwards to super.spanSizeOverride and returns this so the call can sit in a setter chain.
    super.spanSizeOverride(styleBuilder);
    return this;
  }

  /**
   * Views come only from buildView, so there is no layout resource and this always throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full width; in a grid of 3 spans, totalSpanCount 3 gives a span of
    // 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance returns 0, whatever its attributes.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because the check uses instanceof, a subclass instance can pass it, and the base EpoxyModel
    // comparison must also succeed before any attribute is compared.
    if (!(o instanceof FeedRevampHeaderViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FeedRevampHeaderViewModel that = (FeedRevampHeaderViewModel) o;
    // Listeners and callbacks count only by whether they are set. Other attributes compare by
    // value.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
    if (titleTextResId != null ? !titleTextResId.equals(that.titleTextResId) : that.titleTextResId != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    if (buttonTextResId != null ? !buttonTextResId.equals(that.buttonTextResId) : that.buttonTextResId != null) {
      return false;
    }
    if (subtitleText != null ? !subtitleText.equals(that.subtitleText) : that.subtitleText != null) {
      return false;
    }
    if (subtitleTextResId != null ? !subtitleTextResId.equals(that.subtitleTextResId) : that.subtitleTextResId != null) {
      return false;
    }
    if (notificationCount != null ? !notificationCount.equals(that.notificationCount) : that.notificationCount != null) {
      return false;
    }
    if (showSeeAllChevron != that.showSeeAllChevron) {
      return false;
    }
    if (hideNumberWhenCountZero != that.hideNumberWhenCountZero) {
      return false;
    }
    if ((headerClicked == null) != (that.headerClicked == null)) {
      return false;
    }
    if ((textButtonClicked == null) != (that.textButtonClicked == null)) {
      return false;
    }
    if (hideBottomMargin != null ? !hideBottomMargin.equals(that.hideBottomMargin) : that.hideBottomMargin != null) {
      return false;
    }
    if (horizontalMargin != null ? !horizontalMargin.equals(that.horizontalMargin) : that.horizontalMargin != null) {
      return false;
    }
    if (extraTopMarginResId != null ? !extraTopMarginResId.equals(that.extraTopMarginResId) : that.extraTopMarginResId != null) {
      return false;
    }
    if (headerTextSizeResId != null ? !headerTextSizeResId.equals(that.headerTextSizeResId) : that.headerTextSizeResId != null) {
      return false;
    }
    if (extraStartMarginResId != null ? !extraStartMarginResId.equals(that.extraStartMarginResId) : that.extraStartMarginResId != null) {
      return false;
    }
    // sourceType is compared by content, matching how bind(view, previousModel) decides to rebind it.
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and callback folds in 0 or 1. For example, a running result of 5 followed by a set
    // field gives 31*5 + 1 = 156. Other attributes fold in their own hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Every attribute that equals compares by value is hashed by value, and every one compared
    // only by whether it is set folds in 0 or 1, so equal models always get equal hashes.
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (titleTextResId != null ? titleTextResId.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (buttonTextResId != null ? buttonTextResId.hashCode() : 0);
    result = 31 * result + (subtitleText != null ? subtitleText.hashCode() : 0);
    result = 31 * result + (subtitleTextResId != null ? subtitleTextResId.hashCode() : 0);
    result = 31 * result + (notificationCount != null ? notificationCount.hashCode() : 0);
    result = 31 * result + (showSeeAllChevron ? 1 : 0);
    result = 31 * result + (hideNumberWhenCountZero ? 1 : 0);
    result = 31 * result + (headerClicked != null ? 1 : 0);
    result = 31 * result + (textButtonClicked != null ? 1 : 0);
    result = 31 * result + (hideBottomMargin != null ? hideBottomMargin.hashCode() : 0);
    result = 31 * result + (horizontalMargin != null ? horizontalMargin.hashCode() : 0);
    result = 31 * result + (extraTopMarginResId != null ? extraTopMarginResId.hashCode() : 0);
    result = 31 * result + (headerTextSizeResId != null ? headerTextSizeResId.hashCode() : 0);
    result = 31 * result + (extraStartMarginResId != null ? extraStartMarginResId.hashCode() : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the value attributes only, leaving out the listeners, headerClicked and
    // textButtonClicked, and appends the base model's toString; sourceType prints through
    // StringAttributeData's own toString.
    return "FeedRevampHeaderViewModel_{"
        + "titleText_String=" + titleText
        + ", titleTextResId_Integer=" + titleTextResId
        + ", buttonText_String=" + buttonText
        + ", buttonTextResId_Integer=" + buttonTextResId
        + ", showSeeAllChevron_Boolean=" + showSeeAllChevron
        + ", subtitleText_String=" + subtitleText
        + ", subtitleTextResId_Integer=" + subtitleTextResId
        + ", notificationCount_Integer=" + notificationCount
        + ", hideBottomMargin_Boolean=" + hideBottomMargin
        + ", horizontalMargin_Integer=" + horizontalMargin
        + ", extraTopMarginResId_Integer=" + extraTopMarginResId
        + ", headerTextSizeResId_Integer=" + headerTextSizeResId
        + ", hideNumberWhenCountZero_Boolean=" + hideNumberWhenCountZero
        + ", extraStartMarginResId_Integer=" + extraStartMarginResId
        + ", sourceType_StringAttributeData=" + sourceType
        + "}"
        + super.toString();
  }
}
