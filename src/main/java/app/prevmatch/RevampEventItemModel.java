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
 * Epoxy model whose LiveSportsEventCardView is built in code, not from a layout. sourceType is the
 * only required attribute.
 */
public class RevampEventItemModel extends com.airbnb.epoxy.t_2<LiveSportsEventCardView>
        implements com.airbnb.epoxy.z_2<LiveSportsEventCardView> {

    /**
     * Only bit 4 is ever used. It marks that setSourceType was called.
     */
    private final BitSet assignedAttributes = new BitSet(5);
    private l0<RevampEventItemModel, LiveSportsEventCardView> boundListener;
    private n0_2<RevampEventItemModel, LiveSportsEventCardView> visibilityStateListener;
    private p0<RevampEventItemModel, LiveSportsEventCardView> visibilityChangedListener;
    private o0<RevampEventItemModel, LiveSportsEventCardView> unboundListener;

    private LiveContent liveContent;

    private LiveItemListener liveItemCallback;

    private ClickEvent liveClickEvent;

    private FeedSection feedRow;

    /**
     * Starts as an empty q0_2, but that default does not count as assigned for the check in e.
     */
    private q0_2 sourceType = new q0_2();

    @Override
    public void g(LiveSportsEventCardView liveSportsEventCardView) {
        super.g(liveSportsEventCardView);
        liveSportsEventCardView.setLiveItemCallback(liveItemCallback);
        liveSportsEventCardView.setData(liveContent);
        // The subtitle is resolved against the view's own context on every full bind.
        liveSportsEventCardView.subtitle = sourceType.b(liveSportsEventCardView.getContext());
        liveSportsEventCardView.setFeedRow(feedRow);
        liveSportsEventCardView.setLiveClickEvent(liveClickEvent);
    }

    @Override
    public void h(LiveSportsEventCardView liveSportsEventCardView, com.airbnb.epoxy.t_2 epoxyModel) {
        // A model of another type gives nothing to diff against, so fall back to a full bind.
        if (!(epoxyModel instanceof RevampEventItemModel)) {
            g(liveSportsEventCardView);
            return;
        }
        RevampEventItemModel liveSportsBoxModel = (RevampEventItemModel) epoxyModel;
        // This calls super.g rather than g, so only the fields that differ below are pushed to the
        // view.
        super.g(liveSportsEventCardView);
        LiveItemListener liveItemCallback = this.liveItemCallback;
        // Only a switch between null and non-null triggers a set. A different non-null value with
        // the same nullness leaves the view as it was.
        if ((liveItemCallback == null) != (liveSportsBoxModel.liveItemCallback == null)) {
            liveSportsEventCardView.setLiveItemCallback(liveItemCallback);
        }
        LiveContent liveContent = this.liveContent;
        if ((liveContent == null) != (liveSportsBoxModel.liveContent == null)) {
            liveSportsEventCardView.setData(liveContent);
        }
        q0_2 subTitleAttribute = this.sourceType;
        // sourceType is the only attribute compared by value, so any change of text rebinds the
        // subtitle.
        if (subTitleAttribute != null ? !subTitleAttribute.equals(liveSportsBoxModel.sourceType) : liveSportsBoxModel.sourceType != null) {
            liveSportsEventCardView.subtitle = sourceType.b(liveSportsEventCardView.getContext());
        }
        FeedSection feedSection = this.feedRow;
        if ((feedSection == null) != (liveSportsBoxModel.feedRow == null)) {
            liveSportsEventCardView.setFeedRow(feedSection);
        }
        ClickEvent clickEvent = this.liveClickEvent;
        if ((clickEvent == null) != (liveSportsBoxModel.liveClickEvent == null)) {
            liveSportsEventCardView.setLiveClickEvent(clickEvent);
        }
    }

    @Override
    protected LiveSportsEventCardView j(ViewGroup viewGroup) {
        LiveSportsEventCardView liveSportsEventCardView = new LiveSportsEventCardView(viewGroup.getContext());
        // -2 is WRAP_CONTENT, so the card sizes itself in both directions.
        liveSportsEventCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return liveSportsEventCardView;
    }

    public RevampEventItemModel setLiveContent(LiveContent liveContent) {
        y();
        this.liveContent = liveContent;
        return this;
    }

    public RevampEventItemModel setFeedRow(FeedSection feedSection) {
        y();
        this.feedRow = feedSection;
        return this;
    }

    @Override
    public void a(LiveSportsEventCardView liveSportsEventCardView, int i) {
        l0<RevampEventItemModel, LiveSportsEventCardView> listener = boundListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCardView, i);
        }
        I("The model was changed during the bind call.", i);
        liveSportsEventCardView.bind();
    }

    public RevampEventItemModel setLiveClickEvent(ClickEvent clickEvent) {
        y();
        this.liveClickEvent = clickEvent;
        return this;
    }

    public RevampEventItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
        y();
        this.liveItemCallback = liveItemCallback;
        return this;
    }

    public RevampEventItemModel setBoundListener(l0<RevampEventItemModel, LiveSportsEventCardView> listener) {
        y();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void B(float f, float f2, int i, int i2, LiveSportsEventCardView liveSportsEventCardView) {
        o0<RevampEventItemModel, LiveSportsEventCardView> listener = this.unboundListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCardView, f, f2, i, i2);
        }
        // unboundListener is invoked with all four values before super.B, not after.
        super.B(f, f2, i, i2, liveSportsEventCardView);
    }

    @Override
    public void C(int i, LiveSportsEventCardView liveSportsEventCardView) {
        p0<RevampEventItemModel, LiveSportsEventCardView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCardView, i);
        }
        super.C(i, liveSportsEventCardView);
    }

    /**
     * Bit 4 is set before the null check, so it stays set even when a null argument throws.
     */
    public RevampEventItemModel setSourceType(@NonNull CharSequence charSequence) {
        y();
        this.assignedAttributes.set(4);
        if (charSequence != null) {
            this.sourceType.a(charSequence);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    @Override
    @LayoutRes
    protected int k() {
        // Views come from j, so asking for a layout id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void H(LiveSportsEventCardView liveSportsEventCardView) {
        // Unlike B and C, the listener here runs after the superclass call.
        super.H(liveSportsEventCardView);
        n0_2<RevampEventItemModel, LiveSportsEventCardView> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.a(this, liveSportsEventCardView);
        }
    }

    @Override
    public void e(com.airbnb.epoxy.o_2 epoxyController) {
        super.e(epoxyController);
        f(epoxyController);
        // Throws when setSourceType was never called on this model.
        if (!this.assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RevampEventItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RevampEventItemModel liveSportsBoxModel = (RevampEventItemModel) obj;
        // Listeners, content, callback, click event and feed row count only by nullness;
        // sourceType counts by value. Two models with different non-null LiveContent compare
        // equal.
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
        // This matches equals: each nullness flag adds 0 or 1 and is folded in with factor 31.
        // With a super hash of 0 and only liveContent set, this gives 31^4 = 923521 before the
        // sourceType hash is added.
        int hashCode = ((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.liveContent != null ? 1 : 0)) * 31) + (this.liveItemCallback != null ? 1 : 0)) * 31) + (this.liveClickEvent != null ? 1 : 0)) * 31) + (this.feedRow != null ? 1 : 0)) * 31;
        q0_2 subTitleAttribute = this.sourceType;
        return hashCode + (subTitleAttribute != null ? subTitleAttribute.hashCode() : 0);
    }

    public String toString() {
        // The printed prefix differs from the class name.
        return "RevampEventItemViewModel_{data_LiveContent=" + this.liveContent + ", liveItemCallback_LiveItemCallback=" + this.liveItemCallback + ", liveClickEvent_TitleClickEvent=" + this.liveClickEvent + ", feedRow_FeedRow=" + this.feedRow + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    @Override
    protected int o() {
        return 0;
    }

    @Override
    public void b(com.airbnb.epoxy.w_2 holder, LiveSportsEventCardView liveSportsEventCardView, int i) {
        I("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public RevampEventItemModel q() {
        super.q();
        return this;
    }

    @Override
    public RevampEventItemModel s(long j) {
        super.s(j);
        return this;
    }

    @Override
    public RevampEventItemModel t(@Nullable CharSequence charSequence) {
        super.t(charSequence);
        return this;
    }

    @Override
    public RevampEventItemModel E(boolean z) {
        super.E(z);
        return this;
    }

    @Override
    public int n(int i, int i2, int i3) {
        return i;
    }
}
