/*
 * Describes one full-width poster row for an Epoxy list. Chained setters record content, badges,
 * page source, click handling and the required sourceType text, and Epoxy later copies them onto
 * an ExclusivePosterView built in code. Each setter calls onMutation() before it writes a field.
 * On a rebind against an earlier ExclusiveTitleModel, bind(holder, previous) pushes only the
 * properties whose checks differ. handlePostBind then runs the optional bound listener, validates
 * the model and calls the view's own bind(). equals and hashCode read the same fields in the same
 * way, so Epoxy's diffing and the model's state checks agree.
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
 * Row model for an ExclusivePosterView that is built in code. Only setSourceType is required
 * before addTo() accepts it.
 */
public class ExclusiveTitleModel extends EpoxyModel<ExclusivePosterView> implements GeneratedModel<ExclusivePosterView> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(7);
    private Content data = null;
    /**
     * Optional listener that handlePostBind calls. equals and hashCode count it only by whether it
     * is null.
     */
    private OnModelBoundListener<ExclusiveTitleModel, ExclusivePosterView> boundListener;
    private ExperimentalBadgeGroups.ExperimentGroup badgeVariant = null;
    private List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges = null;
    private CharSequence pageSource = null;
    /**
     * Holds the sourceType text. bind() resolves it against the view's Context and writes it into
     * holder.title. It starts empty, and setSourceType refills it rather than replacing it.
     */
    private StringAttributeData styleBuilder = new StringAttributeData();
    private OnModelUnboundListener<ExclusiveTitleModel, ExclusivePosterView> unboundListener;
    /**
     * onVisibilityStateChanged reads this field, and onVisibilityChanged reads the field below.
     * The names and the callback types run crosswise, so check the type before wiring a listener.
     */
    private OnModelVisibilityStateChangedListener<ExclusiveTitleModel, ExclusivePosterView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<ExclusiveTitleModel, ExclusivePosterView> visibilityStateChangedListener;
    private ClickEvent titleClickEvent = null;
    private ItemClickListener titleCallback = null;

    /**
     * Returns 0 rather than a layout-based type, because this model has no layout resource (see
     * getDefaultLayout).
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Returning the full span count makes the row take the whole width of a grid. For example,
     * with 3 spans the row gets all 3, whatever its position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Accepts null, unlike PortraitTitleModel's version, and it sets no required-attribute bit.
     */
    public ExclusiveTitleModel setBadgeVariant(ExperimentalBadgeGroups.ExperimentGroup badgeVariant) {
        onMutation();
        this.badgeVariant = badgeVariant;
        return this;
    }

    /**
     * Full bind, used for a fresh view or after a model of another class. Every property is
     * pushed, nulls included. holder.title is assigned directly as a field rather than through a
     * setter.
     */
    @Override
    public void bind(ExclusivePosterView holder) {
        super.bind(holder);
        holder.setPageSource(this.pageSource);
        holder.setTitleClickEvent(this.titleClickEvent);
        holder.setData(this.data);
        holder.title = this.styleBuilder.toString(holder.getContext());
        holder.setImageBadges(this.imageBadges);
        holder.setBadgeVariant(this.badgeVariant);
        holder.setTitleCallback(this.titleCallback);
    }

    /**
     * When the previous model is also an ExclusiveTitleModel, each property is tested against it
     * rather than pushed unconditionally. A previous model of any other class, or null, fails the
     * instanceof test and takes the full bind path.
     */
    @Override
    public void bind(ExclusivePosterView holder, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ExclusiveTitleModel)) {
            bind(holder);
            return;
        }
        ExclusiveTitleModel that = (ExclusiveTitleModel) previouslyBoundModel;
        // The base bind still runs on the partial path, matching the full bind, before any
        // property comparison.
        super.bind(holder);
        // Only push the properties that differ from the previously bound model
        if ((this.pageSource == null) != (that.pageSource == null)) {
            holder.setPageSource(this.pageSource);
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            holder.setTitleClickEvent(this.titleClickEvent);
        }
        if ((this.data == null) != (that.data == null)) {
            holder.setData(this.data);
        }
        StringAttributeData style = this.styleBuilder;
        // The title is compared by value with StringAttributeData.equals. The other checks here
        // compare only whether each side is null, so data going from null to a Content is pushed.
        if (style != null ? !style.equals(that.styleBuilder) : that.styleBuilder != null) {
            holder.title = this.styleBuilder.toString(holder.getContext());
        }
        if ((this.imageBadges == null) != (that.imageBadges == null)) {
            holder.setImageBadges(this.imageBadges);
        }
        if ((this.badgeVariant == null) != (that.badgeVariant == null)) {
            holder.setBadgeVariant(this.badgeVariant);
        }
        if ((this.titleCallback == null) != (that.titleCallback == null)) {
            holder.setTitleCallback(this.titleCallback);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView(), so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ExclusivePosterView buildView(ViewGroup parent) {
        // The view takes its Context from the parent RecyclerView's view group, so themed
        // resources resolve the same way as for its siblings.
        ExclusivePosterView view = new ExclusivePosterView(parent.getContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the poster sizes itself in both width and
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public ExclusiveTitleModel setData(Content data) {
        onMutation();
        this.data = data;
        return this;
    }

    public ExclusiveTitleModel setImageBadges(List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges) {
        onMutation();
        this.imageBadges = imageBadges;
        return this;
    }

    public ExclusiveTitleModel setPageSource(CharSequence pageSource) {
        onMutation();
        this.pageSource = pageSource;
        return this;
    }

    /**
     * onMutation() and bit 6 of assignedFlags run before the null check. A null argument therefore
     * throws after both have run and leaves the earlier text in styleBuilder.
     */
    public ExclusiveTitleModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        this.assignedFlags.set(6);
        if (sourceType != null) {
            this.styleBuilder.setValue(sourceType);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    public ExclusiveTitleModel setTitleCallback(ItemClickListener titleCallback) {
        onMutation();
        this.titleCallback = titleCallback;
        return this;
    }

    public ExclusiveTitleModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    /**
     * Covariant overrides of the base id, show and hide, so chained calls keep the
     * ExclusiveTitleModel type and can continue with its setters.
     */
    @Override
    public ExclusiveTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExclusiveTitleModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ExclusiveTitleModel show(boolean value) {
        super.show(value);
        return this;
    }

    /**
     * super.addTo has already run when the check fails, so a missing sourceType is reported only
     * after the model has been handed to the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after super.addTo and addWithDebugValidation. A model without sourceType fails here.
        if (!this.assignedFlags.get(6)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public ExclusiveTitleModel hide() {
        super.hide();
        return this;
    }

    /**
     * Folds a 0 or 1 for each listener and field into the usual multiply-by-31 chain, letting int
     * overflow wrap, then adds styleBuilder's own hash. For example, data set alone contributes
     * 31^3 = 29,791: it is multiplied by 31 once each for imageBadges, badgeVariant and the final
     * step.
     */
    public int hashCode() {
        int result = ((((((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.titleCallback != null ? 1 : 0)) * 31) + (this.titleClickEvent != null ? 1 : 0)) * 31) + (this.pageSource != null ? 1 : 0)) * 31) + (this.data != null ? 1 : 0)) * 31) + (this.imageBadges != null ? 1 : 0)) * 31) + (this.badgeVariant == null ? 0 : 1)) * 31;
        StringAttributeData style = this.styleBuilder;
        return result + (style != null ? style.hashCode() : 0);
    }

    /**
     * Checks identity, then class, then EpoxyModel.equals, then whether each listener and field is
     * null, and lastly styleBuilder by value. Two models whose Content differs but is non-null on
     * both sides compare equal if everything else matches.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExclusiveTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExclusiveTitleModel that = (ExclusiveTitleModel) o;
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
        if ((this.titleCallback == null) != (that.titleCallback == null)) {
            return false;
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }
        if ((this.pageSource == null) != (that.pageSource == null)) {
            return false;
        }
        if ((this.data == null) != (that.data == null)) {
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
        // Prints each property's actual value, not just its nullness, then appends the base
        // model's text.
        return "ExclusiveTitleViewModel_{titleCallback_ContentCallback=" + this.titleCallback + ", titleClickEvent_TitleClickEvent=" + this.titleClickEvent + ", pageSource_CharSequence=" + this.pageSource + ", data_Content=" + this.data + ", imageBadges_List=" + this.imageBadges + ", badgeVariant_BADGE_GROUP=" + this.badgeVariant + ", sourceType_StringAttributeData=" + this.styleBuilder + "}" + super.toString();
    }

    /**
     * Epoxy calls this before bind. The message labels a change made after addTo but before
     * binding, which the base class's state check detects.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ExclusivePosterView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ExclusivePosterView object, int position) {
        // The bound listener runs before validateStateHasNotChangedSinceAdded(...) and object.bind(), so it sees the view before
        // bind().
        OnModelBoundListener<ExclusiveTitleModel, ExclusivePosterView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Comes after the model's bind pushed every property, so the view can apply the whole set
        // at once.
        object.bind();
    }

    /**
     * First gives the listener stored in visibilityStateChangedListener the four measurements,
     * reordered with this model and the view in front, and only then runs the base handling.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, ExclusivePosterView view) {
        OnModelVisibilityChangedListener<ExclusiveTitleModel, ExclusivePosterView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx);
        }
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, view);
    }

    /**
     * The listener stored in visibilityChangedListener sees the new state before EpoxyModel's own
     * handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ExclusivePosterView view) {
        OnModelVisibilityStateChangedListener<ExclusiveTitleModel, ExclusivePosterView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The base unbind runs first and the listener after it, the reverse of the order in the two
     * visibility callbacks.
     */
    @Override
    public void unbind(ExclusivePosterView view) {
        super.unbind(view);
        OnModelUnboundListener<ExclusiveTitleModel, ExclusivePosterView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
