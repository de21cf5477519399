/*
 * Describes one live sports event card for an Epoxy list and binds it to a LiveSportsEventCardView
 * that buildView creates in code. Callers chain setters that store the live content, item
 * callback, click event, feed row and source-type text, and addTo refuses the model unless
 * setSourceType was called. At bind time handlePreBind checks the model is unchanged, bind writes
 * the fields onto the view in full or as a diff against the previous model, and handlePostBind
 * notifies the bound listener and then calls bindSportsEvent on the view. equals and hashCode,
 * which Epoxy uses for diffing, compare object fields by nullness and sourceType by value.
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

public class RevampEventItemModel extends EpoxyModel<LiveSportsEventCardView>
        implements GeneratedModel<LiveSportsEventCardView> {

    /**
     * A flag set in which bit 4 alone records that setSourceType ran; addTo reads it.
     */
    private final BitSet assignedAttributes = new BitSet(5);
    /**
     * The only listener with a setter here; called from handlePostBind.
     */
    private OnModelBoundListener<RevampEventItemModel, LiveSportsEventCardView> boundListener;
    /**
     * Invoked from unbind once super.unbind has finished.
     */
    private OnModelUnboundListener<RevampEventItemModel, LiveSportsEventCardView> visibilityStateListener;
    /**
     * Invoked from onVisibilityStateChanged ahead of the superclass.
     */
    private OnModelVisibilityStateChangedListener<RevampEventItemModel, LiveSportsEventCardView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<RevampEventItemModel, LiveSportsEventCardView> unboundListener;

    /**
     * Passed to setData; for equality and diffing only its nullness counts.
     */
    private LiveContent liveContent;

    /**
     * Handed to setLiveItemCallback on the view.
     */
    private LiveItemListener liveItemCallback;

    private ClickEvent liveClickEvent;

    private FeedSection feedRow;

    /**
     * Starts as an empty StringAttributeData, but that default does not count as assigned for the check in addTo.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    /**
     * Pushes every field onto the view; the subtitle text is resolved with the view's own context.
     */
    @Override
    public void bind(LiveSportsEventCardView liveSportsEventCardView) {
        super.bind(liveSportsEventCardView);
        liveSportsEventCardView.setLiveItemCallback(liveItemCallback);
        liveSportsEventCardView.setData(liveContent);
        // subtitle is set as a plain field rather than through a setter.
        liveSportsEventCardView.subtitle = sourceType.toString(liveSportsEventCardView.getContext());
        liveSportsEventCardView.setFeedRow(feedRow);
        liveSportsEventCardView.setLiveClickEvent(liveClickEvent);
    }

    /**
     * Called with the model previously bound to this view. For a different model type, or null, it
     * binds in full. Otherwise liveItemCallback, liveContent, feedRow and liveClickEvent are
     * pushed only when their nullness differs between the two models, so swapping one non-null
     * LiveContent for another leaves setData uncalled here.
     */
    @Override
    public void bind(LiveSportsEventCardView liveSportsEventCardView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof RevampEventItemModel)) {
            bind(liveSportsEventCardView);
            return;
        }
        RevampEventItemModel liveSportsBoxModel = (RevampEventItemModel) epoxyModel;
        // This calls super.bind rather than bind(view), so only the fields that differ below are pushed to the
        // view.
        super.bind(liveSportsEventCardView);
        LiveItemListener liveItemCallback = this.liveItemCallback;
        if ((liveItemCallback == null) != (liveSportsBoxModel.liveItemCallback == null)) {
            liveSportsEventCardView.setLiveItemCallback(liveItemCallback);
        }
        LiveContent liveContent = this.liveContent;
        if ((liveContent == null) != (liveSportsBoxModel.liveContent == null)) {
            liveSportsEventCardView.setData(liveContent);
        }
        StringAttributeData subTitleAttribute = this.sourceType;
        // sourceType is checked with equals, so a text change re-sets subtitle while both models
        // have one.
        if (subTitleAttribute != null ? !subTitleAttribute.equals(liveSportsBoxModel.sourceType) : liveSportsBoxModel.sourceType != null) {
            liveSportsEventCardView.subtitle = sourceType.toString(liveSportsEventCardView.getContext());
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

    /**
     * The -2 width and height are ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    @Override
    public LiveSportsEventCardView buildView(ViewGroup viewGroup) {
        LiveSportsEventCardView liveSportsEventCardView = new LiveSportsEventCardView(viewGroup.getContext());
        liveSportsEventCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return liveSportsEventCardView;
    }

    /**
     * onMutation runs before the write in each setter so Epoxy can flag changes to a model already
     * added.
     */
    public RevampEventItemModel setLiveContent(LiveContent liveContent) {
        onMutation();
        this.liveContent = liveContent;
        return this;
    }

    public RevampEventItemModel setFeedRow(FeedSection feedSection) {
        onMutation();
        this.feedRow = feedSection;
        return this;
    }

    /**
     * After bind has written the fields, the bound listener runs, then the state check catches any
     * model change made meanwhile, and bindSportsEvent is called last with every field in place.
     */
    @Override
    public void handlePostBind(LiveSportsEventCardView liveSportsEventCardView, int i) {
        OnModelBoundListener<RevampEventItemModel, LiveSportsEventCardView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, liveSportsEventCardView, i);
        }
        // Throws if the listener or bind changed the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        liveSportsEventCardView.bindSportsEvent();
    }

    public RevampEventItemModel setLiveClickEvent(ClickEvent clickEvent) {
        onMutation();
        this.liveClickEvent = clickEvent;
        return this;
    }

    public RevampEventItemModel setLiveItemCallback(LiveItemListener liveItemCallback) {
        onMutation();
        this.liveItemCallback = liveItemCallback;
        return this;
    }

    public RevampEventItemModel setBoundListener(OnModelBoundListener<RevampEventItemModel, LiveSportsEventCardView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, LiveSportsEventCardView liveSportsEventCardView) {
        OnModelVisibilityChangedListener<RevampEventItemModel, LiveSportsEventCardView> listener = this.unboundListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, liveSportsEventCardView, f, f2, i, i2);
        }
        // unboundListener is invoked with all four values before super.onVisibilityChanged, not after.
        super.onVisibilityChanged(f, f2, i, i2, liveSportsEventCardView);
    }

    /**
     * Passes Epoxy's visibility state to visibilityChangedListener first, then to the superclass.
     */
    @Override
    public void onVisibilityStateChanged(int i, LiveSportsEventCardView liveSportsEventCardView) {
        OnModelVisibilityStateChangedListener<RevampEventItemModel, LiveSportsEventCardView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, liveSportsEventCardView, i);
        }
        super.onVisibilityStateChanged(i, liveSportsEventCardView);
    }

    public RevampEventItemModel setSourceType(@NonNull CharSequence charSequence) {
        onMutation();
        this.assignedAttributes.set(4);
        if (charSequence != null) {
            // Updates the existing StringAttributeData rather than assigning a new one.
            this.sourceType.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so asking for a layout id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void unbind(LiveSportsEventCardView liveSportsEventCardView) {
        // Unlike onVisibilityChanged and onVisibilityStateChanged, the listener here runs after the superclass call.
        super.unbind(liveSportsEventCardView);
        OnModelUnboundListener<RevampEventItemModel, LiveSportsEventCardView> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onModelUnbound(this, liveSportsEventCardView);
        }
    }

    /**
     * Passes the model to the controller and records it for debug validation, then requires that
     * setSourceType was called.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    /**
     * super.equals must agree first; then the eight listener and data fields must match in
     * nullness and sourceType in value. Two models with different non-null feedRow objects are
     * therefore equal if all else matches.
     */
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
     * Each of the eight fields adds 1 when non-null, with a multiply by 31 per step, and
     * sourceType's hash comes last. Differing only in unboundListener nullness, which is
     * multiplied by 31 five times, changes the hash by 31^5 = 28629151.
     */
    public int hashCode() {
        int hashCode = ((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.liveContent != null ? 1 : 0)) * 31) + (this.liveItemCallback != null ? 1 : 0)) * 31) + (this.liveClickEvent != null ? 1 : 0)) * 31) + (this.feedRow != null ? 1 : 0)) * 31;
        StringAttributeData subTitleAttribute = this.sourceType;
        return hashCode + (subTitleAttribute != null ? subTitleAttribute.hashCode() : 0);
    }

    /**
     * Prints the data fields and sourceType followed by the superclass text; listener fields are
     * left out.
     */
    public String toString() {
        return "RevampEventItemViewModel_{data_LiveContent=" + this.liveContent + ", liveItemCallback_LiveItemCallback=" + this.liveItemCallback + ", liveClickEvent_TitleClickEvent=" + this.liveClickEvent + ", feedRow_FeedRow=" + this.feedRow + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    /**
     * Returns 0; the model has no layout resource, and getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Checked before binding: throws with this message if the model changed since
     * addWithDebugValidation recorded it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LiveSportsEventCardView liveSportsEventCardView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * These four overrides only return this model's type so they chain with the setters.
     */
    @Override
    public RevampEventItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RevampEventItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public RevampEventItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RevampEventItemModel show(boolean z) {
        super.show(z);
        return this;
    }

    /**
     * Always returns the total span count, the first value Epoxy passes, so the card spans a full
     * grid row.
     */
    @Override
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }
}
