/*
 * Describes one full-width live hero row for an Epoxy list and pushes its attributes onto a
 * LiveHeroPlayerItemView. Chained setters record the values, and addTo throws unless sourceType,
 * feedType, pageSource and voteCacheForOnBind were set. When a row binds, handlePreBind checks
 * that the model was not changed after being added. Then one of the two bind methods copies
 * attributes onto the view, and handlePostBind runs the bound listener, checks again and calls
 * resetDescriptionAndVote. equals and hashCode let the list compare this model with the one it
 * last showed in the same place.
 */
package app.prevmatch;

import android.app.Activity;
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
import java.util.Map;

import app.config.ProfileSettings;
import app.content3.ClickEvent;
import app.content3.HeroListener;
import app.content3.LiveItemListener;
import app.model.FeedSection;
import app.model.LiveContent;
import app.model.SportsVote;

public class LiveHeroPlayerItemViewV3Model extends EpoxyModel<LiveHeroPlayerItemView> implements GeneratedModel<LiveHeroPlayerItemView> {
  /**
   * Records which required attributes were set, by bit index: 6 is voteCacheForOnBind, 12 is
   * sourceType, 13 is pageSource and 14 is feedType. addTo reads exactly these four bits.
   */
  private final BitSet assignedFlags = new BitSet(15);

  /**
   * handlePostBind calls this with the model, the view and the adapter position. equals and
   * hashCode only note whether it is set.
   */
  private OnModelBoundListener<LiveHeroPlayerItemViewV3Model, LiveHeroPlayerItemView> boundListener;

  /**
   * Holds the unbind listener, which unbind calls after super.unbind.
   */
  private OnModelUnboundListener<LiveHeroPlayerItemViewV3Model, LiveHeroPlayerItemView> visibilityStateListener;

  /**
   * Holds the visibility-state listener, which onVisibilityStateChanged calls before the base
   * class.
   */
  private OnModelVisibilityStateChangedListener<LiveHeroPlayerItemViewV3Model, LiveHeroPlayerItemView> detachedListener;

  /**
   * Receives each visibility change, with both percentages and pixel sizes, before the base class
   * does.
   */
  private OnModelVisibilityChangedListener<LiveHeroPlayerItemViewV3Model, LiveHeroPlayerItemView> visibilityChangedListener;

  private LiveItemListener liveItemCallback_LiveItemCallback = null;

  private ClickEvent liveClickEvent_TitleClickEvent = null;

  private HeroListener heroCallback_HeroCallback = null;

  private LiveContent data_LiveContent = null;

  private FeedSection feedRow_FeedRow = null;

  private boolean showPromotionBanner_Boolean = false;

  /**
   * Required, and never null once assigned, because setVoteCacheForOnBind rejects null.
   */
  private Map<String, SportsVote> voteCacheForOnBind_Map;

  private Activity activity_Activity = null;

  private int heroHeight_Int = 0;

  private int heroWidth_Int = 0;

  private ProfileSettings settingsManager_SettingsManager = null;

  private boolean newHeroExperience_Boolean = false;

  /**
   * The three text attributes start as fresh holder objects rather than null, and their setters
   * reject null, so the null branches in equals, hashCode and partial bind do not fire for them
   * here.
   */
  private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

  private StringAttributeData pageSource_StringAttributeData = new StringAttributeData();

  private StringAttributeData feedType_StringAttributeData = new StringAttributeData();

  public LiveHeroPlayerItemViewV3Model() {
  }

  /**
   * Every setter calls onMutation before storing, so Epoxy can detect a change made after the
   * model was added, and returns this so calls can be chained.
   */
  public LiveHeroPlayerItemViewV3Model setActivity(Activity activity) {
    this.onMutation();
    this.activity_Activity = activity;
    return this;
  }

  /**
   * Full bind pushes every attribute, because the view may have last shown any other model.
   * resetDescriptionAndVote does not run here. It runs later, from handlePostBind, once all these
   * values are in place.
   */
  @Override
  public void bind(LiveHeroPlayerItemView object) {
    super.bind(object);
    object.setLiveItemCallback(liveItemCallback_LiveItemCallback);
    object.setNewHeroExperience(newHeroExperience_Boolean);
    object.setData(data_LiveContent);
    object.setFeedRow(feedRow_FeedRow);
    object.setShowPromotionBanner(showPromotionBanner_Boolean);
    object.setLiveClickEvent(liveClickEvent_TitleClickEvent);
    object.setActivity(activity_Activity);
    object.setHeroHeight(heroHeight_Int);
    // StringAttributeData resolves its stored text to a String with the view's context. The view's
    // public field is assigned directly rather than through a setter.
    object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    object.setVoteCacheForOnBind(voteCacheForOnBind_Map);
    object.feedType = feedType_StringAttributeData.toString(object.getContext());
    object.setHeroCallback(heroCallback_HeroCallback);
    object.pageSource = pageSource_StringAttributeData.toString(object.getContext());
    object.setHeroWidth(heroWidth_Int);
    object.setSettingsManager(settingsManager_SettingsManager);
  }

  /**
   * Partial bind for a view that last showed another model; a model of a different class falls
   * back to the full bind. Booleans, ints and text are re-applied when their values differ. Object
   * attributes (callbacks, data, row, activity, map, settings) are re-applied only when one side
   * is null and the other is not. For example, with one non-null LiveContent replacing another,
   * the data test is false and setData is not called here.
   */
  @Override
  public void bind(LiveHeroPlayerItemView object, EpoxyModel lastModel) {
    if (!(lastModel instanceof LiveHeroPlayerItemViewV3Model)) {
      bind(object);
      return;
    }
    LiveHeroPlayerItemViewV3Model that = (LiveHeroPlayerItemViewV3Model) lastModel;
    super.bind(object);
    if ((liveItemCallback_LiveItemCallback == null) != (that.liveItemCallback_LiveItemCallback == null)) {
      object.setLiveItemCallback(liveItemCallback_LiveItemCallback);
    }
    if (newHeroExperience_Boolean != that.newHeroExperience_Boolean) {
      object.setNewHeroExperience(newHeroExperience_Boolean);
    }
    if ((data_LiveContent == null) != (that.data_LiveContent == null)) {
      object.setData(data_LiveContent);
    }
    if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) {
      object.setFeedRow(feedRow_FeedRow);
    }
    if (showPromotionBanner_Boolean != that.showPromotionBanner_Boolean) {
      object.setShowPromotionBanner(showPromotionBanner_Boolean);
    }
    if ((liveClickEvent_TitleClickEvent == null) != (that.liveClickEvent_TitleClickEvent == null)) {
      object.setLiveClickEvent(liveClickEvent_TitleClickEvent);
    }
    if ((activity_Activity == null) != (that.activity_Activity == null)) {
      object.setActivity(activity_Activity);
    }
    if (heroHeight_Int != that.heroHeight_Int) {
      object.setHeroHeight(heroHeight_Int);
    }
    // Text attributes compare with StringAttributeData.equals. When they differ, the view field
    // gets the newly resolved string.
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
      object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    }
    if ((voteCacheForOnBind_Map == null) != (that.voteCacheForOnBind_Map == null)) {
      object.setVoteCacheForOnBind(voteCacheForOnBind_Map);
    }
    if (feedType_StringAttributeData != null ? !feedType_StringAttributeData.equals(that.feedType_StringAttributeData) : that.feedType_StringAttributeData != null) {
      object.feedType = feedType_StringAttributeData.toString(object.getContext());
    }
    if ((heroCallback_HeroCallback == null) != (that.heroCallback_HeroCallback == null)) {
      object.setHeroCallback(heroCallback_HeroCallback);
    }
    if (pageSource_StringAttributeData != null ? !pageSource_StringAttributeData.equals(that.pageSource_StringAttributeData) : that.pageSource_StringAttributeData != null) {
      object.pageSource = pageSource_StringAttributeData.toString(object.getContext());
    }
    if (heroWidth_Int != that.heroWidth_Int) {
      object.setHeroWidth(heroWidth_Int);
    }
    if ((settingsManager_SettingsManager == null) != (that.settingsManager_SettingsManager == null)) {
      object.setSettingsManager(settingsManager_SettingsManager);
    }
  }

  /**
   * Builds the view in code from the parent's context. The width fills the parent and the height
   * follows the content.
   */
  @Override
  public LiveHeroPlayerItemView buildView(ViewGroup parent) {
    LiveHeroPlayerItemView v = new LiveHeroPlayerItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public LiveHeroPlayerItemViewV3Model setData(LiveContent data) {
    this.onMutation();
    this.data_LiveContent = data;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setFeedRow(FeedSection feedRow) {
    this.onMutation();
    this.feedRow_FeedRow = feedRow;
    return this;
  }

  /**
   * Required attribute kept in bit 14. Null throws IllegalArgumentException instead of being
   * stored.
   */
  public LiveHeroPlayerItemViewV3Model setFeedType(@NonNull CharSequence feedType) {
    this.onMutation();
    this.assignedFlags.set(14);
    if (feedType == null) {
      throw new IllegalArgumentException("feedType cannot be null");
    }
    this.feedType_StringAttributeData.setValue(feedType);
    return this;
  }

  /**
   * Runs after either bind path. The bound listener goes first, then a check that nothing changed
   * the model during binding, then resetDescriptionAndVote with every attribute already applied.
   */
  @Override
  public void handlePostBind(LiveHeroPlayerItemView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // A bound listener that mutates the model makes this check fail, because the listener runs
    // first.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.resetDescriptionAndVote();
  }

  public LiveHeroPlayerItemViewV3Model setHeroCallback(HeroListener heroCallback) {
    this.onMutation();
    this.heroCallback_HeroCallback = heroCallback;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setHeroHeight(int heroHeight) {
    this.onMutation();
    this.heroHeight_Int = heroHeight;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setHeroWidth(int heroWidth) {
    this.onMutation();
    this.heroWidth_Int = heroWidth;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setLiveClickEvent(ClickEvent liveClickEvent) {
    this.onMutation();
    this.liveClickEvent_TitleClickEvent = liveClickEvent;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setLiveItemCallback(LiveItemListener liveItemCallback) {
    this.onMutation();
    this.liveItemCallback_LiveItemCallback = liveItemCallback;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setNewHeroExperience(boolean newHeroExperience) {
    this.onMutation();
    this.newHeroExperience_Boolean = newHeroExperience;
    return this;
  }

  /**
   * Forwards to visibilityChangedListener first and then to the base class, so the listener sees
   * each change before the base handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LiveHeroPlayerItemView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The int parameter named model carries the visibility state. It is passed unchanged to
   * detachedListener and then to the base class.
   */
  @Override
  public void onVisibilityStateChanged(int model, LiveHeroPlayerItemView object) {
    if (detachedListener != null) {
      detachedListener.onVisibilityStateChanged(this, object, model);
    }
    super.onVisibilityStateChanged(model, object);
  }

  public LiveHeroPlayerItemViewV3Model setPageSource(@NonNull CharSequence pageSource) {
    this.onMutation();
    this.assignedFlags.set(13);
    if (pageSource == null) {
      throw new IllegalArgumentException("pageSource cannot be null");
    }
    this.pageSource_StringAttributeData.setValue(pageSource);
    return this;
  }

  /**
   * Registers with the controller, then checks the required bits in the order sourceType,
   * voteCacheForOnBind, feedType, pageSource, and throws IllegalStateException naming the first
   * one missing. For example, a model with only sourceType and the map set fails with the feedType
   * message. The checks run after super.addTo and addWithDebugValidation, so those two calls still
   * happen for a model that then fails.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if(!assignedFlags.get(12)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
    if(!assignedFlags.get(6)) {
      throw new IllegalStateException("A value is required for setVoteCacheForOnBind");
    }
    if(!assignedFlags.get(14)) {
      throw new IllegalStateException("A value is required for feedType");
    }
    if(!assignedFlags.get(13)) {
      throw new IllegalStateException("A value is required for pageSource");
    }
  }

  public LiveHeroPlayerItemViewV3Model setSettingsManager(ProfileSettings settingsManager) {
    this.onMutation();
    this.settingsManager_SettingsManager = settingsManager;
    return this;
  }

  /**
   * Equal models let the list skip rebinding, so this covers every attribute the view receives.
   * Booleans, ints and text holders compare by value. Listeners and the other objects compare only
   * by whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveHeroPlayerItemViewV3Model)) return false;
    if (!super.equals(o)) return false;
    LiveHeroPlayerItemViewV3Model that = (LiveHeroPlayerItemViewV3Model) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((detachedListener == null) != (that.detachedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((liveItemCallback_LiveItemCallback == null) != (that.liveItemCallback_LiveItemCallback == null)) return false;
    if ((liveClickEvent_TitleClickEvent == null) != (that.liveClickEvent_TitleClickEvent == null)) return false;
    if ((heroCallback_HeroCallback == null) != (that.heroCallback_HeroCallback == null)) return false;
    if ((data_LiveContent == null) != (that.data_LiveContent == null)) return false;
    if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) return false;
    if (showPromotionBanner_Boolean != that.showPromotionBanner_Boolean) return false;
    if ((voteCacheForOnBind_Map == null) != (that.voteCacheForOnBind_Map == null)) return false;
    if ((activity_Activity == null) != (that.activity_Activity == null)) return false;
    if (heroHeight_Int != that.heroHeight_Int) return false;
    if (heroWidth_Int != that.heroWidth_Int) return false;
    if ((settingsManager_SettingsManager == null) != (that.settingsManager_SettingsManager == null)) return false;
    if (newHeroExperience_Boolean != that.newHeroExperience_Boolean) return false;
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) return false;
    if (pageSource_StringAttributeData != null ? !pageSource_StringAttributeData.equals(that.pageSource_StringAttributeData) : that.pageSource_StringAttributeData != null) return false;
    if (feedType_StringAttributeData != null ? !feedType_StringAttributeData.equals(that.feedType_StringAttributeData) : that.feedType_StringAttributeData != null) return false;
    return true;
  }

  public LiveHeroPlayerItemViewV3Model setShowPromotionBanner(boolean showPromotionBanner) {
    this.onMutation();
    this.showPromotionBanner_Boolean = showPromotionBanner;
    return this;
  }

  public LiveHeroPlayerItemViewV3Model setSourceType(@NonNull CharSequence sourceType) {
    this.onMutation();
    this.assignedFlags.set(12);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType_StringAttributeData.setValue(sourceType);
    return this;
  }

  /**
   * Follows equals field for field, so equal models hash alike. Each object adds 1 if set and 0 if
   * null, ints add their value, and text holders add their own hash. For example, with heroHeight
   * 400 that step turns a running result r into 31 * r + 400; int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (liveItemCallback_LiveItemCallback != null ? 1 : 0);
    result = 31 * result + (liveClickEvent_TitleClickEvent != null ? 1 : 0);
    result = 31 * result + (heroCallback_HeroCallback != null ? 1 : 0);
    result = 31 * result + (data_LiveContent != null ? 1 : 0);
    result = 31 * result + (feedRow_FeedRow != null ? 1 : 0);
    result = 31 * result + (showPromotionBanner_Boolean ? 1 : 0);
    result = 31 * result + (voteCacheForOnBind_Map != null ? 1 : 0);
    result = 31 * result + (activity_Activity != null ? 1 : 0);
    result = 31 * result + heroHeight_Int;
    result = 31 * result + heroWidth_Int;
    result = 31 * result + (settingsManager_SettingsManager != null ? 1 : 0);
    result = 31 * result + (newHeroExperience_Boolean ? 1 : 0);
    result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
    result = 31 * result + (pageSource_StringAttributeData != null ? pageSource_StringAttributeData.hashCode() : 0);
    result = 31 * result + (feedType_StringAttributeData != null ? feedType_StringAttributeData.hashCode() : 0);
    return result;
  }

  /**
   * The unbind listener runs after super.unbind, not before.
   */
  @Override
  public void unbind(LiveHeroPlayerItemView object) {
    super.unbind(object);
    if (visibilityStateListener != null) {
      visibilityStateListener.onModelUnbound(this, object);
    }
  }

  /**
   * Unlike the text setters, this checks for null before calling onMutation and setting the flag,
   * so a rejected map leaves bit 6 unset.
   */
  public LiveHeroPlayerItemViewV3Model setVoteCacheForOnBind(Map<String, SportsVote> voteCacheForOnBind) {
    if (voteCacheForOnBind == null) {
      throw new IllegalArgumentException("voteCacheForOnBind cannot be null");
    }
    this.assignedFlags.set(6);
    this.onMutation();
    this.voteCacheForOnBind_Map = voteCacheForOnBind;
    return this;
  }

  /**
   * Lists every attribute except the four listeners, then appends the base model's text.
   */
  @Override
  public String toString() {
    return "LiveHeroPlayerItemViewV3Model_{"
        + "liveItemCallback_LiveItemCallback=" + liveItemCallback_LiveItemCallback
        + ", liveClickEvent_TitleClickEvent=" + liveClickEvent_TitleClickEvent
        + ", heroCallback_HeroCallback=" + heroCallback_HeroCallback
        + ", data_LiveContent=" + data_LiveContent
        + ", feedRow_FeedRow=" + feedRow_FeedRow
        + ", showPromotionBanner_Boolean=" + showPromotionBanner_Boolean
        + ", voteCacheForOnBind_Map=" + voteCacheForOnBind_Map
        + ", activity_Activity=" + activity_Activity
        + ", heroHeight_Int=" + heroHeight_Int
        + ", heroWidth_Int=" + heroWidth_Int
        + ", settingsManager_SettingsManager=" + settingsManager_SettingsManager
        + ", newHeroExperience_Boolean=" + newHeroExperience_Boolean
        + ", sourceType_StringAttributeData=" + sourceType_StringAttributeData
        + ", pageSource_StringAttributeData=" + pageSource_StringAttributeData
        + ", feedType_StringAttributeData=" + feedType_StringAttributeData
        + "}"
        + super.toString();
  }

  /**
   * Runs before either bind path and fails if the model changed after it was added to the
   * controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, LiveHeroPlayerItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LiveHeroPlayerItemViewV3Model reset() {
    super.reset();
    return this;
  }

  @Override
  public LiveHeroPlayerItemViewV3Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveHeroPlayerItemViewV3Model id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveHeroPlayerItemViewV3Model show(boolean show) {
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
   * Takes the whole row in a grid: with 3 spans this returns 3 at any position.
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
