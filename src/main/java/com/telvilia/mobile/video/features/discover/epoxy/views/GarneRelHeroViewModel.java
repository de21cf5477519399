/*
 * Epoxy model that stores the hero view's settings, builds a GarneRelHeroView in code and copies
 * the settings onto it whenever Epoxy binds. Each property setter calls onMutation before storing
 * its value and returns the model for chaining. The sourceType, pageSource and feedType setters
 * also mark a bit that addTo checks. For each bind Epoxy runs handlePreBind, then one of the two
 * bind overloads, then handlePostBind, which ends by calling the view's own bind once every
 * property is in place. equals and hashCode compare primitives and the three text attributes by
 * value but object properties and listeners only by whether they are null.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ProfileSettings;
import app.content3.ClickEvent;
import app.content3.HeroListener;
import app.content3.ItemClickListener;
import app.model.Content;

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

/**
 * Epoxy model for GarneRelHeroView. The view is created in code rather than inflated.
 * sourceType, pageSource and feedType are the only required attributes.
 */
public class GarneRelHeroViewModel extends EpoxyModel<GarneRelHeroView> implements GeneratedModel<GarneRelHeroView> {
    /**
     * Optional hooks for bind, unbind and visibility events. Each is called only when non-null,
     * and equals and hashCode count only whether each is set.
     */
    private OnModelBoundListener<GarneRelHeroViewModel, GarneRelHeroView> onModelBoundListener;
    private OnModelUnboundListener<GarneRelHeroViewModel, GarneRelHeroView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<GarneRelHeroViewModel, GarneRelHeroView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GarneRelHeroViewModel, GarneRelHeroView> onModelVisibilityChangedListener;
    // Bits 15, 16 and 17 mark sourceType, pageSource and feedType as assigned.
    private final BitSet assignedAttributes = new BitSet(18);
    private boolean showKidsBanner = false;
    /**
     * Boxed so that null can be stored and passed to the view as is; equals, hashCode and the
     * diffing bind look only at whether it is null.
     */
    private Long firebaseHeroRefreshInterval = null;
    private ItemClickListener contentCallback = null;
    private HeroListener heroCallback = null;
    private HeroKidsBannerView.BannerCallback heroKidsBannerCallback = null;
    private ClickEvent titleClickEvent = null;
    private Content data = null;
    private boolean showCtaButton = false;
    private boolean showPromotionBanner = false;
    private boolean showAgeRatingAtMetaData = false;
    /**
     * Both dimensions default to 0 and are passed to the view unchanged, with no range check here.
     */
    private int heroHeight = 0;
    private int heroWidth = 0;
    private double minRatingThreshold = 0.0d;
    private int minUserRatingThreshold = 0;
    private ProfileSettings settingsManager = null;
    /**
     * These three holders are never reassigned after construction. Their setters change the value
     * in place, and comparisons rely on StringAttributeData.equals.
     */
    private StringAttributeData sourceType = new StringAttributeData();
    private StringAttributeData pageSource = new StringAttributeData();
    private StringAttributeData feedType = new StringAttributeData();

    @Override
    public void bind(GarneRelHeroView garneRelHeroView) {
        super.bind(garneRelHeroView);
        garneRelHeroView.setMinUserRatingThreshold(this.minUserRatingThreshold);
        garneRelHeroView.setData(this.data);
        garneRelHeroView.setHeroKidsBannerCallback(this.heroKidsBannerCallback);
        garneRelHeroView.setShowPromotionBanner(this.showPromotionBanner);
        garneRelHeroView.setMinRatingThreshold(this.minRatingThreshold);
        garneRelHeroView.setHeroHeight(this.heroHeight);
        garneRelHeroView.setFirebaseHeroRefreshInterval(this.firebaseHeroRefreshInterval);
        garneRelHeroView.setTitleClickEvent(this.titleClickEvent);
        // The three text attributes are assigned to public view fields rather than through
        // setters. Each is resolved to a String with the view's context, so a value backed by a
        // string resource becomes its text here.
        garneRelHeroView.sourceType = this.sourceType.toString(garneRelHeroView.getContext());
        garneRelHeroView.setContentCallback(this.contentCallback);
        garneRelHeroView.feedType = this.feedType.toString(garneRelHeroView.getContext());
        garneRelHeroView.setHeroCallback(this.heroCallback);
        garneRelHeroView.setShowAgeRatingAtMetaData(this.showAgeRatingAtMetaData);
        garneRelHeroView.pageSource = this.pageSource.toString(garneRelHeroView.getContext());
        garneRelHeroView.setShowKidsBanner(this.showKidsBanner);
        garneRelHeroView.setHeroWidth(this.heroWidth);
        garneRelHeroView.setShowCtaButton(this.showCtaButton);
        garneRelHeroView.setSettingsManager(this.settingsManager);
    }

    // Rebinds only what differs from the previously bound model; object properties are compared by nullness only.
    @Override
    public void bind(GarneRelHeroView garneRelHeroView, EpoxyModel epoxyModel) {
        // A previous model of another class cannot be diffed field by field, so all properties are
        // pushed as in the full bind.
        if (!(epoxyModel instanceof GarneRelHeroViewModel)) {
            bind(garneRelHeroView);
            return;
        }
        GarneRelHeroViewModel garneRelHeroViewModel = (GarneRelHeroViewModel) epoxyModel;
        // super.bind runs before any diffing so the base model's bind step still happens when no
        // property differs.
        super.bind(garneRelHeroView);
        if (this.minUserRatingThreshold != garneRelHeroViewModel.minUserRatingThreshold) {
            garneRelHeroView.setMinUserRatingThreshold(this.minUserRatingThreshold);
        }
        if ((this.data == null) != (garneRelHeroViewModel.data == null)) {
            garneRelHeroView.setData(this.data);
        }
        if ((this.heroKidsBannerCallback == null) != (garneRelHeroViewModel.heroKidsBannerCallback == null)) {
            garneRelHeroView.setHeroKidsBannerCallback(this.heroKidsBannerCallback);
        }
        if (this.showPromotionBanner != garneRelHeroViewModel.showPromotionBanner) {
            garneRelHeroView.setShowPromotionBanner(this.showPromotionBanner);
        }
        // Double.compare decides, not ==, so NaN to NaN counts as unchanged while 0.0 to -0.0
        // counts as a change and triggers a rebind. equals uses the same comparison.
        if (Double.compare(garneRelHeroViewModel.minRatingThreshold, this.minRatingThreshold) != 0) {
            garneRelHeroView.setMinRatingThreshold(this.minRatingThreshold);
        }
        if (this.heroHeight != garneRelHeroViewModel.heroHeight) {
            garneRelHeroView.setHeroHeight(this.heroHeight);
        }
        if ((this.firebaseHeroRefreshInterval == null) != (garneRelHeroViewModel.firebaseHeroRefreshInterval == null)) {
            garneRelHeroView.setFirebaseHeroRefreshInterval(this.firebaseHeroRefreshInterval);
        }
        if ((this.titleClickEvent == null) != (garneRelHeroViewModel.titleClickEvent == null)) {
            garneRelHeroView.setTitleClickEvent(this.titleClickEvent);
        }
        // The text attributes are compared by value, unlike the object properties above. Changing
        // feedType from one string to another therefore updates the view.
        if (this.sourceType != null ? !this.sourceType.equals(garneRelHeroViewModel.sourceType) : garneRelHeroViewModel.sourceType != null) {
            garneRelHeroView.sourceType = this.sourceType.toString(garneRelHeroView.getContext());
        }
        if ((this.contentCallback == null) != (garneRelHeroViewModel.contentCallback == null)) {
            garneRelHeroView.setContentCallback(this.contentCallback);
        }
        if (this.feedType != null ? !this.feedType.equals(garneRelHeroViewModel.feedType) : garneRelHeroViewModel.feedType != null) {
            garneRelHeroView.feedType = this.feedType.toString(garneRelHeroView.getContext());
        }
        if ((this.heroCallback == null) != (garneRelHeroViewModel.heroCallback == null)) {
            garneRelHeroView.setHeroCallback(this.heroCallback);
        }
        if (this.showAgeRatingAtMetaData != garneRelHeroViewModel.showAgeRatingAtMetaData) {
            garneRelHeroView.setShowAgeRatingAtMetaData(this.showAgeRatingAtMetaData);
        }
        if (this.pageSource != null ? !this.pageSource.equals(garneRelHeroViewModel.pageSource) : garneRelHeroViewModel.pageSource != null) {
            garneRelHeroView.pageSource = this.pageSource.toString(garneRelHeroView.getContext());
        }
        if (this.showKidsBanner != garneRelHeroViewModel.showKidsBanner) {
            garneRelHeroView.setShowKidsBanner(this.showKidsBanner);
        }
        if (this.heroWidth != garneRelHeroViewModel.heroWidth) {
            garneRelHeroView.setHeroWidth(this.heroWidth);
        }
        if (this.showCtaButton != garneRelHeroViewModel.showCtaButton) {
            garneRelHeroView.setShowCtaButton(this.showCtaButton);
        }
        if ((this.settingsManager == null) != (garneRelHeroViewModel.settingsManager == null)) {
            garneRelHeroView.setSettingsManager(this.settingsManager);
        }
    }

    @Override
    public GarneRelHeroView buildView(ViewGroup viewGroup) {
        // The view is constructed directly from the parent's context; no layout resource is
        // inflated.
        GarneRelHeroView garneRelHeroView = new GarneRelHeroView(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the hero fills the parent's width and
        // sizes its height to its content.
        garneRelHeroView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return garneRelHeroView;
    }

    public GarneRelHeroViewModel contentCallback(ItemClickListener itemClickListener) {
        // onMutation runs before the value changes so Epoxy can flag edits made after the model
        // was added to a controller.
        onMutation();
        this.contentCallback = itemClickListener;
        return this;
    }

    public GarneRelHeroViewModel data(Content content) {
        onMutation();
        this.data = content;
        return this;
    }

    public GarneRelHeroViewModel feedType(@NonNull CharSequence charSequence) {
        onMutation();
        this.assignedAttributes.set(17);
        if (charSequence == null) {
            throw new IllegalArgumentException("feedType cannot be null");
        }
        this.feedType.setValue(charSequence);
        return this;
    }

    public GarneRelHeroViewModel firebaseHeroRefreshInterval(Long l) {
        onMutation();
        this.firebaseHeroRefreshInterval = l;
        return this;
    }

    @Override
    public void handlePostBind(GarneRelHeroView garneRelHeroView, int i) {
        // Epoxy calls this after the bind overload has copied every property, so the listener sees
        // a fully configured view.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, garneRelHeroView, i);
        }
        // Catches a listener or bind step that changed the model, by checking that its state still
        // matches what it was when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The view's own bind runs last, after validation, so it works from the complete set of
        // values pushed by either bind overload, even when the diffing overload skipped unchanged
        // setters.
        garneRelHeroView.bind();
    }

    public GarneRelHeroViewModel heroCallback(HeroListener heroListener) {
        onMutation();
        this.heroCallback = heroListener;
        return this;
    }

    public GarneRelHeroViewModel heroHeight(int i) {
        onMutation();
        this.heroHeight = i;
        return this;
    }

    public GarneRelHeroViewModel heroKidsBannerCallback(HeroKidsBannerView.BannerCallback bannerCallback) {
        onMutation();
        this.heroKidsBannerCallback = bannerCallback;
        return this;
    }

    public GarneRelHeroViewModel heroWidth(int i) {
        onMutation();
        this.heroWidth = i;
        return this;
    }

    public GarneRelHeroViewModel minRatingThreshold(double d) {
        onMutation();
        this.minRatingThreshold = d;
        return this;
    }

    public GarneRelHeroViewModel minUserRatingThreshold(int i) {
        onMutation();
        this.minUserRatingThreshold = i;
        return this;
    }

    /**
     * The only listener hook with a setter in this model. It takes part in equals and hashCode, so
     * setting it marks the model as changed.
     */
    public GarneRelHeroViewModel onBind(OnModelBoundListener<GarneRelHeroViewModel, GarneRelHeroView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, GarneRelHeroView garneRelHeroView) {
        // The listener is notified before the base class handles the event.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, garneRelHeroView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, garneRelHeroView);
    }

    @Override
    public void onVisibilityStateChanged(int i, GarneRelHeroView garneRelHeroView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, garneRelHeroView, i);
        }
        super.onVisibilityStateChanged(i, garneRelHeroView);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The required-attribute checks run after the model is handed to the controller. With none
        // set, the first error names sourceType, because the checks go sourceType, feedType, then
        // pageSource.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes.get(15)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
        if (!this.assignedAttributes.get(17)) {
            throw new IllegalStateException("A value is required for feedType");
        }
        if (!this.assignedAttributes.get(16)) {
            throw new IllegalStateException("A value is required for pageSource");
        }
    }

    public GarneRelHeroViewModel pageSource(@NonNull CharSequence charSequence) {
        onMutation();
        this.assignedAttributes.set(16);
        if (charSequence == null) {
            throw new IllegalArgumentException("pageSource cannot be null");
        }
        this.pageSource.setValue(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GarneRelHeroViewModel)) {
            return false;
        }
        // The base class's equality is checked first; only then are this model's own fields
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        GarneRelHeroViewModel that = (GarneRelHeroViewModel) o;
        // Listeners and object properties count as equal when both are null or both are non-null,
        // whatever they point to; hashCode uses the same rule so the two stay consistent.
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
        if ((this.firebaseHeroRefreshInterval == null) != (that.firebaseHeroRefreshInterval == null)) {
            return false;
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            return false;
        }
        if ((this.heroCallback == null) != (that.heroCallback == null)) {
            return false;
        }
        if ((this.heroKidsBannerCallback == null) != (that.heroKidsBannerCallback == null)) {
            return false;
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }
        if ((this.data == null) != (that.data == null)) {
            return false;
        }
        if (this.showKidsBanner != that.showKidsBanner) {
            return false;
        }
        if (this.showCtaButton != that.showCtaButton) {
            return false;
        }
        if (this.showPromotionBanner != that.showPromotionBanner) {
            return false;
        }
        if (this.showAgeRatingAtMetaData != that.showAgeRatingAtMetaData) {
            return false;
        }
        if (this.heroHeight != that.heroHeight) {
            return false;
        }
        if (this.heroWidth != that.heroWidth) {
            return false;
        }
        if (Double.compare(that.minRatingThreshold, this.minRatingThreshold) != 0) {
            return false;
        }
        if (this.minUserRatingThreshold != that.minUserRatingThreshold) {
            return false;
        }
        if ((this.settingsManager == null) != (that.settingsManager == null)) {
            return false;
        }
        // Text attributes are the only non-primitive values compared by content.
        if (this.sourceType != null ? !this.sourceType.equals(that.sourceType) : that.sourceType != null) {
            return false;
        }
        if (this.pageSource != null ? !this.pageSource.equals(that.pageSource) : that.pageSource != null) {
            return false;
        }
        if (this.feedType != null ? !this.feedType.equals(that.feedType) : that.feedType != null) {
            return false;
        }
        return true;
    }

    public GarneRelHeroViewModel settingsManager(ProfileSettings profileSettings) {
        onMutation();
        this.settingsManager = profileSettings;
        return this;
    }

    public GarneRelHeroViewModel showAgeRatingAtMetaData(boolean z) {
        onMutation();
        this.showAgeRatingAtMetaData = z;
        return this;
    }

    @Override
    public int hashCode() {
        // Each term is folded in with a factor of 31. Object properties add 1 when set and 0 when
        // null, matching equals. Example: two models that differ only in heroWidth by 1 have hash
        // codes that differ by 31 to the seventh power, modulo 2 to the 32, because seven more
        // multiplications follow heroWidth.
        int result = ((((((((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener != null ? 1 : 0)) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31
                + (onModelVisibilityChangedListener != null ? 1 : 0)) * 31
                + (firebaseHeroRefreshInterval != null ? 1 : 0)) * 31
                + (contentCallback != null ? 1 : 0)) * 31 + (heroCallback != null ? 1 : 0)) * 31
                + (heroKidsBannerCallback != null ? 1 : 0)) * 31
                + (titleClickEvent != null ? 1 : 0)) * 31 + (data != null ? 1 : 0)) * 31
                + (showCtaButton ? 1 : 0)) * 31 + (showPromotionBanner ? 1 : 0)) * 31
                + (showAgeRatingAtMetaData ? 1 : 0)) * 31 + heroHeight) * 31 + heroWidth;
        result = result * 31 + (showKidsBanner ? 1 : 0);
        // The double is mixed as its 64-bit pattern, with the high half folded onto the low half.
        // 0.0 gives 0, while -0.0 has only the sign bit set and gives Integer.MIN_VALUE, in line
        // with equals treating them as different.
        long doubleToLongBits = Double.doubleToLongBits(minRatingThreshold);
        result = (((result * 31 + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 31 + minUserRatingThreshold) * 31
                + (settingsManager == null ? 0 : 1)) * 31;
        result = (result + (sourceType != null ? sourceType.hashCode() : 0)) * 31;
        result = (result + (pageSource != null ? pageSource.hashCode() : 0)) * 31;
        return result + (feedType != null ? feedType.hashCode() : 0);
    }

    public GarneRelHeroViewModel showCtaButton(boolean z) {
        onMutation();
        this.showCtaButton = z;
        return this;
    }

    public GarneRelHeroViewModel showKidsBanner(boolean z) {
        onMutation();
        this.showKidsBanner = z;
        return this;
    }

    public GarneRelHeroViewModel showPromotionBanner(boolean z) {
        onMutation();
        this.showPromotionBanner = z;
        return this;
    }

    public GarneRelHeroViewModel sourceType(@NonNull CharSequence charSequence) {
        onMutation();
        // Bit 15 is set before the null check, and null is rejected with IllegalArgumentException.
        this.assignedAttributes.set(15);
        if (charSequence == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(charSequence);
        return this;
    }

    public GarneRelHeroViewModel titleClickEvent(ClickEvent clickEvent) {
        onMutation();
        this.titleClickEvent = clickEvent;
        return this;
    }

    @Override
    public void unbind(GarneRelHeroView garneRelHeroView) {
        // The base unbind runs before the listener, the reverse of the visibility handlers.
        super.unbind(garneRelHeroView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, garneRelHeroView);
        }
    }

    @Override
    public String toString() {
        return "GarneRelHeroViewModel_{showKidsBanner_Boolean=" + showKidsBanner
                + ", firebaseHeroRefreshInterval_Long=" + firebaseHeroRefreshInterval
                + ", contentCallback_ContentCallback=" + contentCallback + ", heroCallback_HeroCallback=" + heroCallback
                + ", heroKidsBannerCallback_Callback=" + heroKidsBannerCallback
                + ", titleClickEvent_TitleClickEvent=" + titleClickEvent
                + ", data_Content=" + data + ", showCtaButton_Boolean=" + showCtaButton
                + ", showPromotionBanner_Boolean=" + showPromotionBanner
                + ", showAgeRatingAtMetaData_Boolean=" + showAgeRatingAtMetaData + ", heroHeight_Int=" + heroHeight
                + ", heroWidth_Int=" + heroWidth
                + ", minRatingThreshold_Double=" + minRatingThreshold
                + ", minUserRatingThreshold_Int=" + minUserRatingThreshold
                + ", settingsManager_SettingsManager=" + settingsManager + ", sourceType_StringAttributeData=" + sourceType
                + ", pageSource_StringAttributeData=" + pageSource + ", feedType_StringAttributeData=" + feedType + "}"
                + super.toString();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save and restore this view's state when it is recycled and rebound.
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, GarneRelHeroView garneRelHeroView, int i) {
        // Runs before either bind overload. It fails if the model was edited after being added to
        // the controller but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public GarneRelHeroViewModel reset() {
        // Only the base class's state is reset; this model's own properties and assigned-attribute
        // bits keep their values.
        super.reset();
        return this;
    }

    @Override
    public GarneRelHeroViewModel id(long j) {
        // Overridden only to narrow the return type so chained setter calls keep this model's
        // type.
        super.id(j);
        return this;
    }

    @Override
    public GarneRelHeroViewModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public GarneRelHeroViewModel show(boolean z) {
        // Same covariant return as the id overloads, for chaining.
        super.show(z);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so a layout resource lookup is never valid for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // The first argument is the grid's total span count, so returning it makes the hero take a
        // full row.
        return i;
    }

    @Override
    protected int getViewType() {
        // Returning 0 here keeps the view type from being taken from a layout resource, which
        // getDefaultLayout cannot supply.
        return 0;
    }
}
