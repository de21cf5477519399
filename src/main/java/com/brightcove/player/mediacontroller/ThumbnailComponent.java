/*
 * Puts a thumbnail-preview seek bar into a media controller and gives it thumbnail data each time
 * a video is set. setupPreviewThumbnailController must be called first. It builds the controller,
 * binds its seek bar to the preview loader and registers listeners. Each didSetVideo event then
 * selects a preview thumbnail format and emits it. The loader is then filled either with the empty
 * document on a new thread or with the result of a background load task. Configuration changes and
 * controller restores rebind the same controller. The loader, format selector and document creator
 * are replaceable. A replaced loader reaches an already bound view at once, while the other two
 * apply from the next video load.
 */
package com.brightcove.player.mediacontroller;

import com.telvilia.mobile.play.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Handle events for showing thumbnail preview images during seek operation.
 *
 * @see #setupPreviewThumbnailController()
 */
@Emits(events = {
        "thumbnailFormatSelected",
        "seekControllerConfiguration"
})
@ListensFor(events = {
        "didSetVideo",
        "configurationChanged",
        "restoreDefaultMediaController"
})
@Instrumented
public final class ThumbnailComponent extends AbstractComponent {

    // Millisecond values: 3 seconds gives 3000 and 1 second gives 1000. They are only emitted by
    // setupTelevisionMode.
    private static final int DEFAULT_TV_SEEK_TIME = (int) TimeUnit.SECONDS.toMillis(3);
    private static final int DEFAULT_TV_ON_HOLD_WAIT_TIME = (int) TimeUnit.SECONDS.toMillis(1);
    // Already in milliseconds, so no conversion is needed.
    private static final int DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME = 100;
    // Emitted as the seekPercentage property in TV mode.
    private static final int DEFAULT_TV_SEEK_PERCENTAGE = 1;

    @NonNull
    private final BaseVideoView mBaseVideoView;
    // Set in the constructor and read on every video load, so replacing it changes only later
    // loads.
    @NonNull
    private PreviewThumbnailFormatSelector mPreviewThumbnailFormatSelector;
    // Null until setPreviewThumbnailController first runs. After that it holds the seek bar of the
    // last controller that was bound.
    @Nullable private PreviewThumbnailView mPreviewThumbnailView;
    // Receives each thumbnail document and is shared with the bound view.
    @NonNull private PreviewLoader mPreviewLoader;
    @NonNull private ThumbnailDocumentCreator mThumbnailDocumentCreator;

    /**
     * ThumbnailComponent constructor.
     */
    public ThumbnailComponent(@NonNull BaseVideoView baseVideoView) {
        super(baseVideoView.getEventEmitter(), ThumbnailComponent.class);
        mBaseVideoView = baseVideoView;
        // The default loader and format selector are both built from the video view's context.
        mPreviewLoader = DefaultPreviewLoader.createDefault(mBaseVideoView.getContext());
        mPreviewThumbnailFormatSelector =
                ScreenSizeThumbnailFormatSelector.create(mBaseVideoView.getContext());
        mThumbnailDocumentCreator = new DefaultThumbnailDocumentCreator();
    }

    private void emitThumbnailFormatSelected(
            @NonNull PreviewThumbnailFormat previewThumbnailFormat) {
        // The selected format travels under this key in the event properties.
        Map<String, Object> properties = new HashMap<>();
        properties.put("previewThumbnailFormatSelector", previewThumbnailFormat);
        getEventEmitter().emit("thumbnailFormatSelected", properties);
    }

    private void loadPreviewThumbnails(@NonNull Video video) {
        // Fails with a NullPointerException carrying this message if given null. The didSetVideo
        // listener already filters out null videos.
        Objects.requireNonNull(video, "Video cannot be null");
        // The selector chooses one format from the video's preview thumbnail sources.
        PreviewThumbnailFormat previewThumbnailFormat = mPreviewThumbnailFormatSelector
                .select(video.getPreviewThumbnailSources());
        // Emitted before any loading starts, so listeners learn the chosen format even when it is
        // EMPTY.
        emitThumbnailFormatSelected(previewThumbnailFormat);
        // When the format is EMPTY, no load task runs. The loader is still given a document,
        // ThumbnailDocument.EMPTY, set on a new thread instead of the calling one.
        if (previewThumbnailFormat == PreviewThumbnailFormat.EMPTY) {
            new Thread(() -> mPreviewLoader.setThumbnailDocument(ThumbnailDocument.EMPTY)).start();
        } else {
            // The task uses the creator current at this moment and hands its finished document to
            // the loader through the callback. The selected format is passed as the task argument.
            AsyncTaskInstrumentation.execute(
                    new LoadPreviewThumbnailTask(mThumbnailDocumentCreator,
                            thumbnailDocument -> mPreviewLoader.setThumbnailDocument(thumbnailDocument)),
                    previewThumbnailFormat);
        }
        // Checked on every video load, so in TV mode the seek configuration is emitted again for
        // each new video.
        if (BrightcoveMediaController.checkTvMode(mBaseVideoView.getContext())) {
            setupTelevisionMode();
        }
    }

    private void setPreviewThumbnailController(BrightcoveMediaController brightcoveMediaController) {
        // Resets the previously bound view, if any, before another seek bar is bound.
        if (mPreviewThumbnailView != null) {
            mPreviewThumbnailView.reset();
        }
        // find the seekbar inside the controller
        BrightcoveSeekBar brightcoveSeekBar = brightcoveMediaController.getBrightcoveSeekBar();
        // Only seek bars that implement PreviewThumbnailView are accepted. For any other seek bar
        // this throws, and the field keeps the old view that was just reset.
        if (brightcoveSeekBar instanceof PreviewThumbnailView) {
            mPreviewThumbnailView = (PreviewThumbnailView) brightcoveSeekBar;
        } else {
            throw new IllegalStateException(
                    "Brightcove controller does not support thumbnail scrubbing");
        }
        // The view gets the current loader first. Its preview frame is then attached to the video
        // view and the controller's control bar.
        mPreviewThumbnailView.setPreviewLoader(mPreviewLoader);
        mPreviewThumbnailView.attachPreviewFrameLayout(mBaseVideoView,
                brightcoveMediaController.getBrightcoveControlBar());
    }

    /**
     * Set a PreviewLoader implementation to use for loading thumbnail bitmaps.
     */
    public void setPreviewLoader(@NonNull PreviewLoader previewLoader) {
        Objects.requireNonNull(previewLoader, "PreviewLoader cannot be null");
        // A bound view is updated at once, so the next document goes to the new loader.
        mPreviewLoader = previewLoader;
        if (mPreviewThumbnailView != null) {
            mPreviewThumbnailView.setPreviewLoader(mPreviewLoader);
        }
    }

    /**
     * Set a PreviewThumbnailFormat selector. If not set, use default format selector.
     */
    public void setThumbnailFormatSelector(
            @NonNull PreviewThumbnailFormatSelector previewThumbnailFormatSelector) {
        Objects.requireNonNull(previewThumbnailFormatSelector,
                "PreviewThumbnailFormatSelector cannot be null");
        // Stored only; the next loadPreviewThumbnails call uses it.
        mPreviewThumbnailFormatSelector = previewThumbnailFormatSelector;
    }

    /**
     * Enables display of thumbnail preview images while scrubbing the video's timeline.
     *
     * <p>Creates a <code>BrightcoveMediaController</code> with the
     * <code>media_controller_with_preview</code> layout and loads the video's preview
     * thumbnails whenever a video is set.</p>
     */
    public void setupPreviewThumbnailController() {
        // The controller is created once here and captured by the listeners below, so later events
        // rebind this same instance.
        final BrightcoveMediaController brightcoveMediaController = new BrightcoveMediaController(mBaseVideoView,
                R.layout.media_controller_with_preview);
        // Binding happens before the listeners are added, so an unsupported seek bar throws here
        // and no listener is registered.
        setPreviewThumbnailController(brightcoveMediaController);
        addListener("didSetVideo", event -> {
            Video video = event.getProperty("video", Video.class);
            // didSetVideo events without a video property are ignored.
            if (video != null) {
                loadPreviewThumbnails(video);
            }
        });
        // Configuration changes and controller restores both reset the view and bind and attach it
        // again.
        addListener("configurationChanged", event -> setPreviewThumbnailController(brightcoveMediaController));
        addListener("restoreDefaultMediaController", event -> setPreviewThumbnailController(brightcoveMediaController));
    }

    @VisibleForTesting
    void setupTelevisionMode() {
        // The values go out as boxed Integer and Boolean entries of the
        // seekControllerConfiguration event.
        Map<String, Object> seekProps = new HashMap<>();
        seekProps.put("seekDefault", DEFAULT_TV_SEEK_TIME);
        seekProps.put("seekDefaultLong", DEFAULT_TV_SEEK_TIME);
        seekProps.put("seekRelativeEabled", true);
        seekProps.put("seekPercentage", DEFAULT_TV_SEEK_PERCENTAGE);
        seekProps.put("seekOnHoldWaitTime", DEFAULT_TV_ON_HOLD_WAIT_TIME);
        seekProps.put("seekOnHoldUpdateFreq", DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME);
        getEventEmitter().emit("seekControllerConfiguration", seekProps);
    }

    /**
     * Return the PreviewLoader object.
     *
     * <p>You can use this PreviewLoader to set the thumbnails that will be used
     * to generate previews in the PreviewThumbnailView.</p>
     *
     * @return PreviewLoader object.
     */
    @NonNull
    public PreviewLoader getPreviewLoader() {
        return mPreviewLoader;
    }

    @NonNull
    public ThumbnailDocumentCreator getThumbnailDocumentCreator() {
        return mThumbnailDocumentCreator;
    }

    /**
     * Sets the ThumbnailDocumentCreator to be used during thumbnail preview loading.
     * If not set, use default implementation.
     *
     * @param thumbnailDocumentCreator ThumbnailDocumentCreator to use.
     */
    public void setThumbnailDocumentCreator(@NonNull ThumbnailDocumentCreator thumbnailDocumentCreator) {
        Objects.requireNonNull(thumbnailDocumentCreator, "ThumbnailDocumentCreator cannot be null");
        // Only loads started after this call use the new creator. A task already running keeps the
        // one it was given.
        mThumbnailDocumentCreator = thumbnailDocumentCreator;
    }
}
