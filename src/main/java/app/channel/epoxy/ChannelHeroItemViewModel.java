/*
 * Epoxy model that describes one full-width hero item and pushes its settings into a
 * HeroSpotlightView built in code. A caller chains the setters, and each setter reports the change
 * through onMutation. The caller must set sourceType, pageSource and feedType before addTo, which
 * throws otherwise. The one-argument bind copies every stored value into the view, while the
 * two-argument bind copies only values that differ from the previous model; handlePostBind then
 * runs the bound listener, rechecks the model and calls bindContent. equals and hashCode decide
 * which models Epoxy counts as changed when it diffs the list.
 */
package app.channel.epoxy;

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
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView;

import app.content3.ClickEvent;
import app.content3.HeroListener;
import app.content3.ItemClickListener;
import app.content3.ViewEventListener;
import app.config.ProfileSettings;
import app.model.Content;

import java.util.BitSet;

public class ChannelHeroItemViewModel extends EpoxyModel<HeroSpotlightView> implements GeneratedModel<HeroSpotlightView> {
  /**
   * Bits 17, 18 and 19 record that sourceType, pageSource and feedType have been set, and addTo
   * reads them to enforce those three required values. No other bit is set or read in this class,
   * so the other bits stay clear.
   */
  private final BitSet assignedFlags = new BitSet(20);

  /**
   * The four listener fields are called only when non-null, and equals and hashCode count only
   * whether each one is set, not which listener it is.
   */
  private OnModelBoundListener<ChannelHeroItemViewModel, HeroSpotlightView> onModelBoundListener;

  private OnModelUnboundListener<ChannelHeroItemViewModel, HeroSpotlightView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ChannelHeroItemViewModel, HeroSpotlightView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ChannelHeroItemViewModel, HeroSpotlightView> onModelVisibilityChangedListener;

  private boolean showKidsBanner_Boolean = false;

  private ItemClickListener contentCallback_ContentCallback = null;

  private HeroListener heroCallback_HeroCallback = null;

  private HeroKidsBannerView.BannerCallback heroKidsBannerCallback_Callback = null;

  private ClickEvent titleClickEvent_TitleClickEvent = null;

  /**
   * Like every other object-typed attribute except the three string attributes, this is compared
   * only by whether it is null, in equals, hashCode and the two-argument bind.
   */
  private Content data_Content = null;

  private boolean showCtaButton_Boolean = false;

  private boolean showAgeRatingAtMetaData_Boolean = false;

  /**
   * No range check is made: zero, negative or very large sizes are stored and handed to the view
   * as they are, and they are compared by plain value.
   */
  private int heroHeight_Int = 0;

  private int heroWidth_Int = 0;

  private Activity activity_Activity = null;

  private ViewEventListener heroImpressionCallback_HeroImpressionCallback = null;

  private boolean showRatingAndMetadata_Boolean = false;

  private boolean imageViewCrashFixEnabled_Boolean = false;

  /**
   * Compared with Double.compare and hashed from its raw bits, so 0.0 and -0.0 count as different
   * values while NaN counts as equal to NaN.
   */
  private double minRatingThreshold_Double = 0.0;

  private int minUserRatingThreshold_Int = 0;

  private ProfileSettings settingsManager_SettingsManager = null;

  /**
   * Each of the three string attributes keeps the text set by its setter and becomes a plain
   * String, resolved with the view's context, only during bind. Unlike the object attributes,
   * these are compared by value.
   */
  private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

  private StringAttributeData pageSource_StringAttributeData = new StringAttributeData();

  private StringAttributeData feedType_StringAttributeData = new StringAttributeData();

  public ChannelHeroItemViewModel() {
  }

  /**
   * onMutation comes before the assignment in every setter so that Epoxy can flag a change made
   * after the model was added to a controller.
   */
  public ChannelHeroItemViewModel setActivity(Activity activity) {
    onMutation();
    this.activity_Activity = activity;
    return this;
  }

  /**
   * Full bind for a new view or for a view last bound to another model type. It sets every
   * attribute, with no condition on any of them. bindContent is not called here but later in
   * handlePostBind, so it sees every value already applied.
   */
  @Override
  public void bind(HeroSpotlightView object) {
    super.bind(object);
    object.setMinUserRatingThreshold(minUserRatingThreshold_Int);
    object.setData(data_Content);
    object.setHeroKidsBannerCallback(heroKidsBannerCallback_Callback);
    object.setImageViewCrashFixEnabled(imageViewCrashFixEnabled_Boolean);
    object.setActivity(activity_Activity);
    object.setMinRatingThreshold(minRatingThreshold_Double);
    object.setHeroHeight(heroHeight_Int);
    object.setTitleClickEvent(titleClickEvent_TitleClickEvent);
    object.setShowRatingAndMetadata(showRatingAndMetadata_Boolean);
    // The three string attributes are written to public fields on the view rather than through
    // setters, each resolved with the view's own context.
    object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    object.setContentCallback(contentCallback_ContentCallback);
    object.feedType = feedType_StringAttributeData.toString(object.getContext());
    object.setHeroCallback(heroCallback_HeroCallback);
    object.setShowAgeRatingAtMetaData(showAgeRatingAtMetaData_Boolean);
    object.pageSource = pageSource_StringAttributeData.toString(object.getContext());
    object.setShowKidsBanner(showKidsBanner_Boolean);
    object.setHeroWidth(heroWidth_Int);
    object.setHeroImpressionCallback(heroImpressionCallback_HeroImpressionCallback);
    object.setShowCtaButton(showCtaButton_Boolean);
    object.setSettingsManager(settingsManager_SettingsManager);
  }

  /**
   * Partial rebind. If the previous model is some other type, nothing can be compared and the full
   * bind runs instead. Otherwise each attribute is re-applied only when it differs from the
   * previous model: primitives by value, the minimum rating by Double.compare, the strings by
   * equals, and object attributes only when exactly one side is null. For example, going from one
   * non-null Content to another leaves setData uncalled here, matching equals, which treats those
   * two models as equal.
   */
  @Override
  public void bind(HeroSpotlightView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ChannelHeroItemViewModel)) {
      bind(object);
      return;
    }
    ChannelHeroItemViewModel that = (ChannelHeroItemViewModel) previousModel;
    // super.bind runs only after the type check, so the fallback path through bind(object) does
    // not run it twice.
    super.bind(object);
    if (minUserRatingThreshold_Int != that.minUserRatingThreshold_Int) {
      object.setMinUserRatingThreshold(minUserRatingThreshold_Int);
    }
    if ((data_Content == null) != (that.data_Content == null)) {
      object.setData(data_Content);
    }
    if ((heroKidsBannerCallback_Callback == null) != (that.heroKidsBannerCallback_Callback == null)) {
      object.setHeroKidsBannerCallback(heroKidsBannerCallback_Callback);
    }
    if (imageViewCrashFixEnabled_Boolean != that.imageViewCrashFixEnabled_Boolean) {
      object.setImageViewCrashFixEnabled(imageViewCrashFixEnabled_Boolean);
    }
    if ((activity_Activity == null) != (that.activity_Activity == null)) {
      object.setActivity(activity_Activity);
    }
    // The arguments are reversed compared with the other checks, but Double.compare returns zero
    // for the pair in either order, so the outcome is the same.
    if (Double.compare(that.minRatingThreshold_Double, minRatingThreshold_Double) != 0) {
      object.setMinRatingThreshold(minRatingThreshold_Double);
    }
    if (heroHeight_Int != that.heroHeight_Int) {
      object.setHeroHeight(heroHeight_Int);
    }
    if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
      object.setTitleClickEvent(titleClickEvent_TitleClickEvent);
    }
    if (showRatingAndMetadata_Boolean != that.showRatingAndMetadata_Boolean) {
      object.setShowRatingAndMetadata(showRatingAndMetadata_Boolean);
    }
    // The ternary guards against a null field. When the text differs, it is resolved and assigned
    // straight to the view's public field.
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
      object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
    }
    if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
      object.setContentCallback(contentCallback_ContentCallback);
    }
    if (feedType_StringAttributeData != null ? !feedType_StringAttributeData.equals(that.feedType_StringAttributeData) : that.feedType_StringAttributeData != null) {
      object.feedType = feedType_StringAttributeData.toString(object.getContext());
    }
    if ((heroCallback_HeroCallback == null) != (that.heroCallback_HeroCallback == null)) {
      object.setHeroCallback(heroCallback_HeroCallback);
    }
    if (showAgeRatingAtMetaData_Boolean != that.showAgeRatingAtMetaData_Boolean) {
      object.setShowAgeRatingAtMetaData(showAgeRatingAtMetaData_Boolean);
    }
    if (pageSource_StringAttributeData != null ? !pageSource_StringAttributeData.equals(that.pageSource_StringAttributeData) : that.pageSource_StringAttributeData != null) {
      object.pageSource = pageSource_StringAttributeData.toString(object.getContext());
    }
    if (showKidsBanner_Boolean != that.showKidsBanner_Boolean) {
      object.setShowKidsBanner(showKidsBanner_Boolean);
    }
    if (heroWidth_Int != that.heroWidth_Int) {
      object.setHeroWidth(heroWidth_Int);
    }
    if ((heroImpressionCallback_HeroImpressionCallback == null) != (that.heroImpressionCallback_HeroImpressionCallback == null)) {
      object.setHeroImpressionCallback(heroImpressionCallback_HeroImpressionCallback);
    }
    if (showCtaButton_Boolean != that.showCtaButton_Boolean) {
      object.setShowCtaButton(showCtaButton_Boolean);
    }
    if ((settingsManager_SettingsManager == null) != (that.settingsManager_SettingsManager == null)) {
      object.setSettingsManager(settingsManager_SettingsManager);
    }
  }

  /**
   * Takes the whole row in a grid: with totalSpanCount 3 this returns 3, whatever the position or
   * item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Builds the view in code with the parent's context, full parent width and height wrapped to
   * content. No layout inflation takes place, which is why getDefaultLayout throws.
   */
  @Override
  public HeroSpotlightView buildView(ViewGroup parent) {
    HeroSpotlightView v = new HeroSpotlightView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ChannelHeroItemViewModel setContentCallback(ItemClickListener contentCallback) {
    onMutation();
    this.contentCallback_ContentCallback = contentCallback;
    return this;
  }

  /**
   * Accepts null. A null Content and a non-null one count as different, while two non-null ones
   * count as the same.
   */
  public ChannelHeroItemViewModel setData(Content data) {
    onMutation();
    this.data_Content = data;
    return this;
  }

  public ChannelHeroItemViewModel setFeedType(@NonNull CharSequence feedType) {
    onMutation();
    assignedFlags.set(19);
    if (feedType == null) {
      throw new IllegalArgumentException("feedType cannot be null");
    }
    this.feedType_StringAttributeData.setValue(feedType);
    return this;
  }

  /**
   * Any caller that asks for a layout resource gets UnsupportedOperationException, since buildView
   * creates the view directly.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Runs after binding. The bound listener fires first, and then the state check throws if that
   * listener or the bind itself changed the model. Only after both does bindContent let the view
   * act on the complete set of values.
   */
  @Override
  public void handlePostBind(HeroSpotlightView object, int position) {
    if(onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindContent();
  }

  public ChannelHeroItemViewModel setHeroCallback(HeroListener heroCallback) {
    onMutation();
    this.heroCallback_HeroCallback = heroCallback;
    return this;
  }

  public ChannelHeroItemViewModel setHeroHeight(int heroHeight) {
    onMutation();
    this.heroHeight_Int = heroHeight;
    return this;
  }

  public ChannelHeroItemViewModel setHeroImpressionCallback(ViewEventListener heroImpressionCallback) {
    onMutation();
    this.heroImpressionCallback_HeroImpressionCallback = heroImpressionCallback;
    return this;
  }

  public ChannelHeroItemViewModel setHeroKidsBannerCallback(HeroKidsBannerView.BannerCallback heroKidsBannerCallback) {
    onMutation();
    this.heroKidsBannerCallback_Callback = heroKidsBannerCallback;
    return this;
  }

  public ChannelHeroItemViewModel setHeroWidth(int heroWidth) {
    onMutation();
    this.heroWidth_Int = heroWidth;
    return this;
  }

  public ChannelHeroItemViewModel setImageViewCrashFixEnabled(boolean imageViewCrashFixEnabled) {
    onMutation();
    this.imageViewCrashFixEnabled_Boolean = imageViewCrashFixEnabled;
    return this;
  }

  public ChannelHeroItemViewModel setMinRatingThreshold(double minRatingThreshold) {
    onMutation();
    this.minRatingThreshold_Double = minRatingThreshold;
    return this;
  }

  /**
   * The visibility listener, if set, hears about the change before the base class does.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HeroSpotlightView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Same order as onVisibilityChanged: the optional listener first, then the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, HeroSpotlightView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * super.addTo and the validation step come first. Then IllegalStateException is thrown if
   * sourceType, feedType or pageSource was never set, so a missing required value is reported
   * while the controller builds its models.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(17)) {
      throw new IllegalStateException("A value is required for sourceType");
    }
    if (!assignedFlags.get(19)) {
      throw new IllegalStateException("A value is required for feedType");
    }
    if (!assignedFlags.get(18)) {
      throw new IllegalStateException("A value is required for pageSource");
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * pageSource is required; like setFeedType, this marks its bit for addTo and throws on null.
   */
  public ChannelHeroItemViewModel setPageSource(@NonNull CharSequence pageSource) {
    onMutation();
    assignedFlags.set(18);
    if (pageSource == null) {
      throw new IllegalArgumentException("pageSource cannot be null");
    }
    this.pageSource_StringAttributeData.setValue(pageSource);
    return this;
  }

  /**
   * Two models are equal when the base class agrees and each attribute matches under the same
   * rules the partial bind uses. Listeners and object attributes count only by whether they are
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelHeroItemViewModel)) return false;
    if (!super.equals(o)) return false;
    ChannelHeroItemViewModel that = (ChannelHeroItemViewModel) o;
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
    if (showKidsBanner_Boolean != that.showKidsBanner_Boolean) {
      return false;
    }
    if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
      return false;
    }
    if ((heroCallback_HeroCallback == null) != (that.heroCallback_HeroCallback == null)) {
      return false;
    }
    if ((heroKidsBannerCallback_Callback == null) != (that.heroKidsBannerCallback_Callback == null)) {
      return false;
    }
    if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
      return false;
    }
    if ((data_Content == null) != (that.data_Content == null)) {
      return false;
    }
    if (showCtaButton_Boolean != that.showCtaButton_Boolean) {
      return false;
    }
    if (showAgeRatingAtMetaData_Boolean != that.showAgeRatingAtMetaData_Boolean) {
      return false;
    }
    if (heroHeight_Int != that.heroHeight_Int) {
      return false;
    }
    if (heroWidth_Int != that.heroWidth_Int) {
      return false;
    }
    if ((activity_Activity == null) != (that.activity_Activity == null)) {
      return false;
    }
    if ((heroImpressionCallback_HeroImpressionCallback == null) != (that.heroImpressionCallback_HeroImpressionCallback == null)) {
      return false;
    }
    if (showRatingAndMetadata_Boolean != that.showRatingAndMetadata_Boolean) {
      return false;
    }
    if (imageViewCrashFixEnabled_Boolean != that.imageViewCrashFixEnabled_Boolean) {
      return false;
    }
    if (Double.compare(that.minRatingThreshold_Double, minRatingThreshold_Double) != 0) {
      return false;
    }
    if (minUserRatingThreshold_Int != that.minUserRatingThreshold_Int) {
      return false;
    }
    if ((settingsManager_SettingsManager == null) != (that.settingsManager_SettingsManager == null)) {
      return false;
    }
    if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
      return false;
    }
    if (pageSource_StringAttributeData != null ? !pageSource_StringAttributeData.equals(that.pageSource_StringAttributeData) : that.pageSource_StringAttributeData != null) {
      return false;
    }
    if (feedType_StringAttributeData != null ? !feedType_StringAttributeData.equals(that.feedType_StringAttributeData) : that.feedType_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  public ChannelHeroItemViewModel setSettingsManager(ProfileSettings settingsManager) {
    onMutation();
    this.settingsManager_SettingsManager = settingsManager;
    return this;
  }

  public ChannelHeroItemViewModel setShowCtaButton(boolean showCtaButton) {
    onMutation();
    this.showCtaButton_Boolean = showCtaButton;
    return this;
  }

  /**
   * The base class unbind runs first, and only then is the unbound listener, if set, told.
   */
  @Override
  public void unbind(HeroSpotlightView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Folds each attribute into a running hash in a fixed order, multiplying by 31 each step.
   * Booleans and null checks add 1 or 0, and ints add their own value. This mirrors equals, so
   * models that are equal hash alike.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (showKidsBanner_Boolean ? 1 : 0);
    result = 31 * result + (contentCallback_ContentCallback != null ? 1 : 0);
    result = 31 * result + (heroCallback_HeroCallback != null ? 1 : 0);
    result = 31 * result + (heroKidsBannerCallback_Callback != null ? 1 : 0);
    result = 31 * result + (titleClickEvent_TitleClickEvent != null ? 1 : 0);
    result = 31 * result + (data_Content != null ? 1 : 0);
    result = 31 * result + (showCtaButton_Boolean ? 1 : 0);
    result = 31 * result + (showAgeRatingAtMetaData_Boolean ? 1 : 0);
    result = 31 * result + heroHeight_Int;
    result = 31 * result + heroWidth_Int;
    result = 31 * result + (activity_Activity != null ? 1 : 0);
    result = 31 * result + (heroImpressionCallback_HeroImpressionCallback != null ? 1 : 0);
    result = 31 * result + (showRatingAndMetadata_Boolean ? 1 : 0);
    result = 31 * result + (imageViewCrashFixEnabled_Boolean ? 1 : 0);
    // The double is folded by XORing its upper and lower 32 bits. 0.0 has all-zero bits and adds
    // 0, while -0.0 has only the sign bit set and adds Integer.MIN_VALUE.
    long temp = Double.doubleToLongBits(minRatingThreshold_Double);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + minUserRatingThreshold_Int;
    result = 31 * result + (settingsManager_SettingsManager != null ? 1 : 0);
    result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
    result = 31 * result + (pageSource_StringAttributeData != null ? pageSource_StringAttributeData.hashCode() : 0);
    result = 31 * result + (feedType_StringAttributeData != null ? feedType_StringAttributeData.hashCode() : 0);
    return result;
  }

  public ChannelHeroItemViewModel setShowKidsBanner(boolean showKidsBanner) {
    onMutation();
    this.showKidsBanner_Boolean = showKidsBanner;
    return this;
  }

  public ChannelHeroItemViewModel setShowRatingAndMetadata(boolean showRatingAndMetadata) {
    onMutation();
    this.showRatingAndMetadata_Boolean = showRatingAndMetadata;
    return this;
  }

  /**
   * sourceType is required; this marks bit 17 for addTo before storing the text, and throws
   * IllegalArgumentException on null.
   */
  public ChannelHeroItemViewModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    assignedFlags.set(17);
    if (sourceType == null) {
      throw new IllegalArgumentException("sourceType cannot be null");
    }
    this.sourceType_StringAttributeData.setValue(sourceType);
    return this;
  }

  /**
   * Asks Epoxy to save and restore this view's state across recycling, keyed by the model's id.
   */
  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  public ChannelHeroItemViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent_TitleClickEvent = titleClickEvent;
    return this;
  }

  /**
   * Runs before either bind method touches the view, and throws if the model changed after it was
   * added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, HeroSpotlightView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Lists every attribute except the four listeners, then appends the base class text.
   */
  @Override
  public String toString() {
    return "ChannelHeroItemViewModel_{" +
        "showKidsBanner_Boolean=" + showKidsBanner_Boolean +
        ", contentCallback_ContentCallback=" + contentCallback_ContentCallback +
        ", heroCallback_HeroCallback=" + heroCallback_HeroCallback +
        ", heroKidsBannerCallback_Callback=" + heroKidsBannerCallback_Callback +
        ", titleClickEvent_TitleClickEvent=" + titleClickEvent_TitleClickEvent +
        ", data_Content=" + data_Content +
        ", showCtaButton_Boolean=" + showCtaButton_Boolean +
        ", showAgeRatingAtMetaData_Boolean=" + showAgeRatingAtMetaData_Boolean +
        ", heroHeight_Int=" + heroHeight_Int +
        ", heroWidth_Int=" + heroWidth_Int +
        ", activity_Activity=" + activity_Activity +
        ", heroImpressionCallback_HeroImpressionCallback=" + heroImpressionCallback_HeroImpressionCallback +
        ", showRatingAndMetadata_Boolean=" + showRatingAndMetadata_Boolean +
        ", imageViewCrashFixEnabled_Boolean=" + imageViewCrashFixEnabled_Boolean +
        ", minRatingThreshold_Double=" + minRatingThreshold_Double +
        ", minUserRatingThreshold_Int=" + minUserRatingThreshold_Int +
        ", settingsManager_SettingsManager=" + settingsManager_SettingsManager +
        ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
        ", pageSource_StringAttributeData=" + pageSource_StringAttributeData +
        ", feedType_StringAttributeData=" + feedType_StringAttributeData +
        "}" + super.toString();
  }

  /**
   * The hide, id and show overrides only narrow the return type, so they can sit in the same chain
   * as the setters.
   */
  @Override
  public ChannelHeroItemViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelHeroItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelHeroItemViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelHeroItemViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
