/*
 * Describes one TrendingCardView row for an Epoxy list. Chained setters record the row's
 * attributes, and bind copies them onto the view, either all at once or, through the
 * previous-model overload, only the ones that changed. Every setter calls onMutation before
 * storing, so Epoxy can check for changes made after the model was added to a controller. addTo
 * refuses the model if setSourceType was never called. handlePreBind and handlePostBind check the
 * model's state around each bind, and the post-bind step calls bindData once every attribute is on
 * the view. equals and hashCode feed Epoxy's diffing, so they decide when a row is rebound.
 */
package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;

import app.model.BadgePostprocessGuide;
import app.model.Content;
import app.model.ExperimentalBadgeGroups;

import java.util.BitSet;
import java.util.List;

/**
 * Implements GeneratedModel so Epoxy calls handlePreBind and handlePostBind around each bind. The
 * view is created in buildView rather than inflated from a layout.
 */
public class ChartTitleViewModel extends EpoxyModel<TrendingCardView> implements com.airbnb.epoxy.GeneratedModel<TrendingCardView> 
 {

    // bit 7 marks the required sourceType as set
    private final BitSet requiredFlags = new BitSet(8);

    /**
     * Optional hooks, null until assigned. Each is read into a local before it is called. In
     * equals and hashCode each one counts only by whether it is set.
     */
    @Nullable
    private com.airbnb.epoxy.OnModelBoundListener<ChartTitleViewModel, TrendingCardView> onBindListener;
    @Nullable
    private OnModelUnboundListener<ChartTitleViewModel, TrendingCardView> onDetachListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ChartTitleViewModel, TrendingCardView> onVisibilityStateChangedListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<ChartTitleViewModel, TrendingCardView> onScrollListener;

    /**
     * Attributes copied onto the view by bind. All except sourceType start as null or 0 and are
     * optional.
     */
    private ItemClickListener titleCallback = null;
    private ClickEvent titleClickEvent = null;
    private CharSequence pageSource = null;
    private List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges = null;
    private ExperimentalBadgeGroups.ExperimentGroup badgeVariant = null;
    private Content data = null;
    /**
     * Passed to the view's setRank. Compared by value in equals, in the partial bind and in
     * hashCode.
     */
    private int rank = 0;
    /**
     * The holder itself is never null. It starts empty, and setSourceType fills it in place while
     * requiredFlags records that the setter ran.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    /**
     * Like every setter here, calls onMutation before writing and returns this, so calls can be
     * chained while the controller builds its models.
     */
    public ChartTitleViewModel setTitleCallback(ItemClickListener titleCallback) {
        onMutation();
        this.titleCallback = titleCallback;
        return this;
    }

    public ChartTitleViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    public ChartTitleViewModel setPageSource(CharSequence pageSource) {
        onMutation();
        this.pageSource = pageSource;
        return this;
    }

    public ChartTitleViewModel setImageBadges(List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges) {
        onMutation();
        this.imageBadges = imageBadges;
        return this;
    }

    public ChartTitleViewModel setBadgeVariant(ExperimentalBadgeGroups.ExperimentGroup badgeVariant) {
        onMutation();
        this.badgeVariant = badgeVariant;
        return this;
    }

    public ChartTitleViewModel setData(Content data) {
        onMutation();
        this.data = data;
        return this;
    }

    public ChartTitleViewModel setRank(int rank) {
        onMutation();
        this.rank = rank;
        return this;
    }

    /**
     * Required attribute. Marks bit 7 for the check in addTo, rejects null with
     * IllegalArgumentException, and stores the text in the existing StringAttributeData instead of
     * replacing the holder.
     */
    public ChartTitleViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        requiredFlags.set(7);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(sourceType);
        return this;
    }

    /**
     * Delegates to EpoxyModel and returns this, typed as ChartTitleViewModel for chaining. The
     * private attribute fields of this class are outside the reach of super.
     */
    @Override
    public ChartTitleViewModel reset() {
        super.reset();
        return this;
    }

    @Override
    public void bind(TrendingCardView trendingCardView) {
        super.bind(trendingCardView);
        trendingCardView.setRank(rank);
        trendingCardView.setPageSource(pageSource);
        trendingCardView.setTitleClickEvent(titleClickEvent);
        trendingCardView.setData(data);
        // The text is resolved with the view's Context and written straight to the label field,
        // not through a setter.
        trendingCardView.label = sourceType.toString(trendingCardView.getContext());
        trendingCardView.setImageBadges(imageBadges);
        trendingCardView.setBadgeVariant(badgeVariant);
        trendingCardView.setTitleCallback(titleCallback);
    }

    /**
     * Partial rebind against the model last bound to this view. A different model type falls back
     * to the full bind. rank, pageSource, data, imageBadges, badgeVariant and sourceType are
     * compared by value. titleClickEvent and titleCallback are compared only by whether they are
     * null, so their setters run only when a field moves between null and non-null.
     */
    @Override
    public void bind(TrendingCardView trendingCardView, EpoxyModel previousModel) {
        // A model of any other type, or null (instanceof is false for null), gets the full bind.
        if (!(previousModel instanceof ChartTitleViewModel)) {
            bind(trendingCardView);
            return;
        }

        ChartTitleViewModel that = (ChartTitleViewModel) previousModel;
        // The base bind runs on the partial path too. Each attribute below is then set only when
        // it differs from the previous model's.
        super.bind(trendingCardView);
        if (rank != that.rank) {
            trendingCardView.setRank(rank);
        }

        // Null-safe comparison. If both are null the setter is skipped; if exactly one is null the
        // setter runs; if both are non-null they are compared with equals. The same pattern
        // repeats for data, sourceType, imageBadges and badgeVariant.
        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) {
            trendingCardView.setPageSource(pageSource);
        }

        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            trendingCardView.setTitleClickEvent(titleClickEvent);
        }

        if (data != null ? !data.equals(that.data) : that.data != null) {
            trendingCardView.setData(data);
        }

        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            trendingCardView.label = sourceType.toString(trendingCardView.getContext());
        }

        if (imageBadges != null ? !imageBadges.equals(that.imageBadges) : that.imageBadges != null) {
            trendingCardView.setImageBadges(imageBadges);
        }

        if (badgeVariant != null ? !badgeVariant.equals(that.badgeVariant) : that.badgeVariant != null) {
            trendingCardView.setBadgeVariant(badgeVariant);
        }

        if ((titleCallback == null) != (that.titleCallback == null)) {
            trendingCardView.setTitleCallback(titleCallback);
        }
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. Because the view is
     * built here, getDefaultLayout() has no layout to return.
     */
    @Override
    public TrendingCardView buildView(ViewGroup parent) {
        TrendingCardView trendingCardView = new TrendingCardView(parent.getContext());
        trendingCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return trendingCardView;
    }

    @Override
    public void handlePostBind(TrendingCardView object, int position) {
        // Runs after either bind overload. The bound listener runs first and the state check after
        // it, so a listener that changes the model fails the check before bindData is called.
        com.airbnb.epoxy.OnModelBoundListener<ChartTitleViewModel, TrendingCardView> listener = onBindListener;

        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // Runs last, after all attributes have been applied.
        object.bindData();
    }

    @Override
    public ChartTitleViewModel id(long id) {
        // Returns this typed as ChartTitleViewModel, so id can sit inside a setter chain.
        super.id(id);
        return this;
    }

    /**
     * Returns its first argument unchanged. In Epoxy that argument is the total span count, so the
     * item fills a whole row.
     */
    @Override
    public int getSpanSize(int i, int i1, int i2) {
        return i;
    }

    @Override
    public ChartTitleViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Throws on every call, since this model has no layout resource and its view comes from
        // buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChartTitleViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Stored through EpoxyModel. When it is non-null, Epoxy asks it for the span size instead of
     * calling getSpanSize.
     */
    public ChartTitleViewModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TrendingCardView object, int position) {
        // Fails if the model's hash differs from the one Epoxy recorded when the model was added,
        // meaning it was changed before being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected int getViewType() {
        // Returning 0 leaves Epoxy to assign a view type per model class.
        return 0;
    }

    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int scrolledDy, int totalDy, TrendingCardView object) {
        // Copied to a local so the null check and the call use the same reference. The listener
        // runs before EpoxyModel's own handling.
        com.airbnb.epoxy.OnModelVisibilityChangedListener<ChartTitleViewModel, TrendingCardView> listener = onScrollListener;

        if (listener != null) {
            listener.onVisibilityChanged(this, object, visibleHeightPercentage, visibleWidthPercentage, scrolledDy, totalDy);
        }

        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, scrolledDy, totalDy, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, TrendingCardView object) {
        // Same pattern: the listener runs first, then EpoxyModel's handling of the state change.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ChartTitleViewModel, TrendingCardView> listener= onVisibilityStateChangedListener;

        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(TrendingCardView object) {
        super.unbind(object);
        // Unlike the visibility hooks, EpoxyModel's unbind runs first and the listener second.
        OnModelUnboundListener<ChartTitleViewModel, TrendingCardView> listener = onDetachListener;

        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adds the model, then runs Epoxy's debug validation. If setSourceType was never called,
        // this then throws IllegalStateException.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!requiredFlags.get(7)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    /**
     * Listeners, callbacks and titleClickEvent are compared only by whether they are present.
     * pageSource, imageBadges, badgeVariant, data, rank and sourceType are compared by value, as
     * the partial rebind compares them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartTitleViewModel)) return false;
        // super.equals compares EpoxyModel's own state, such as the id, before any field declared
        // here is checked.
        if (!super.equals(o)) return false;

        ChartTitleViewModel that = (ChartTitleViewModel) o;

        // Checks run in sequence and the first mismatch returns false, starting with presence-only
        // checks.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }

        if ((onDetachListener == null) != (that.onDetachListener == null)) {
            return false;
        }

        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }

        if ((onScrollListener == null) != (that.onScrollListener == null)) {
            return false;
        }

        if ((titleCallback == null) != (that.titleCallback == null)) {
            return false;
        }

        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }

        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) {
            return false;
        }

        if (imageBadges != null ? !imageBadges.equals(that.imageBadges) : that.imageBadges != null) {
            return false;
        }

        if (badgeVariant != null ? !badgeVariant.equals(that.badgeVariant) : that.badgeVariant != null) {
            return false;
        }

        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }

        // A rank difference alone makes two models unequal, so Epoxy rebinds the row.
        if (rank != that.rank) {
            return false;
        }

        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            return false;
        }

        return true;
    }

    /**
     * Agrees with equals. Every field but rank and sourceType folds in by presence alone, as 31 * r
     * + 1 when set and 31 * r + 0 when null. Models with the same fields present and equal rank and
     * sourceType therefore hash alike, whatever those fields hold; equals still tells them apart.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onDetachListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (onScrollListener != null ? 1 : 0);
        _result = 31 * _result + (titleCallback != null ? 1 : 0);
        _result = 31 * _result + (titleClickEvent != null ? 1 : 0);
        _result = 31 * _result + (pageSource != null ? 1 : 0);
        _result = 31 * _result + (imageBadges != null ? 1 : 0);
        _result = 31 * _result + (badgeVariant != null ? 1 : 0);
        _result = 31 * _result + (data != null ? 1 : 0);
        // rank is added as is. Ranks 1 and 2 with everything else alike give results 1 apart here
        // and 31 apart after the next multiply. Int overflow wraps silently.
        _result = 31 * _result + rank;
        _result = 31 * _result + (sourceType != null ? sourceType.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Lists each attribute with its label, then appends EpoxyModel's own toString. The four
        // listeners are not included.
        return "ChartTitleViewModel_{"
                + "titleCallback_ContentCallback=" + titleCallback
                + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
                + ", pageSource_CharSequence=" + pageSource
                + ", imageBadges_List=" + imageBadges
                + ", badgeVariant_BADGE_GROUP=" + badgeVariant
                + ", data_Content=" + data
                + ", rank_Int=" + rank
                + ", sourceType_StringAttributeData=" + sourceType
                + "}"
                + super.toString();
    }
}
