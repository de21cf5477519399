package app.prevmatch;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.LiveItemListener;
import app.model.FeedSection;
import app.model.LiveContent;

import com.airbnb.epoxy.l0;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.q0_2;

import java.util.BitSet;

/**
 * Epoxy model for a LiveSportsEventCard created in code. sourceType must be set before the model
 * is added, or e throws.
 */
public class EventItemModel extends com.airbnb.epoxy.t_2<LiveSportsEventCard> implements com.airbnb.epoxy.z_2<LiveSportsEventCard> {
    /**
     * Only bit 4 is read or written. It records that setSourceType ran.
     */
    private final BitSet assignedAttributes = new BitSet(5);
    private l0<EventItemModel, LiveSportsEventCard> boundListener;
    private n0_2<EventItemModel, LiveSportsEventCard> visibilityStateListener;
    private p0<EventItemModel, LiveSportsEventCard> visibilityChangedListener;
    private o0<EventItemModel, LiveSportsEventCard> unboundListener;
    /**
     * Explicit nulls, the same as the field defaults. Only the nullness of these four fields
     * affects equality and diff binding.
     */
    private LiveContent liveContent = null;
    private LiveItemListener liveItemCallback = null;
    private ClickEvent liveClickEvent = null;
    private FeedSection feedRow = null;
    /**
     * The empty default is not treated as assigned. Bit 4 must still be set.
     */
    private q0_2 sourceType = new q0_2();

    @Override
    public void g(LiveSportsEventCard liveSportsEventCard) {
        super.g(liveSportsEventCard);
        liveSportsEventCard.setLiveItemCallback(liveItemCallback);
        liveSportsEventCard.setData(liveContent);
        // The subtitle is resolved against the card's context on each full bind.
        liveSportsEventCard.subtitle = sourceType.b(liveSportsEventCard.getContext());
        liveSportsEventCard.setFeedRow(feedRow);
        liveSportsEventCard.setLiveClickEvent(liveClickEvent);
    }

    @Override
    public void h(LiveSportsEventCard liveSportsEventCard, com.airbnb.epoxy.t_2 epoxyModel) {
        // Another model type cannot be diffed, so the whole card is rebound.
        if (!(epoxyModel instanceof EventItemModel)) {
            g(liveSportsEventCard);
            return;
        }
        EventItemModel liveSportsBoxModel = (EventItemModel) epoxyModel;
        // Calls super.g so g does not reapply every field; only the differences below are applied.
        super.g(liveSportsEventCard);
        LiveItemListener liveItemCallback = this.liveItemCallback;
        // Triggers only when nullness differs from the previous model. Replacing one non-null
        // value with another leaves the card unchanged.
        if ((liveItemCallback == null) != (liveSportsBoxModel.liveItemCallback == null)) {
            liveSportsEventCard.setLiveItemCallback(liveItemCallback);
        }
        LiveContent liveContent = this.liveContent;
        if ((liveContent == null) != (liveSportsBoxModel.liveContent == null)) {
            liveSportsEventCard.setData(liveContent);
        }
        q0_2 subTitleAttribute = this.sourceType;
        // Compared by value, so a new subtitle text is reapplied.
        if (subTitleAttribute != null ? !subTitleAttribute.equals(liveSportsBoxModel.sourceType) : liveSportsBoxModel.sourceType != null) {
            liveSportsEventCard.subtitle = sourceType.b(liveSportsEventCard.getContext());
        }
        FeedSection feedSection = this.feedRow;
        if ((feedSection == null) != (liveSportsBoxModel.feedRow == null)) {
            liveSportsEventCard.setFeedRow(feedSection);
        }
        ClickEvent clickEvent = this.liveClickEvent;
        if ((clickEvent == null) != (liveSportsBoxModel.liveClickEvent == null)) {
            liveSportsEventCard.setLiveClickEvent(clickEvent);
        }
    }

    @Override
    protected LiveSportsEventCard j(ViewGroup viewGroup) {
        LiveSportsEventCard liveSportsEventCard = new LiveSportsEventCard(viewGroup.getContext());
        // -2 means WRAP_CONTENT for both width and height.
        liveSportsEventCard.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return liveSportsEventCard;
    }

    public EventItemModel setLiveContent(LiveContent liveContent) {
        y();
        this.liveContent = liveContent;
        return this;
    }

    public EventItemModel setFeedRow(FeedSection feedSection) {
        y();
        this.feedRow = feedSection;
        return this;
    }

    @Override
    public void a(LiveSportsEventCard liveSportsEventCard, int i) {
        l0<EventItemModel, LiveSportsEventCard> listener = boundListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCard, i);
        }
        // Runs after the bound listener with the same position. The card's own bind() follows,
        // once all fields are set.
        I("The model was changed during the bind call.", i);
        liveSportsEventCard.bind();
    }

    public EventItemModel setLiveClickEvent(ClickEvent clickEvent) {
        y();
        this.liveClickEvent = clickEvent;
        return this;
    }

    public EventItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
        y();
        this.liveItemCallback = liveItemCallback;
        return this;
    }

    public EventItemModel setBoundListener(l0<EventItemModel, LiveSportsEventCard> listener) {
        y();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void B(float f, float f2, int i, int i2, LiveSportsEventCard liveSportsEventCard) {
        o0<EventItemModel, LiveSportsEventCard> listener = this.unboundListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCard, f, f2, i, i2);
        }
        // unboundListener receives the four values before super.B runs.
        super.B(f, f2, i, i2, liveSportsEventCard);
    }

    @Override
    public void C(int i, LiveSportsEventCard liveSportsEventCard) {
        p0<EventItemModel, LiveSportsEventCard> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCard, i);
        }
        super.C(i, liveSportsEventCard);
    }

    public EventItemModel setSourceType(@NonNull CharSequence charSequence) {
        y();
        // Set before the null check, so the bit remains set after a null argument throws.
        this.assignedAttributes.set(4);
        if (charSequence != null) {
            this.sourceType.a(charSequence);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    @Override
    public void H(LiveSportsEventCard liveSportsEventCard) {
        // The listener follows super.H here, the reverse of B and C.
        super.H(liveSportsEventCard);
        n0_2<EventItemModel, LiveSportsEventCard> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCard);
        }
    }

    @Override
    public void e(com.airbnb.epoxy.o_2 controller) {
        super.e(controller);
        f(controller);
        // Fails fast when no sourceType was ever given.
        if (!this.assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EventItemModel liveSportsBoxModel = (EventItemModel) obj;
        // Equality checks nullness for every field except sourceType, which is compared by equals.
        // Different non-null content with matching nullness counts as equal.
        if ((this.boundListener == null) != (liveSportsBoxModel.boundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (liveSportsBoxModel.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (liveSportsBoxModel.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (liveSportsBoxModel.unboundListener == null)) {
            return false;
        }
        if ((this.liveContent == null) != (liveSportsBoxModel.liveContent == null)) {
            return false;
        }
        if ((this.liveItemCallback == null) != (liveSportsBoxModel.liveItemCallback == null)) {
            return false;
        }
        if ((this.liveClickEvent == null) != (liveSportsBoxModel.liveClickEvent == null)) {
            return false;
        }
        if ((this.feedRow == null) != (liveSportsBoxModel.feedRow == null)) {
            return false;
        }
        q0_2 subTitleAttribute = this.sourceType;
        q0_2 subTitleAttribute2 = liveSportsBoxModel.sourceType;
        return subTitleAttribute == null ? subTitleAttribute2 == null : subTitleAttribute.equals(subTitleAttribute2);
    }

    public int hashCode() {
        // Folds eight 0-or-1 nullness flags with factor 31, to keep hashCode consistent with
        // equals. For example, super hash 0 with only feedRow set gives 31.
        int hashCode = ((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.liveContent != null ? 1 : 0)) * 31) + (this.liveItemCallback != null ? 1 : 0)) * 31) + (this.liveClickEvent != null ? 1 : 0)) * 31) + (this.feedRow != null ? 1 : 0)) * 31;
        q0_2 subTitleAttribute = this.sourceType;
        return hashCode + (subTitleAttribute != null ? subTitleAttribute.hashCode() : 0);
    }

    public String toString() {
        // The printed prefix is not the class name.
        return "EventItemViewModel_{data_LiveContent=" + this.liveContent + ", liveItemCallback_LiveItemCallback=" + this.liveItemCallback + ", liveClickEvent_TitleClickEvent=" + this.liveClickEvent + ", feedRow_FeedRow=" + this.feedRow + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    @Override
    public void b(com.airbnb.epoxy.w_2 holder, LiveSportsEventCard liveSportsEventCard, int i) {
        I("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public EventItemModel q() {
        super.q();
        return this;
    }


    @Override
    public EventItemModel s(long j) {
        super.s(j);
        return this;
    }


    @Override
    public EventItemModel t(@Nullable CharSequence charSequence) {
        super.t(charSequence);
        return this;
    }


    @Override
    public EventItemModel E(boolean z) {
        super.E(z);
        return this;
    }

    @Override
    @LayoutRes
    protected int k() {
        // The view is created in j, so requesting a layout id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int o() {
        return 0;
    }

    @Override
    public int n(int i, int i2, int i3) {
        return i;
    }
}
