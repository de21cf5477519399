/*
 * Holds the data for one live sports event card in an Epoxy list and pushes it onto a
 * LiveSportsEventCard built in code. Setters store each value after calling onMutation and return
 * the model for chaining. Epoxy then calls handlePreBind, one of the bind methods, and
 * handlePostBind, which ends with the card's own bind(). equals and hashCode see only whether each
 * object field is null, plus the sourceType text, and Epoxy's diffing relies on them.
 */
package app.prevmatch;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content3.ClickEvent;
import app.content3.LiveItemListener;
import app.model.FeedSection;
import app.model.LiveContent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for a LiveSportsEventCard created in code. sourceType must be set before the model
 * is added, or addTo throws.
 */
public class EventItemModel extends EpoxyModel<LiveSportsEventCard> implements GeneratedModel<LiveSportsEventCard> {
    /**
     * Only bit 4 is used: setSourceType sets it, and addTo throws while it is still clear.
     */
    private final BitSet assignedAttributes = new BitSet(5);
    /**
     * Set by setBoundListener; handlePostBind calls it before the card's own bind().
     */
    private OnModelBoundListener<EventItemModel, LiveSportsEventCard> boundListener;
    private OnModelUnboundListener<EventItemModel, LiveSportsEventCard> visibilityStateListener;
    private OnModelVisibilityStateChangedListener<EventItemModel, LiveSportsEventCard> visibilityChangedListener;
    private OnModelVisibilityChangedListener<EventItemModel, LiveSportsEventCard> unboundListener;
    private LiveContent liveContent = null;
    private LiveItemListener liveItemCallback = null;
    private ClickEvent liveClickEvent = null;
    private FeedSection feedRow = null;
    /**
     * Filled in place by setSourceType; the empty default alone leaves bit 4 clear.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    /**
     * Full bind, used on first bind or when the previous model is of another type: every field
     * goes to the card, with sourceType turned into text using the card's context.
     */
    @Override
    public void bind(LiveSportsEventCard liveSportsEventCard) {
        super.bind(liveSportsEventCard);
        liveSportsEventCard.setLiveItemCallback(liveItemCallback);
        liveSportsEventCard.setData(liveContent);
        liveSportsEventCard.titleText = sourceType.toString(liveSportsEventCard.getContext());
        liveSportsEventCard.setFeedRow(feedRow);
        liveSportsEventCard.setLiveClickEvent(liveClickEvent);
    }

    /**
     * Diff bind against the model last bound to this view. Object fields are pushed only when they
     * are null in one model and non-null in the other; if both hold a non-null liveContent,
     * setData is not called again. sourceType alone is compared by value.
     */
    @Override
    public void bind(LiveSportsEventCard liveSportsEventCard, EpoxyModel epoxyModel) {
        // A null previous model also fails instanceof and gets the full bind.
        if (!(epoxyModel instanceof EventItemModel)) {
            bind(liveSportsEventCard);
            return;
        }
        EventItemModel liveSportsBoxModel = (EventItemModel) epoxyModel;
        // Calls super.bind so bind(view) does not reapply every field; only the differences below are applied.
        super.bind(liveSportsEventCard);
        LiveItemListener liveItemCallback = this.liveItemCallback;
        if ((liveItemCallback == null) != (liveSportsBoxModel.liveItemCallback == null)) {
            liveSportsEventCard.setLiveItemCallback(liveItemCallback);
        }
        LiveContent liveContent = this.liveContent;
        if ((liveContent == null) != (liveSportsBoxModel.liveContent == null)) {
            liveSportsEventCard.setData(liveContent);
        }
        StringAttributeData subTitleAttribute = this.sourceType;
        // sourceType uses equals, so new text replaces titleText even when both models hold a
        // value.
        if (subTitleAttribute != null ? !subTitleAttribute.equals(liveSportsBoxModel.sourceType) : liveSportsBoxModel.sourceType != null) {
            liveSportsEventCard.titleText = sourceType.toString(liveSportsEventCard.getContext());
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

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card wraps its content in width and
     * height.
     */
    @Override
    public LiveSportsEventCard buildView(ViewGroup viewGroup) {
        LiveSportsEventCard liveSportsEventCard = new LiveSportsEventCard(viewGroup.getContext());
        liveSportsEventCard.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return liveSportsEventCard;
    }

    /**
     * Every setter calls onMutation before writing, letting Epoxy reject changes made after the
     * model was added.
     */
    public EventItemModel setLiveContent(LiveContent liveContent) {
        onMutation();
        this.liveContent = liveContent;
        return this;
    }

    public EventItemModel setFeedRow(FeedSection feedSection) {
        onMutation();
        this.feedRow = feedSection;
        return this;
    }

    /**
     * Order matters: the listener sees the card with all fields set, the check then catches any
     * model change made during bind or by the listener, and the card's bind() runs last.
     */
    @Override
    public void handlePostBind(LiveSportsEventCard liveSportsEventCard, int i) {
        OnModelBoundListener<EventItemModel, LiveSportsEventCard> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, liveSportsEventCard, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        liveSportsEventCard.bind();
    }

    public EventItemModel setLiveClickEvent(ClickEvent clickEvent) {
        onMutation();
        this.liveClickEvent = clickEvent;
        return this;
    }

    public EventItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
        onMutation();
        this.liveItemCallback = liveItemCallback;
        return this;
    }

    public EventItemModel setBoundListener(OnModelBoundListener<EventItemModel, LiveSportsEventCard> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, LiveSportsEventCard liveSportsEventCard) {
        OnModelVisibilityChangedListener<EventItemModel, LiveSportsEventCard> listener = this.unboundListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, liveSportsEventCard, f, f2, i, i2);
        }
        // unboundListener receives the four values before super.onVisibilityChanged runs.
        super.onVisibilityChanged(f, f2, i, i2, liveSportsEventCard);
    }

    /**
     * The state int from Epoxy goes to visibilityChangedListener before the superclass sees it.
     */
    @Override
    public void onVisibilityStateChanged(int i, LiveSportsEventCard liveSportsEventCard) {
        OnModelVisibilityStateChangedListener<EventItemModel, LiveSportsEventCard> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, liveSportsEventCard, i);
        }
        super.onVisibilityStateChanged(i, liveSportsEventCard);
    }

    public EventItemModel setSourceType(@NonNull CharSequence charSequence) {
        onMutation();
        this.assignedAttributes.set(4);
        if (charSequence != null) {
            // Writes into the existing StringAttributeData, so the field itself is never replaced.
            this.sourceType.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    @Override
    public void unbind(LiveSportsEventCard liveSportsEventCard) {
        // The listener follows super.unbind here, the reverse of onVisibilityChanged and onVisibilityStateChanged.
        super.unbind(liveSportsEventCard);
        OnModelUnboundListener<EventItemModel, LiveSportsEventCard> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onModelUnbound(this, liveSportsEventCard);
        }
    }

    /**
     * Records the model with the controller and for debug validation before checking that
     * sourceType was set.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    /**
     * After super.equals agrees, the eight listener and data fields count only as null or
     * non-null, and sourceType by equals, so two models with different non-null liveContent
     * objects and matching sourceType text are equal.
     */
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
        StringAttributeData subTitleAttribute = this.sourceType;
        StringAttributeData subTitleAttribute2 = liveSportsBoxModel.sourceType;
        return subTitleAttribute == null ? subTitleAttribute2 == null : subTitleAttribute.equals(subTitleAttribute2);
    }

    /**
     * Follows equals: each of the eight fields adds 1 or 0, multiplied by 31 at each step, and
     * sourceType's hash is added last. Two models differing only in feedRow nullness hash 31
     * apart; for liveClickEvent the gap is 31 × 31 = 961.
     */
    public int hashCode() {
        int hashCode = ((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.liveContent != null ? 1 : 0)) * 31) + (this.liveItemCallback != null ? 1 : 0)) * 31) + (this.liveClickEvent != null ? 1 : 0)) * 31) + (this.feedRow != null ? 1 : 0)) * 31;
        StringAttributeData subTitleAttribute = this.sourceType;
        return hashCode + (subTitleAttribute != null ? subTitleAttribute.hashCode() : 0);
    }

    public String toString() {
        return "EventItemViewModel_{data_LiveContent=" + this.liveContent + ", liveItemCallback_LiveItemCallback=" + this.liveItemCallback + ", liveClickEvent_TitleClickEvent=" + this.liveClickEvent + ", feedRow_FeedRow=" + this.feedRow + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    /**
     * Runs before bind; against the state recorded by addWithDebugValidation, it throws with this
     * message if the model changed after being added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LiveSportsEventCard liveSportsEventCard, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * hide, id and show here only narrow the return type so calls chain with the setters.
     */
    @Override
    public EventItemModel hide() {
        super.hide();
        return this;
    }


    @Override
    public EventItemModel id(long j) {
        super.id(j);
        return this;
    }


    @Override
    public EventItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }


    @Override
    public EventItemModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is created in buildView, so requesting a layout id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns 0, as there is no layout resource to report.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Returns the first argument, the total span count Epoxy passes in, so the card fills a whole
     * row.
     */
    @Override
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }
}
