/*
 * Describes one full-width PosterPortraitGridView row in an Epoxy list, carrying content, click
 * handling, a title text and badge data. Callers set attributes through chained setters that each
 * call onMutation first, and addTo then requires that sourceType was given. On bind every
 * attribute is copied into the view, with titleText written as a field, and the post-bind step
 * runs the bound listener, checks that the model did not change, then calls refreshBadges. Diff
 * binding, equals and hashCode treat badges, callbacks and content only by whether they are set,
 * and gridView and sourceType by value.
 */
package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.BadgePostprocessGuide.BadgeGuide.ImageBadge;
import app.model.ExperimentalBadgeGroups.ExperimentGroup;
import app.model.MediaItem2;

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
import java.util.List;

public class PortraitCardViewModel extends EpoxyModel<PosterPortraitGridView> implements GeneratedModel<PosterPortraitGridView> {

  /**
   * Only bit 6 is read or written, marking that sourceType was given; addTo throws while it is
   * clear.
   */
  private final BitSet requiredFields = new BitSet(7);

  private OnModelBoundListener<PortraitCardViewModel, PosterPortraitGridView> bindListener;

  private OnModelUnboundListener<PortraitCardViewModel, PosterPortraitGridView> detachListener;

  private OnModelVisibilityStateChangedListener<PortraitCardViewModel, PosterPortraitGridView> visibilityStateListener;

  private OnModelVisibilityChangedListener<PortraitCardViewModel, PosterPortraitGridView> visibilityListener;

  /**
   * Badge list and variant are handed to the view on bind; handlePostBind then calls refreshBadges
   * once both are in place.
   */
  private List<ImageBadge> imageBadges = null;
  private ExperimentGroup badgeVariant = null;
  private ItemClickListener contentCallback = null;
  private ClickEvent titleClickEvent = null;
  /**
   * Compared by value in diff binding, equals and hashCode, unlike the reference attributes.
   */
  private boolean gridView = false;
  private MediaItem2 playContent = null;
  private StringAttributeData sourceType = new StringAttributeData();

  public PortraitCardViewModel badgeVariant(ExperimentGroup badgeVariant) {
    onMutation();
    this.badgeVariant = badgeVariant;
    return this;
  }

  @Override
  public void bind(PosterPortraitGridView object) {
    super.bind(object);
    // A full bind pushes every attribute, nulls included, so a recycled view loses whatever the
    // previous row set.
    object.setPlayContent(playContent);

    object.setTitleClickEvent(titleClickEvent);

    object.setGridView(gridView);

    // titleText is a plain field; it receives sourceType resolved to a string through the view's
    // Context.
    object.titleText = sourceType.toString(object.getContext());

    object.setContentCallback(contentCallback);

    object.setImageBadges(imageBadges);

    object.setBadgeVariant(badgeVariant);
  }

  @Override
  public void bind(PosterPortraitGridView object, EpoxyModel previousModel) {
    // A previous model of another type gives no view state to compare against, so everything is
    // bound again.
    if (!(previousModel instanceof PortraitCardViewModel)) {
      bind(object);
      return;
    }
    PortraitCardViewModel that = (PortraitCardViewModel) previousModel;
    super.bind(object);
    // Only a change in null-ness calls the setter: replacing one non-null playContent with another
    // skips setPlayContent. equals compares the same way, so the diff also sees such models as
    // equal. The same holds for the click event, callback and both badge attributes below.
    if ((playContent == null) != (that.playContent == null)) {
      object.setPlayContent(playContent);
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent);
    }
    if (gridView != that.gridView) {
      object.setGridView(gridView);
    }
    // Compared by value, so new text rewrites titleText even when both models have one.
    if ((sourceType != null) ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      object.titleText = sourceType.toString(object.getContext());
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      object.setContentCallback(contentCallback);
    }
    if ((imageBadges == null) != (that.imageBadges == null)) {
      object.setImageBadges(imageBadges);
    }
    if ((badgeVariant == null) != (that.badgeVariant == null)) {
      object.setBadgeVariant(badgeVariant);
    }
  }

  @Override
  public PosterPortraitGridView buildView(ViewGroup parent) {
    PosterPortraitGridView epoxyView = new PosterPortraitGridView(parent.getContext());
    // Full width of the parent, height taken from the content.
    epoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return epoxyView;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The whole span is claimed, e.g. 2 of 2 columns, so the row stands alone in its grid row.
    return spanCount;
  }

  public PortraitCardViewModel contentCallback(ItemClickListener contentCallback) {
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  @Override
  public void handlePostBind(PosterPortraitGridView object, int position) {
    // The listener runs before the state check so that a change it makes to the model is caught;
    // refreshBadges comes last.
    if(bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refreshBadges();
  }

  public PortraitCardViewModel imageBadges(List<ImageBadge> imageBadges) {
    onMutation();
    this.imageBadges = imageBadges;
    return this;
  }

  /**
   * Registers the callback run in handlePostBind. It counts by presence in equals and hashCode, so
   * setting or clearing it makes the model differ from its previous one.
   */
  public PortraitCardViewModel bindListener(
      OnModelBoundListener<PortraitCardViewModel, PosterPortraitGridView> bindListener) {
    onMutation();
    this.bindListener = bindListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PosterPortraitGridView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PosterPortraitGridView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PortraitCardViewModel playContent(MediaItem2 playContent) {
    onMutation();
    this.playContent = playContent;
    return this;
  }

  /**
   * Required: null throws IllegalArgumentException, and addTo throws until this has been called
   * once.
   */
  public PortraitCardViewModel sourceType(@NonNull CharSequence sourceType) {
    onMutation();
    this.requiredFields.set(6);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType.setValue(sourceType);
    return this;
  }

  public PortraitCardViewModel titleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void unbind(PosterPortraitGridView object) {
    super.unbind(object);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The required check follows the base add, so a missing sourceType surfaces as
    // IllegalStateException from addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(6)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PortraitCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PortraitCardViewModel that = (PortraitCardViewModel) o;
    // Listeners and reference attributes count only by presence; gridView and sourceType by value.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((imageBadges == null) != (that.imageBadges == null)) {
      return false;
    }
    if ((badgeVariant == null) != (that.badgeVariant == null)) {
      return false;
    }
    if ((contentCallback == null) != (that.contentCallback == null)) {
      return false;
    }
    if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
      return false;
    }
    if (gridView != that.gridView) {
      return false;
    }
    if ((playContent == null) != (that.playContent == null)) {
      return false;
    }
    if ((sourceType != null) ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 if the member is set; whether playContent is set moves
    // the result by 31, since only the sourceType step follows it.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (imageBadges != null ? 1 : 0);
    result = 31 * result + (badgeVariant != null ? 1 : 0);
    result = 31 * result + (contentCallback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent != null ? 1 : 0);
    result = 31 * result + (gridView ? 1 : 0);
    result = 31 * result + (playContent != null ? 1 : 0);
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PortraitCardViewModel_{"  + "imageBadges_List=" + imageBadges
        + ", badgeVariant_BADGE_GROUP=" + badgeVariant
        + ", contentCallback_ContentCallback=" + contentCallback
        + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
        + ", gridView_Boolean=" + gridView
        + ", playContent_PlayContent=" + playContent
        + ", sourceType_StringAttributeData=" + sourceType
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PosterPortraitGridView object, int position) {
    // Fails if any attribute changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PortraitCardViewModel reset() {
    // Only base-class state is reset; this model's attributes and its sourceType flag keep their
    // values.
    super.reset();
    return this;
  }

  @Override
  public PortraitCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PortraitCardViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Returns the stored reference as set, or null if playContent was never given.
   */
  public MediaItem2 getPlayContent() {
    return playContent;
  }

  @Override
  public PortraitCardViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so a layout resource is never used and asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

}
