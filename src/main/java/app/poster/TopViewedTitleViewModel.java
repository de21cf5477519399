/*
 * Describes one TopViewedView row for an Epoxy list. Chained setters store attributes, and bind
 * copies them to the view in full or, through the previous-model overload, in part. Every setter
 * calls onMutation first, and addTo requires that setSourceType was called. Most attributes are
 * compared only by whether they are set, both in the partial bind and in equals; index and
 * sourceType are compared by value. After binding, handlePostBind runs the bound listener, checks
 * the model's state, then calls bind on the view.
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
 * Implements GeneratedModel so Epoxy calls the pre-bind and post-bind hooks. The view is built in
 * code.
 */
public class TopViewedTitleViewModel extends EpoxyModel<TopViewedView> implements com.airbnb.epoxy.GeneratedModel<TopViewedView> 
 {

    // bit 7 marks the required sourceType as set
    private final BitSet requiredFlags = new BitSet(8);

    /**
     * Optional hooks, null until assigned. Each is copied to a local before it is called and
     * counts only by presence in equals and hashCode.
     */
    @Nullable
    private com.airbnb.epoxy.OnModelBoundListener<TopViewedTitleViewModel, TopViewedView> onBindListener;
    @Nullable
    private OnModelUnboundListener<TopViewedTitleViewModel, TopViewedView> onDetachListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopViewedTitleViewModel, TopViewedView> onVisibilityStateChangedListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopViewedTitleViewModel, TopViewedView> onScrollListener;

    /**
     * Attributes applied by bind. All except sourceType default to null or 0.
     */
    private ItemClickListener contentCallback = null;
    private ClickEvent titleClickEvent = null;
    private CharSequence pageSource = null;
    private Content data = null;
    /**
     * Passed to the view's setIndex. One of only two attributes compared by value.
     */
    private int index = 0;
    private List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges = null;
    private ExperimentalBadgeGroups.ExperimentGroup badgeVariant = null;
    /**
     * Never null itself. It is filled in place by setSourceType, which also sets bit 7 of
     * requiredFlags.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    /**
     * Each setter calls onMutation before the write and returns this for chaining.
     */
    public TopViewedTitleViewModel setContentCallback(ItemClickListener contentCallback) {
        onMutation();
        this.contentCallback = contentCallback;
        return this;
    }

    public TopViewedTitleViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    public TopViewedTitleViewModel setPageSource(CharSequence pageSource) {
        onMutation();
        this.pageSource = pageSource;
        return this;
    }

    public TopViewedTitleViewModel setData(Content data) {
        onMutation();
        this.data = data;
        return this;
    }

    public TopViewedTitleViewModel setIndex(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    public TopViewedTitleViewModel setImageBadges(List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges) {
        onMutation();
        this.imageBadges = imageBadges;
        return this;
    }

    public TopViewedTitleViewModel setBadgeVariant(ExperimentalBadgeGroups.ExperimentGroup badgeVariant) {
        onMutation();
        this.badgeVariant = badgeVariant;
        return this;
    }

    /**
     * Required attribute. Sets bit 7, then throws IllegalArgumentException on null, then stores
     * the text inside the existing holder.
     */
    public TopViewedTitleViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        requiredFlags.set(7);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(sourceType);
        return this;
    }

    /**
     * Returns this typed as TopViewedTitleViewModel. The private attribute fields of this class
     * are outside the reach of super.
     */
    @Override
    public TopViewedTitleViewModel reset() {
        super.reset();
        return this;
    }

    @Override
    public void bind(TopViewedView topViewedView) {
        super.bind(topViewedView);
        topViewedView.setPageSource(pageSource);
        topViewedView.setTitleClickEvent(titleClickEvent);
        topViewedView.setData(data);
        // The text is resolved with the view's Context and assigned directly to the title field.
        topViewedView.title = sourceType.toString(topViewedView.getContext());
        topViewedView.setContentCallback(contentCallback);
        topViewedView.setIndex(index);
        topViewedView.setImageBadges(imageBadges);
        topViewedView.setBadgeVariant(badgeVariant);
    }

    /**
     * Partial rebind against the model last bound to this view. Only sourceType and index are
     * compared by value. For pageSource, titleClickEvent, data, contentCallback, imageBadges and
     * badgeVariant, the setter runs only when the value moves between null and non-null. For
     * example, swapping one non-null Content for another leaves setData uncalled here.
     */
    @Override
    public void bind(TopViewedView topViewedView, EpoxyModel previousModel) {
        // A model of another type, or null, falls back to the full bind.
        if (!(previousModel instanceof TopViewedTitleViewModel)) {
            bind(topViewedView);
            return;
        }

        TopViewedTitleViewModel that = (TopViewedTitleViewModel) previousModel;
        // The base bind runs before the per-attribute checks.
        super.bind(topViewedView);
        // Presence check only: the setter runs when exactly one of the two values is null.
        if ((pageSource == null) != (that.pageSource == null)) {
            topViewedView.setPageSource(pageSource);
        }

        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            topViewedView.setTitleClickEvent(titleClickEvent);
        }

        if ((data == null) != (that.data == null)) {
            topViewedView.setData(data);
        }

        // The one null-safe value comparison in this overload: both null skips, exactly one null
        // rebinds, otherwise equals decides.
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            topViewedView.title = sourceType.toString(topViewedView.getContext());
        }

        if ((contentCallback == null) != (that.contentCallback == null)) {
            topViewedView.setContentCallback(contentCallback);
        }

        // Compared by value, so any index change reaches the view.
        if (index != that.index) {
            topViewedView.setIndex(index);
        }

        if ((imageBadges == null) != (that.imageBadges == null)) {
            topViewedView.setImageBadges(imageBadges);
        }

        if ((badgeVariant == null) != (that.badgeVariant == null)) {
            topViewedView.setBadgeVariant(badgeVariant);
        }
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height. Since the view comes from
     * here, getDefaultLayout() has no layout resource.
     */
    @Override
    public TopViewedView buildView(ViewGroup parent) {
        TopViewedView topViewedView = new TopViewedView(parent.getContext());
        topViewedView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return topViewedView;
    }

    @Override
    public void handlePostBind(TopViewedView object, int position) {
        // Listener first, then the state check, so a change the listener makes fails before the
        // view's bind runs.
        com.airbnb.epoxy.OnModelBoundListener<TopViewedTitleViewModel, TopViewedView> listener = onBindListener;

        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // Runs last, after every attribute has been applied.
        object.bind();
    }

    @Override
    public TopViewedTitleViewModel id(long id) {
        // Returns this typed as TopViewedTitleViewModel, so id fits into a setter chain.
        super.id(id);
        return this;
    }

    @Override
    public int getSpanSize(int i, int i1, int i2) {
        // Returns the first argument. In Epoxy that is the total span count, so the item spans the
        // full row.
        return i;
    }

    @Override
    public TopViewedTitleViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Always throws, because the view comes from buildView and there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public TopViewedTitleViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TopViewedView object, int position) {
        // Fails if the model's hash changed after Epoxy recorded it when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected int getViewType() {
        // Returning 0 lets Epoxy assign the view type per model class.
        return 0;
    }

    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int scrolledDy, int totalDy, TopViewedView object) {
        // Copied to a local so the check and the call see one reference. The listener runs before
        // EpoxyModel's handling.
        com.airbnb.epoxy.OnModelVisibilityChangedListener<TopViewedTitleViewModel, TopViewedView> listener = onScrollListener;

        if (listener != null) {
            listener.onVisibilityChanged(this, object, visibleHeightPercentage, visibleWidthPercentage, scrolledDy, totalDy);
        }

        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, scrolledDy, totalDy, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, TopViewedView object) {
        // Listener first, then EpoxyModel's handling of the new state.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopViewedTitleViewModel, TopViewedView> listener= onVisibilityStateChangedListener;

        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(TopViewedView object) {
        super.unbind(object);
        // Here EpoxyModel's unbind runs before the listener.
        OnModelUnboundListener<TopViewedTitleViewModel, TopViewedView> listener = onDetachListener;

        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adds the model and runs debug validation. Without a prior setSourceType call it then
        // throws IllegalStateException.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!requiredFlags.get(7)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public boolean equals(Object o) {
        // Mirrors the partial bind: presence-only checks for most fields, value checks for index
        // and sourceType.
        if (this == o) return true;
        if (!(o instanceof TopViewedTitleViewModel)) return false;
        // super.equals first compares EpoxyModel's own state, such as the id.
        if (!super.equals(o)) return false;

        TopViewedTitleViewModel that = (TopViewedTitleViewModel) o;

        // The first mismatch returns false. The order of checks does not affect the result.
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

        if ((contentCallback == null) != (that.contentCallback == null)) {
            return false;
        }

        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }

        // Two models with different non-null pageSource, data, imageBadges or badgeVariant values
        // still pass these checks.
        if ((pageSource == null) != (that.pageSource == null)) {
            return false;
        }

        if ((data == null) != (that.data == null)) {
            return false;
        }

        if ((imageBadges == null) != (that.imageBadges == null)) {
            return false;
        }

        if ((badgeVariant == null) != (that.badgeVariant == null)) {
            return false;
        }

        // Value comparison: index 2 against index 3 returns false.
        if (index != that.index) {
            return false;
        }

        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            return false;
        }

        return true;
    }

    /**
     * Kept in step with equals. Each presence field contributes 31 * r + 1 if set and 31 * r + 0
     * if null, so field contents other than index and sourceType never change the hash.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onDetachListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (onScrollListener != null ? 1 : 0);
        _result = 31 * _result + (contentCallback != null ? 1 : 0);
        _result = 31 * _result + (titleClickEvent != null ? 1 : 0);
        _result = 31 * _result + (pageSource != null ? 1 : 0);
        _result = 31 * _result + (data != null ? 1 : 0);
        _result = 31 * _result + (imageBadges != null ? 1 : 0);
        _result = 31 * _result + (badgeVariant != null ? 1 : 0);
        // index is added directly. Indexes 2 and 3 give results 1 apart here, then 31 apart after
        // the sourceType step. Int overflow wraps.
        _result = 31 * _result + index;
        _result = 31 * _result + (sourceType != null ? sourceType.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints each attribute, then EpoxyModel's toString. The listeners are left out.
        return "TopViewedTitleViewModel_{"
                + "contentCallback_ContentCallback=" + contentCallback
                + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
                + ", pageSource_CharSequence=" + pageSource
                + ", data_Content=" + data
                + ", index_Int=" + index
                + ", imageBadges_List=" + imageBadges
                + ", badgeVariant_BADGE_GROUP=" + badgeVariant
                + ", sourceType_StringAttributeData=" + sourceType
                + "}"
                + super.toString();
    }
}
