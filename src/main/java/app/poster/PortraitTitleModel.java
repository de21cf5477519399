package app.poster;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.l0;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.q0_2;
import com.airbnb.epoxy.t_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.z_2;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.BadgePostprocessGuide;
import app.model.Content;
import app.model.ExperimentalBadgeGroups;

import java.util.BitSet;
import java.util.List;

/**
 * Row model for a PosterPortraitView that is built in code. e() accepts it only after
 * setSourceType and a non-null setBadgeVariant.
 */
public class PortraitTitleModel extends t_2<PosterPortraitView> implements z_2<PosterPortraitView> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(8);
    private l0<PortraitTitleModel, PosterPortraitView> boundListener;
    private ItemClickListener contentCallback = null;
    private ExperimentalBadgeGroups.ExperimentGroup badgeVariant;
    private List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges = null;
    private CharSequence pageSource = null;
    private q0_2 styleBuilder = new q0_2();
    private ClickEvent titleClickEvent = null;
    private boolean tvod = false;
    private n0_2<PortraitTitleModel, PosterPortraitView> unboundListener;
    private Content vodContent = null;
    private p0<PortraitTitleModel, PosterPortraitView> visibilityChangedListener;
    private o0<PortraitTitleModel, PosterPortraitView> visibilityStateChangedListener;

    @Override
    protected int o() {
        return 0;
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public PortraitTitleModel setBadgeVariant(ExperimentalBadgeGroups.ExperimentGroup badgeVariant) {
        // Unlike the other setters, this one rejects null. The required flag is set only for a
        // non-null value, and y() runs before the field changes.
        if (badgeVariant != null) {
            this.assignedFlags.set(6);
            y();
            this.badgeVariant = badgeVariant;
            return this;
        }
        throw new IllegalArgumentException("badgeVariant cannot be null");
    }

    @Override
    public void g(PosterPortraitView holder) {
        super.g(holder);
        holder.setVodContent(this.vodContent);
        holder.setPageSource(this.pageSource);
        holder.setTitleClickEvent(this.titleClickEvent);
        holder.title = this.styleBuilder.b(holder.getContext());
        holder.setContentCallback(this.contentCallback);
        holder.setTvod(this.tvod);
        holder.setImageBadges(this.imageBadges);
        holder.setBadgeVariant(this.badgeVariant);
    }

    @Override
    public void h(PosterPortraitView holder, t_2 previouslyBoundModel) {
        // A previous model of another class cannot be diffed against, so everything is bound in
        // full.
        if (!(previouslyBoundModel instanceof PortraitTitleModel)) {
            g(holder);
            return;
        }
        PortraitTitleModel that = (PortraitTitleModel) previouslyBoundModel;
        // The base part is bound in full, and only this class's fields are diffed below.
        super.g(holder);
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
        q0_2 style = this.styleBuilder;
        if (style != null ? !style.equals(that.styleBuilder) : that.styleBuilder != null) {
            holder.title = this.styleBuilder.b(holder.getContext());
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            holder.setContentCallback(this.contentCallback);
        }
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
    protected int k() {
        // The view comes from j(), so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected PosterPortraitView j(ViewGroup parent) {
        PosterPortraitView view = new PosterPortraitView(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public PortraitTitleModel setContentCallback(ItemClickListener contentCallback) {
        y();
        this.contentCallback = contentCallback;
        return this;
    }

    public PortraitTitleModel setImageBadges(List<BadgePostprocessGuide.BadgeGuide.ImageBadge> imageBadges) {
        y();
        this.imageBadges = imageBadges;
        return this;
    }

    public PortraitTitleModel setPageSource(CharSequence pageSource) {
        y();
        this.pageSource = pageSource;
        return this;
    }

    public PortraitTitleModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        this.assignedFlags.set(7);
        // A null value throws IllegalArgumentException before styleBuilder is touched.
        if (sourceType != null) {
            this.styleBuilder.a(sourceType);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    public PortraitTitleModel setTitleClickEvent(ClickEvent titleClickEvent) {
        y();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    public PortraitTitleModel setTvod(boolean tvod) {
        y();
        this.tvod = tvod;
        return this;
    }

    public PortraitTitleModel setVodContent(Content vodContent) {
        y();
        this.vodContent = vodContent;
        return this;
    }

    @Override
    public PortraitTitleModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public PortraitTitleModel t(@Nullable CharSequence id) {
        super.t(id);
        return this;
    }

    @Override
    public PortraitTitleModel E(boolean value) {
        super.E(value);
        return this;
    }

    @Override
    public void e(o_2 controller) {
        super.e(controller);
        f(controller);
        // Both checks run after super.e and f. sourceType is checked first, so a model missing
        // both fields reports sourceType.
        if (!this.assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
        if (!this.assignedFlags.get(6)) {
            throw new IllegalStateException("A value is required for setBadgeVariant");
        }
    }

    @Override
    public PortraitTitleModel q() {
        super.q();
        return this;
    }

    public int hashCode() {
        // Every field except styleBuilder adds only 0 or 1 (null or not), which matches equals.
        // For example, setting contentCallback alone adds 31^6 = 887,503,681 before styleBuilder's
        // hash is added.
        int result = ((((((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.contentCallback != null ? 1 : 0)) * 31) + (this.titleClickEvent != null ? 1 : 0)) * 31) + (this.pageSource != null ? 1 : 0)) * 31) + (this.vodContent != null ? 1 : 0)) * 31) + (this.imageBadges != null ? 1 : 0)) * 31) + (this.badgeVariant == null ? 0 : 1)) * 31;
        q0_2 style = this.styleBuilder;
        return result + (style != null ? style.hashCode() : 0);
    }

    public boolean equals(Object o) {
        // Equality mirrors hashCode: listeners and fields are compared by nullness, and
        // styleBuilder with equals.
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
        q0_2 style = this.styleBuilder;
        q0_2 otherStyle = that.styleBuilder;
        return style != null ? style.equals(otherStyle) : otherStyle == null;
    }

    @Override
    public String toString() {
        return "PortraitTitleViewModel_{contentCallback_ContentCallback=" + this.contentCallback + ", titleClickEvent_TitleClickEvent=" + this.titleClickEvent + ", tvod_Boolean=" + this.tvod + ", pageSource_CharSequence=" + this.pageSource + ", vodContent_Content=" + this.vodContent + ", imageBadges_List=" + this.imageBadges + ", badgeVariant_BADGE_GROUP=" + this.badgeVariant + ", sourceType_StringAttributeData=" + this.styleBuilder + "}" + super.toString();
    }

    @Override
    public void b(w_2 holder, PosterPortraitView object, int position) {
        I("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void a(PosterPortraitView object, int position) {
        // The bound listener runs before I(...) and object.bind(), so it sees the view before
        // bind().
        l0<PortraitTitleModel, PosterPortraitView> listener = this.boundListener;
        if (listener != null) {
            listener.a(this, object, position);
        }
        I("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public void B(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, PosterPortraitView view) {
        // In both visibility callbacks, the listener is notified before super.
        o0<PortraitTitleModel, PosterPortraitView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.a(this, view, visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx);
        }
        super.B(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, view);
    }

    @Override
    public void C(int visibilityState, PosterPortraitView view) {
        p0<PortraitTitleModel, PosterPortraitView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.a(this, view, visibilityState);
        }
        super.C(visibilityState, view);
    }

    @Override
    public void H(PosterPortraitView view) {
        // Unlike the visibility callbacks, super runs first and the unbound listener runs last.
        super.H(view);
        n0_2<PortraitTitleModel, PosterPortraitView> listener = this.unboundListener;
        if (listener != null) {
            listener.a(this, view);
        }
    }
}
