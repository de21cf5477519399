/*
 * Describes one full-width portrait poster row for an Epoxy list. It carries VOD content, a tvod
 * flag, badges, page source, click handling and the sourceType text that becomes the view's title.
 * Setters call onMutation() and return this for chaining. Only setSourceType and setBadgeVariant
 * set bits in assignedFlags, bits 7 and 6, and addTo() checks both. For each bind, Epoxy runs
 * handlePreBind, one of the two bind methods, then handlePostBind, which ends with the
 * PosterPortraitView's own bind(). equals and hashCode decide when the row counts as changed. They
 * test most fields only for null, and compare tvod and the title text by value.
 */
package app.poster;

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

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.BadgePostprocessGuide;
import app.model.Content;
import app.model.ExperimentalBadgeGroups;

import java.util.BitSet;
import java.util.List;

/**
 * Row model for a PosterPortraitView that is built in code. addTo() accepts it only after
 * setSourceType and a non-null setBadgeVariant.
 */
public class PortraitTitleModel extends EpoxyModel<PosterPortraitView> implements GeneratedModel<PosterPortraitView> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(8);
    /**
     * Optional listener that handlePostBind calls. It is compared only by nullness.
     */
    private OnModelBoundListener<PortraitTitleModel, PosterPortraitView> boundListener;
    private ItemClickListener contentCallback = null;
    /**
     * Has no initializer, so it starts null. Only setBadgeVariant assigns it, and that setter
     * rejects null, so once set it stays non-null.
     */
    private ExperimentalBadgeGroups.ExperimentGroup badgeVariant;
    private List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges = null;
    private CharSequence pageSource = null;
    /**
     * Holds the sourceType text that bind() resolves into holder.title. It starts empty and is
     * refilled in place by setSourceType.
     */
    private StringAttributeData styleBuilder = new StringAttributeData();
    private ClickEvent titleClickEvent = null;
    /**
     * The only primitive property. Rebind, equals and hashCode all compare it by value rather than
     * by nullness.
     */
    private boolean tvod = false;
    private OnModelUnboundListener<PortraitTitleModel, PosterPortraitView> unboundListener;
    private Content vodContent = null;
    /**
     * onVisibilityStateChanged reads this field, and onVisibilityChanged reads the next one. The
     * names run crosswise to the callback types.
     */
    private OnModelVisibilityStateChangedListener<PortraitTitleModel, PosterPortraitView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<PortraitTitleModel, PosterPortraitView> visibilityStateChangedListener;

    /**
     * Returns 0 instead of a layout-derived type, because getDefaultLayout throws for this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Always uses every span, so in a 2-span grid the row takes both.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public PortraitTitleModel setBadgeVariant(ExperimentalBadgeGroups.ExperimentGroup badgeVariant) {
        // Unlike the other setters, this one rejects null. The required flag is set only for a
        // non-null value, and onMutation() runs before the field changes.
        if (badgeVariant != null) {
            this.assignedFlags.set(6);
            onMutation();
            this.badgeVariant = badgeVariant;
            return this;
        }
        throw new IllegalArgumentException("badgeVariant cannot be null");
    }

    /**
     * Full bind for a fresh view or after a model of another class. All eight properties are
     * pushed unconditionally, nulls and a false tvod included.
     */
    @Override
    public void bind(PosterPortraitView holder) {
        super.bind(holder);
        holder.setVodContent(this.vodContent);
        holder.setPageSource(this.pageSource);
        holder.setTitleClickEvent(this.titleClickEvent);
        holder.title = this.styleBuilder.toString(holder.getContext());
        holder.setContentCallback(this.contentCallback);
        holder.setTvod(this.tvod);
        holder.setImageBadges(this.imageBadges);
        holder.setBadgeVariant(this.badgeVariant);
    }

    /**
     * A previous PortraitTitleModel allows a per-property comparison. Anything else, null
     * included, falls back to the full bind.
     */
    @Override
    public void bind(PosterPortraitView holder, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof PortraitTitleModel)) {
            bind(holder);
            return;
        }
        PortraitTitleModel that = (PortraitTitleModel) previouslyBoundModel;
        super.bind(holder);
        // Only push the properties that differ from the previously bound model
        if ((this.vodContent == null) != (that.vodContent == null)) {
            holder.setVodContent(this.vodContent);
        }
        if ((this.pageSource == null) != (that.pageSource == null)) {
            holder.setPageSource(this.pageSource);
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            holder.setTitleClickEvent(this.titleClickEvent);
        }
        StringAttributeData style = this.styleBuilder;
        // The title text is compared by value. The object properties around it are compared only
        // by whether they are null.
        if (style != null ? !style.equals(that.styleBuilder) : that.styleBuilder != null) {
            holder.title = this.styleBuilder.toString(holder.getContext());
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            holder.setContentCallback(this.contentCallback);
        }
        // tvod is compared by value, so flipping it from false to true re-pushes it even when
        // every nullness check matches.
        boolean tvod = this.tvod;
        if (tvod != that.tvod) {
            holder.setTvod(tvod);
        }
        if ((this.imageBadges == null) != (that.imageBadges == null)) {
            holder.setImageBadges(this.imageBadges);
        }
        if ((this.badgeVariant == null) != (that.badgeVariant == null)) {
            holder.setBadgeVariant(this.badgeVariant);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView(), so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public PosterPortraitView buildView(ViewGroup parent) {
        // Built in code from the parent's Context, because this model has no layout resource.
        PosterPortraitView view = new PosterPortraitView(parent.getContext());
        // -2 is WRAP_CONTENT, so the poster sizes itself in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public PortraitTitleModel setContentCallback(ItemClickListener contentCallback) {
        onMutation();
        this.contentCallback = contentCallback;
        return this;
    }

    public PortraitTitleModel setImageBadges(List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges) {
        onMutation();
        this.imageBadges = imageBadges;
        return this;
    }

    public PortraitTitleModel setPageSource(CharSequence pageSource) {
        onMutation();
        this.pageSource = pageSource;
        return this;
    }

    /**
     * onMutation() and bit 7 both come before the null check. A null argument throws with the bit
     * already set and styleBuilder unchanged.
     */
    public PortraitTitleModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        this.assignedFlags.set(7);
        if (sourceType != null) {
            this.styleBuilder.setValue(sourceType);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    public PortraitTitleModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    public PortraitTitleModel setTvod(boolean tvod) {
        onMutation();
        this.tvod = tvod;
        return this;
    }

    public PortraitTitleModel setVodContent(Content vodContent) {
        onMutation();
        this.vodContent = vodContent;
        return this;
    }

    /**
     * Covariant overrides, so id, show and hide can sit inside a setter chain and still return
     * PortraitTitleModel.
     */
    @Override
    public PortraitTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PortraitTitleModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PortraitTitleModel show(boolean value) {
        super.show(value);
        return this;
    }

    /**
     * Example: a model given setSourceType("x") but no badge variant passes the first check and
     * fails the second with the setBadgeVariant message.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Both checks run after super.addTo and addWithDebugValidation. sourceType is checked first, so a model missing
        // both fields reports sourceType.
        if (!this.assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
        if (!this.assignedFlags.get(6)) {
            throw new IllegalStateException("A value is required for setBadgeVariant");
        }
    }

    @Override
    public PortraitTitleModel hide() {
        super.hide();
        return this;
    }

    public int hashCode() {
        // Every field except styleBuilder adds only 0 or 1 (null or not, or for tvod false or true),
        // which matches equals.
        // For example, setting contentCallback alone adds 31^6 = 887,503,681 before styleBuilder's
        // hash is added.
        int result = ((((((((((((((((((((((super.hashCode() * 31) + (this.tvod ? 1 : 0)) * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.contentCallback != null ? 1 : 0)) * 31) + (this.titleClickEvent != null ? 1 : 0)) * 31) + (this.pageSource != null ? 1 : 0)) * 31) + (this.vodContent != null ? 1 : 0)) * 31) + (this.imageBadges != null ? 1 : 0)) * 31) + (this.badgeVariant == null ? 0 : 1)) * 31;
        // result already holds the 0/1 terms. tvod, the first one folded in, is multiplied by 31
        // eleven more times, so its share wraps around the int range, which does no harm to a
        // hash.
        StringAttributeData style = this.styleBuilder;
        return result + (style != null ? style.hashCode() : 0);
    }

    public boolean equals(Object o) {
        // Equality mirrors hashCode: listeners and fields are compared by nullness, tvod by value,
        // and styleBuilder with equals.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PortraitTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PortraitTitleModel that = (PortraitTitleModel) o;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            return false;
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }
        if (this.tvod != that.tvod) {
            return false;
        }
        if ((this.pageSource == null) != (that.pageSource == null)) {
            return false;
        }
        if ((this.vodContent == null) != (that.vodContent == null)) {
            return false;
        }
        if ((this.imageBadges == null) != (that.imageBadges == null)) {
            return false;
        }
        if ((this.badgeVariant == null) != (that.badgeVariant == null)) {
            return false;
        }
        StringAttributeData style = this.styleBuilder;
        StringAttributeData otherStyle = that.styleBuilder;
        return style != null ? style.equals(otherStyle) : otherStyle == null;
    }

    @Override
    public String toString() {
        // Prints the actual values, tvod included, then appends the base model's text.
        return "PortraitTitleViewModel_{contentCallback_ContentCallback=" + this.contentCallback + ", titleClickEvent_TitleClickEvent=" + this.titleClickEvent + ", tvod_Boolean=" + this.tvod + ", pageSource_CharSequence=" + this.pageSource + ", vodContent_Content=" + this.vodContent + ", imageBadges_List=" + this.imageBadges + ", badgeVariant_BADGE_GROUP=" + this.badgeVariant + ", sourceType_StringAttributeData=" + this.styleBuilder + "}" + super.toString();
    }

    /**
     * Epoxy runs this before the bind methods. The message identifies a mutation made after addTo
     * that the base class's state check has caught.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PosterPortraitView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PosterPortraitView object, int position) {
        // The bound listener runs before validateStateHasNotChangedSinceAdded(...) and object.bind(), so it sees the view before
        // bind().
        OnModelBoundListener<PortraitTitleModel, PosterPortraitView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the model's bind has set every property, so the view can lay out from the
        // complete state.
        object.bind();
    }

    /**
     * Hands the measurements to the listener stored in visibilityStateChangedListener before the
     * base class sees them.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, PosterPortraitView view) {
        OnModelVisibilityChangedListener<PortraitTitleModel, PosterPortraitView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx);
        }
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, view);
    }

    /**
     * The listener stored in visibilityChangedListener is told of the new state before the base
     * handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, PosterPortraitView view) {
        OnModelVisibilityStateChangedListener<PortraitTitleModel, PosterPortraitView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Unlike the visibility callbacks, this lets the base unbind finish before the listener runs.
     */
    @Override
    public void unbind(PosterPortraitView view) {
        super.unbind(view);
        OnModelUnboundListener<PortraitTitleModel, PosterPortraitView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
