/*
 * Epoxy model that builds a BannerFeedView in code and passes it a feed id, row data, a rounded
 * flag and a link callback. Fluent setters store the values. bind() pushes every value to the
 * view. The two-argument bind() pushes only the values that differ from the model the view showed
 * before. After either bind, handlePostBind() notifies any bound listener, checks the model was
 * not changed during the bind, and then calls bindView(), so the view acts only once every setter
 * has run.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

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

import app.deeplink.LinkClickListener;

import app.model.RowMeta;

/**
 * Each attribute starts as null or false, so a model added with no setters binds nulls and false
 * to the view.
 */
public class FeedBannerViewModel extends EpoxyModel<BannerFeedView> implements GeneratedModel<BannerFeedView> {
    /**
     * These four Epoxy callbacks run on bind, unbind and visibility events when non-null; equals
     * and hashCode count only whether each one is set.
     */
    private OnModelBoundListener<FeedBannerViewModel, BannerFeedView> onModelBoundListener;
    private OnModelUnboundListener<FeedBannerViewModel, BannerFeedView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<FeedBannerViewModel, BannerFeedView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<FeedBannerViewModel, BannerFeedView> onModelVisibilityChangedListener;
    private LinkClickListener bannerCallback = null;
    private RowMeta data = null;
    private CharSequence feedId = null;
    private boolean rounded = false;

    public FeedBannerViewModel bannerCallback(LinkClickListener bannerCallback) {
        // onMutation() runs before the write so Epoxy's validation can reject a change made after
        // the model was added to a controller; every setter below follows the same order.
        onMutation();
        this.bannerCallback = bannerCallback;
        return this;
    }

    @Override
    public void bind(BannerFeedView bannerFeedView) {
        super.bind(bannerFeedView);
        // All four values reach the view here, before handlePostBind() calls bindView().
        bannerFeedView.setFeedId(this.feedId);
        bannerFeedView.setData(this.data);
        bannerFeedView.setRounded(this.rounded);
        bannerFeedView.setBannerCallback(this.bannerCallback);
    }

    @Override
    public void bind(BannerFeedView bannerFeedView, EpoxyModel previousModel) {
        // The previous model is of the same class, so only differing values are pushed and the
        // view keeps the rest.
        if (previousModel instanceof FeedBannerViewModel) {
            FeedBannerViewModel feedBannerViewModel = (FeedBannerViewModel) previousModel;
            super.bind(bannerFeedView);
            // Object attributes are compared only by null-ness: feed id "a" followed by "b" calls
            // no setter, while null followed by "b" calls setFeedId("b").
            if ((this.feedId == null) != (feedBannerViewModel.feedId == null)) {
                bannerFeedView.setFeedId(this.feedId);
            }
            if ((this.data == null) != (feedBannerViewModel.data == null)) {
                bannerFeedView.setData(this.data);
            }
            // rounded is a primitive, so it is compared by value.
            if (this.rounded != feedBannerViewModel.rounded) {
                bannerFeedView.setRounded(this.rounded);
            }
            if ((this.bannerCallback == null) != (feedBannerViewModel.bannerCallback == null)) {
                bannerFeedView.setBannerCallback(this.bannerCallback);
                // Both branches return here; the full bind below is for a null previous model or
                // one of another class.
                return;
            }
            return;
        }
        // A null or foreign previous model gets every value.
        bind(bannerFeedView);
    }

    @Override
    public BannerFeedView buildView(ViewGroup parent) {
        BannerFeedView bannerFeedView = new BannerFeedView(parent.getContext());
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the banner spans its parent
        // and sizes its own height.
        bannerFeedView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bannerFeedView;
    }

    public FeedBannerViewModel data(RowMeta data) {
        onMutation();
        this.data = data;
        return this;
    }

    public FeedBannerViewModel feedId(CharSequence feedId) {
        onMutation();
        this.feedId = feedId;
        return this;
    }

    @Override
    public void handlePostBind(BannerFeedView bannerFeedView, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, bannerFeedView, position);
        }
        // Validation runs after the listener, so a listener that mutates the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindView() runs last, after the setters from bind() and after the listener.
        bannerFeedView.bindView();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerFeedView bannerFeedView) {
        if (this.onModelVisibilityChangedListener != null) {
            // The registered listener runs before the base class handles the event.
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, bannerFeedView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bannerFeedView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BannerFeedView bannerFeedView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, bannerFeedView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, bannerFeedView);
    }

    public FeedBannerViewModel rounded(boolean rounded) {
        onMutation();
        this.rounded = rounded;
        return this;
    }

    @Override
    public void unbind(BannerFeedView bannerFeedView) {
        // The base unbind runs before the unbound listener is told.
        super.unbind(bannerFeedView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, bannerFeedView);
        }
    }

    /**
     * Nothing is required here, so unlike the other models no attribute check follows addWithDebugValidation().
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedBannerViewModel)) {
            return false;
        }
        // The base check covers the shared Epoxy state, such as the id, before any attribute is
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        FeedBannerViewModel that = (FeedBannerViewModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Callback, data and feed id count only by null-ness, while rounded is compared by value.
        if ((this.bannerCallback == null) != (that.bannerCallback == null)) {
            return false;
        }
        if ((this.data == null) != (that.data == null)) {
            return false;
        }
        if ((this.feedId == null) != (that.feedId == null)) {
            return false;
        }
        if (this.rounded != that.rounded) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each attribute adds 1 or 0 and then the total is multiplied by 31. For example, if
        // super.hashCode() were 0, with no listeners, a callback and data set and a null feedId,
        // the steps give 1, then 32, then 992.
        return ((((((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31
                + (this.onModelUnboundListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31
                + (this.bannerCallback != null ? 1 : 0)) * 31
                + (this.data != null ? 1 : 0)) * 31
                + (this.feedId == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints the stored attributes followed by the base model's own text.
        return "FeedBannerViewModel_{bannerCallback_BannerCallback=" + this.bannerCallback + ", data_RowMeta=" + this.data + ", feedId_CharSequence=" + this.feedId + ", rounded_Boolean=" + this.rounded + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BannerFeedView bannerFeedView, int position) {
        // Catches changes made between addTo() and the first bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FeedBannerViewModel reset() {
        // Only the base state is reset; the return type keeps chained calls typed as this class,
        // as in id() and show() below.
        super.reset();
        return this;
    }

    @Override
    public FeedBannerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedBannerViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FeedBannerViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView(), so no layout resource exists to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking the full span count makes the banner fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Zero gives no layout id, so Epoxy derives the view type from the model class.
        return 0;
    }
}
