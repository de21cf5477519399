/*
 * Describes one sports hero item for an Epoxy-driven list: callers chain setters to fill the
 * model, add it to a controller, and the library then builds a SportsHeroView and copies the
 * stored values into it. Four attributes, the three text attributes and the vote map, must be set
 * before addTo, which checks bits in assignedFlags and throws otherwise. Most object fields take
 * part in equals, hashCode and the partial rebind only by whether they are null. The dimensions,
 * the boolean flag and the three text attributes are compared by value. After all values are
 * pushed, handlePostBind asks the view to build its hero content.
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

import analytics4.AnalyticsEventDispatcher;
import app.config.ProfileSettings;
import app.content3.ClickEvent;
import app.content3.HeroListener;
import app.content3.LiveItemListener;
import app.model.FeedSection;
import app.model.LiveContent;
import app.model.SportsVote;
import app.analytics6.PlaybackTelemetry;

/**
 * Holds plain values and references until bind copies them into the view; the view never reads
 * from the model directly.
 */
public class SportsHeroViewModel extends EpoxyModel<SportsHeroView> implements GeneratedModel<SportsHeroView> {

    /**
     * Optional callback run in handlePostBind after each bind, receiving the model, the view and
     * the adapter position.
     */
    private OnModelBoundListener<SportsHeroViewModel, SportsHeroView> modelBoundListener;
    /**
     * Holds the unbound listener that unbind invokes, whatever its name suggests.
     */
    private OnModelUnboundListener<SportsHeroViewModel, SportsHeroView> visibilityStateListener;
    /**
     * Holds the listener for visibility state changes, invoked from onVisibilityStateChanged.
     */
    private OnModelVisibilityStateChangedListener<SportsHeroViewModel, SportsHeroView> detachedListener;
    private OnModelVisibilityChangedListener<SportsHeroViewModel, SportsHeroView> visibilityChangedListener;
    /**
     * Records which required setters have run: bit 13 for sourceType, 14 for pageSource, 15 for
     * feedType and 5 for the vote map. addTo reads these bits and reset clears them.
     */
    private final BitSet assignedFlags = new BitSet(16);
    private LiveItemListener liveItemCallback = null;
    private ClickEvent liveClickEvent = null;
    private HeroListener heroCallback = null;
    private LiveContent data = null;
    private FeedSection feedRow = null;
    /**
     * Has no initializer and stays null until voteCache is called, which refuses null; addTo
     * requires that call.
     */
    private  Map<String, SportsVote> voteCache;

    private Activity activity = null;
    private int heroHeight = 0;
    private int heroWidth = 0;
    private ProfileSettings settingsManager = null;
    private AnalyticsEventDispatcher playbackAnalytic = null;
    private PlaybackTelemetry newrelicTracker = null;
    private boolean newHeroExperience = false;

    /**
     * Text attributes are kept as StringAttributeData so that bind resolves them against the
     * view's Context via toString(Context).
     */
    private StringAttributeData sourceType = new StringAttributeData();

    private StringAttributeData pageSource = new StringAttributeData();

    private StringAttributeData feedType = new StringAttributeData();


    /**
     * Full bind pushes every stored value into the view with no comparison against earlier state.
     * It is used for a fresh view or when the previous model is another type.
     */
    @Override
    public void bind(SportsHeroView object) {
        super.bind(object);
        object.setLiveItemCallback(liveItemCallback);
        object.setNewHeroExperience(newHeroExperience);
        object.setData(data);
        object.setPlaybackAnalytic(playbackAnalytic);
        object.setFeedRow(feedRow);
        object.setLiveClickEvent(liveClickEvent);
        object.setActivity(activity);
        object.setHeroHeight(heroHeight);
        // sourceType, feedType and pageSource are written straight into fields of the view,
        // resolved to strings with the view's context.
        object.sourceType = sourceType.toString(object.getContext());
        object.setVoteCacheForOnBind(voteCache);
        object.feedType = feedType.toString(object.getContext());
        object.setHeroCallback(heroCallback);
        object.pageSource = pageSource.toString(object.getContext());
        object.setHeroWidth(heroWidth);
        object.setNewrelicTracker(newrelicTracker);
        object.setSettingsManager(settingsManager);
    }

    /**
     * Like every setter here, calls onMutation before storing, so the library can catch changes
     * made after the model was added to a controller; returns this for chaining.
     */
    public SportsHeroViewModel activity(Activity activity) {
        onMutation();
        this.activity = activity;
        return this;
    }

    @Override
    public void bind(SportsHeroView object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof SportsHeroViewModel)) {
            bind(object);
            return;
        }

        SportsHeroViewModel that = (SportsHeroViewModel) previousModel;

        // The base bind runs before any field update, in the same order as in the full bind.
        super.bind(object);
        // Object attributes are only re-applied when they switch between set and unset
        if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
            object.setLiveItemCallback(liveItemCallback);
        }
        // Primitive and text attributes are compared by value. A change of height from 200 to 240
        // calls setHeroHeight(240), while equal values skip the setter.
        if (newHeroExperience != that.newHeroExperience) {
            object.setNewHeroExperience(newHeroExperience);
        }
        if ((data == null) != (that.data == null)) {
            object.setData(data);
        }
        if ((playbackAnalytic == null) != (that.playbackAnalytic == null)) {
            object.setPlaybackAnalytic(playbackAnalytic);
        }
        if ((feedRow == null) != (that.feedRow == null)) {
            object.setFeedRow(feedRow);
        }
        if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
            object.setLiveClickEvent(liveClickEvent);
        }
        if ((activity == null) != (that.activity == null)) {
            object.setActivity(activity);
        }
        if (heroHeight != that.heroHeight) {
            object.setHeroHeight(heroHeight);
        }
        // Null-safe equality on the StringAttributeData; both sides are assigned at construction
        // and in reset, so the text is only re-resolved when its content differs.
        if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
            object.sourceType = sourceType.toString(object.getContext());
        }
        // The vote map is re-sent only when its null-ness differs; because voteCache rejects null,
        // any model that passed addTo has a non-null map here.
        if ((voteCache == null) != (that.voteCache == null)) {
            object.setVoteCacheForOnBind(voteCache);
        }
        if ((this.feedType != null ? !this.feedType.equals(that.feedType) : that.feedType != null)) {
            object.feedType = this.feedType.toString(object.getContext());
        }
        if ((heroCallback == null) != (that.heroCallback == null)) {
            object.setHeroCallback(heroCallback);
        }
        if ((this.pageSource != null ? !this.pageSource.equals(that.pageSource) : that.pageSource != null)) {
            object.pageSource = this.pageSource.toString(object.getContext());
        }
        if (heroWidth != that.heroWidth) {
            object.setHeroWidth(heroWidth);
        }
        if ((newrelicTracker == null) != (that.newrelicTracker == null)) {
            object.setNewrelicTracker(newrelicTracker);
        }
        if ((settingsManager == null) != (that.settingsManager == null)) {
            object.setSettingsManager(settingsManager);
        }
    }

    /**
     * Creates the view in code from the parent's context, sized to the full parent width and to
     * its content height; no layout resource is inflated.
     */
    @Override
    public SportsHeroView buildView(ViewGroup parent) {
        SportsHeroView view = new SportsHeroView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public SportsHeroViewModel data(LiveContent data) {
        onMutation();
        this.data = data;
        return this;
    }

    public SportsHeroViewModel feedRow(FeedSection feedRow) {
        onMutation();
        this.feedRow = feedRow;
        return this;
    }

    /**
     * Required attribute tracked by bit 15; a null argument throws IllegalArgumentException. The
     * text is stored in the existing StringAttributeData through setValue rather than replacing
     * the object.
     */
    public SportsHeroViewModel feedType(@NonNull CharSequence feedType) {
        onMutation();
        assignedFlags.set(15);
        if (feedType == null) {
            throw new IllegalArgumentException("feedType cannot be null");
        }
        this.feedType.setValue(feedType);
        return this;
    }

    /**
     * Runs after bind: the listener sees the bound view first, then the model's state is checked
     * against the state recorded when it was added. A listener that mutates the model therefore
     * makes the validation fail.
     */
    @Override
    public void handlePostBind(SportsHeroView object, int position) {
        OnModelBoundListener<SportsHeroViewModel, SportsHeroView> listener = modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called last so the view builds its hero content only after bind has supplied data,
        // callbacks, size and text attributes.
        object.bindHeroData();

    }

    public SportsHeroViewModel heroCallback(HeroListener heroCallback) {
        onMutation();
        this.heroCallback = heroCallback;
        return this;
    }

    /**
     * Height and width are raw ints with a default of 0, compared by value in equals, hashCode and
     * the partial bind.
     */
    public SportsHeroViewModel heroHeight(int heroHeight) {
        onMutation();
        this.heroHeight = heroHeight;
        return this;
    }

    public SportsHeroViewModel heroWidth(int heroWidth) {
        onMutation();
        this.heroWidth = heroWidth;
        return this;
    }

    public SportsHeroViewModel liveClickEvent(ClickEvent liveClickEvent) {
        onMutation();
        this.liveClickEvent = liveClickEvent;
        return this;
    }

    public SportsHeroViewModel liveItemCallback(LiveItemListener liveItemCallback) {
        onMutation();
        this.liveItemCallback = liveItemCallback;
        return this;
    }

    /**
     * The flag reaches the view through setNewHeroExperience and is compared by value rather than
     * by null-ness.
     */
    public SportsHeroViewModel newHeroExperience(boolean newHeroExperience) {
        onMutation();
        this.newHeroExperience = newHeroExperience;
        return this;
    }

    public SportsHeroViewModel newrelicTracker(PlaybackTelemetry newrelicTracker) {
        onMutation();
        this.newrelicTracker = newrelicTracker;
        return this;
    }

    /**
     * Forwards scroll visibility data to the registered listener, if any, before the base class
     * handles it.
     */
    @Override
    public void onVisibilityChanged(float dy, float dx, int orientation, int visibilityPercentage, SportsHeroView object) {
        OnModelVisibilityChangedListener<SportsHeroViewModel, SportsHeroView> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, dy, dx, orientation, visibilityPercentage);
        }
        super.onVisibilityChanged(dy, dx, orientation, visibilityPercentage, object);
    }

    /**
     * Uses the same pattern for visibility state changes, calling detachedListener before the base
     * class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SportsHeroView object) {
        OnModelVisibilityStateChangedListener<SportsHeroViewModel, SportsHeroView> listener = detachedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Registers with the controller first, then checks the required attributes in the order
     * sourceType, vote map, feedType, pageSource. The first missing one throws
     * IllegalStateException naming it.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(13)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
        if (!assignedFlags.get(5)) {
            throw new IllegalStateException("A value is required for setVoteCacheForOnBind");
        }
        if (!assignedFlags.get(15)) {
            throw new IllegalStateException("A value is required for feedType");
        }
        if (!assignedFlags.get(14)) {
            throw new IllegalStateException("A value is required for pageSource");
        }
    }

    /**
     * Required attribute tracked by bit 14; null is rejected with IllegalArgumentException.
     */
    public SportsHeroViewModel pageSource(@NonNull CharSequence pageSource) {
        onMutation();
        assignedFlags.set(14);
        if (pageSource == null) {
            throw new IllegalArgumentException("pageSource cannot be null");
        }
        this.pageSource.setValue(pageSource);
        return this;
    }

    /**
     * Decides whether two models count as the same item state. Listeners and object fields count
     * only by null-ness, so two models holding different non-null LiveContent objects but the same
     * dimensions, flag and texts compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SportsHeroViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SportsHeroViewModel that = (SportsHeroViewModel) o;
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((detachedListener == null) != (that.detachedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((liveItemCallback == null) != (that.liveItemCallback == null)) {
            return false;
        }
        if ((liveClickEvent == null) != (that.liveClickEvent == null)) {
            return false;
        }
        if ((heroCallback == null) != (that.heroCallback == null)) {
            return false;
        }
        if ((data == null) != (that.data == null)) {
            return false;
        }
        if ((feedRow == null) != (that.feedRow == null)) {
            return false;
        }
        if ((voteCache == null) != (that.voteCache == null)) {
            return false;
        }
        if ((activity == null) != (that.activity == null)) {
            return false;
        }
        if (heroHeight != that.heroHeight) {
            return false;
        }
        if (heroWidth != that.heroWidth) {
            return false;
        }
        if ((settingsManager == null) != (that.settingsManager == null)) {
            return false;
        }
        if ((playbackAnalytic == null) != (that.playbackAnalytic == null)) {
            return false;
        }
        if ((newrelicTracker == null) != (that.newrelicTracker == null)) {
            return false;
        }
        if (newHeroExperience != that.newHeroExperience) {
            return false;
        }
        // Text attributes are the only non-primitive fields compared by content rather than by
        // presence.
        if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
            return false;
        }
        if ((pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null)) {
            return false;
        }
        if ((feedType != null ? !feedType.equals(that.feedType) : that.feedType != null)) {
            return false;
        }

        return true;
    }

    public SportsHeroViewModel playbackAnalytic(AnalyticsEventDispatcher playbackAnalytic) {
        onMutation();
        this.playbackAnalytic = playbackAnalytic;
        return this;
    }

    public SportsHeroViewModel settingsManager(ProfileSettings settingsManager) {
        onMutation();
        this.settingsManager = settingsManager;
        return this;
    }

    /**
     * Mirrors equals: each object field adds 1 or 0, so equal models always get equal hashes. For
     * example, if the step for activity leaves r, a height of 300 gives 31*r+300; int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (detachedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (liveItemCallback != null ? 1 : 0);
        result = 31 * result + (liveClickEvent != null ? 1 : 0);
        result = 31 * result + (heroCallback != null ? 1 : 0);
        result = 31 * result + (data != null ? 1 : 0);
        result = 31 * result + (feedRow != null ? 1 : 0);
        result = 31 * result + (voteCache != null ? 1 : 0);
        result = 31 * result + (activity != null ? 1 : 0);
        result = 31 * result + heroHeight;
        result = 31 * result + heroWidth;
        result = 31 * result + (settingsManager != null ? 1 : 0);
        result = 31 * result + (playbackAnalytic != null ? 1 : 0);
        result = 31 * result + (newrelicTracker != null ? 1 : 0);
        result = 31 * result + (newHeroExperience ? 1 : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        result = 31 * result + (pageSource != null ? pageSource.hashCode() : 0);
        result = 31 * result + (feedType != null ? feedType.hashCode() : 0);
        return result;
    }

    /**
     * Required attribute tracked by bit 13; null is rejected with IllegalArgumentException.
     */
    public SportsHeroViewModel sourceType(@NonNull CharSequence sourceType) {
        onMutation();
        assignedFlags.set(13);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(sourceType);
        return this;
    }

    /**
     * The base unbind runs first; then the listener held in visibilityStateListener is told the
     * view was unbound.
     */
    @Override
    public void unbind(SportsHeroView object) {
        super.unbind(object);
        OnModelUnboundListener<SportsHeroViewModel, SportsHeroView> listener = visibilityStateListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * Rejects null before touching any state, then sets bit 5 so that addTo accepts the model. The
     * map reference is stored as passed and handed to setVoteCacheForOnBind at bind.
     */
    public SportsHeroViewModel voteCache(Map<String, SportsVote> voteCache) {
        if (voteCache == null) {
            throw new IllegalArgumentException("voteCacheForOnBind cannot be null");
        }
        assignedFlags.set(5);
        onMutation();
        this.voteCache = voteCache;
        return this;
    }

    /**
     * Lists every attribute except the four listeners, followed by the base class description.
     */
    @Override
    public String toString() {
        return "SportsHeroViewModel_{" +
                "liveItemCallback_LiveItemCallback=" + liveItemCallback +
                ", liveClickEvent_TitleClickEvent=" + liveClickEvent +
                ", heroCallback_HeroCallback=" + heroCallback +
                ", data_LiveContent=" + data +
                ", feedRow_FeedRow=" + feedRow +
                ", voteCacheForOnBind_Map=" + voteCache +
                ", activity_Activity=" + activity +
                ", heroHeight_Int=" + heroHeight +
                ", heroWidth_Int=" + heroWidth +
                ", settingsManager_SettingsManager=" + settingsManager +
                ", playbackAnalytic_PlaybackAnalytic=" + playbackAnalytic +
                ", newrelicTracker_NewrelicTracker=" + newrelicTracker +
                ", newHeroExperience_Boolean=" + newHeroExperience +
                ", sourceType_StringAttributeData=" + sourceType +
                ", pageSource_StringAttributeData=" + pageSource +
                ", feedType_StringAttributeData=" + feedType +
                "}" + super.toString();
    }

    /**
     * Checks before binding that the model's state still matches what was recorded when it was
     * added to the controller, catching changes made in between.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SportsHeroView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns the model to its freshly constructed state. All listeners and attributes are
     * cleared, and the flags are wiped so the required setters must run again before the next
     * addTo. New empty StringAttributeData objects are created rather than emptying the old ones.
     */
    @Override
    public SportsHeroViewModel reset() {
        modelBoundListener = null;
        visibilityStateListener = null;
        detachedListener = null;
        visibilityChangedListener = null;
        assignedFlags.clear();
        this.liveItemCallback = null;
        this.liveClickEvent = null;
        this.heroCallback = null;
        this.data = null;
        this.feedRow = null;
        this.voteCache = null;
        this.activity = null;
        this.heroHeight = 0;
        this.heroWidth = 0;
        this.settingsManager = null;
        this.playbackAnalytic = null;
        this.newrelicTracker = null;
        this.newHeroExperience = false;
        this.sourceType = new StringAttributeData();
        this.pageSource = new StringAttributeData();
        this.feedType = new StringAttributeData();
        super.reset();
        return this;
    }

    /**
     * The id and show overrides only narrow the return type, so chained calls keep
     * SportsHeroViewModel.
     */
    @Override
    public SportsHeroViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SportsHeroViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SportsHeroViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Always throws, because buildView creates the view in code and no layout resource exists for
     * it.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument unchanged; in the library's span callback that is the total span
     * count, so the hero fills a whole row in a grid.
     */
    @Override
    public int getSpanSize(int width, int heightSpec, int position) {
        return width;
    }

    /**
     * Returns a fixed view type of 0 for every instance of this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
