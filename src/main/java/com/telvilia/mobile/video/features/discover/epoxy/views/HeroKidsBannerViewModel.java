/*
 * Epoxy model that builds a HeroKidsBannerView in code and passes a single BannerCallback to it at
 * bind time. Setting the callback calls onMutation first. equals and hashCode treat the callback
 * and the four listener hooks only as present or absent. It has no required attributes, and its
 * post-bind step does not call back into the view.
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

public class HeroKidsBannerViewModel extends EpoxyModel<HeroKidsBannerView> implements GeneratedModel<HeroKidsBannerView> {
    /**
     * Optional event hooks, each called only when non-null. No setter for them appears in this
     * class.
     */
    private OnModelBoundListener<HeroKidsBannerViewModel, HeroKidsBannerView> onModelBoundListener;
    private OnModelUnboundListener<HeroKidsBannerViewModel, HeroKidsBannerView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HeroKidsBannerViewModel, HeroKidsBannerView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<HeroKidsBannerViewModel, HeroKidsBannerView> onModelVisibilityChangedListener;
    /**
     * Null by default. It is handed to the view as is, so a banner bound without a callback
     * receives null.
     */
    private HeroKidsBannerView.BannerCallback callback = null;

    @Override
    public void bind(HeroKidsBannerView heroKidsBannerView) {
        super.bind(heroKidsBannerView);
        // The full bind sets the callback unconditionally. It is used on first bind and when the
        // previous model is of another type.
        heroKidsBannerView.setCallback(this.callback);
    }

    // The callback is rebound only when its nullness differs from the previously bound model.
    @Override
    public void bind(HeroKidsBannerView heroKidsBannerView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof HeroKidsBannerViewModel)) {
            bind(heroKidsBannerView);
            return;
        }
        HeroKidsBannerViewModel heroKidsBannerViewModel = (HeroKidsBannerViewModel) epoxyModel;
        // The base bind still runs even when the callback needs no update.
        super.bind(heroKidsBannerView);
        if ((this.callback == null) != (heroKidsBannerViewModel.callback == null)) {
            heroKidsBannerView.setCallback(this.callback);
        }
    }

    @Override
    public HeroKidsBannerView buildView(ViewGroup viewGroup) {
        // The view is created from the parent's context; -1 and -2 below give full width and
        // wrap-content height.
        HeroKidsBannerView heroKidsBannerView = new HeroKidsBannerView(viewGroup.getContext());
        heroKidsBannerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return heroKidsBannerView;
    }

    public HeroKidsBannerViewModel callback(HeroKidsBannerView.BannerCallback bannerCallback) {
        // onMutation lets Epoxy detect a change made after the model was added to a controller.
        onMutation();
        this.callback = bannerCallback;
        return this;
    }

    @Override
    public void handlePostBind(HeroKidsBannerView heroKidsBannerView, int i) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, heroKidsBannerView, i);
        }
        // The check comes after the listener, so a listener that edits the model causes a failure
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, HeroKidsBannerView heroKidsBannerView) {
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, heroKidsBannerView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, heroKidsBannerView);
    }

    @Override
    public void onVisibilityStateChanged(int i, HeroKidsBannerView heroKidsBannerView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, heroKidsBannerView, i);
        }
        super.onVisibilityStateChanged(i, heroKidsBannerView);
    }

    @Override
    public void unbind(HeroKidsBannerView heroKidsBannerView) {
        super.unbind(heroKidsBannerView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, heroKidsBannerView);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // There are no required attributes to verify once the model is added.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeroKidsBannerViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeroKidsBannerViewModel that = (HeroKidsBannerViewModel) o;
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
        // Two models with different non-null callbacks compare equal, so swapping one callback for
        // another does not count as a change.
        return (this.callback == null) == (that.callback == null);
    }

    @Override
    public int hashCode() {
        // Each listener and the callback adds 1 when set and 0 when null, keeping the hash
        // consistent with equals.
        return ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener != null ? 1 : 0)) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31
                + (onModelVisibilityChangedListener != null ? 1 : 0)) * 31 + (callback == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "HeroKidsBannerViewModel_{callback_Callback=" + callback + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HeroKidsBannerView heroKidsBannerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public HeroKidsBannerViewModel reset() {
        // Only base-class state is reset; the callback keeps its value.
        super.reset();
        return this;
    }

    @Override
    public HeroKidsBannerViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public HeroKidsBannerViewModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public HeroKidsBannerViewModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count so the banner fills a whole row.
        return i;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
