/*
 * Converts a parsed WebVTT document into a thumbnail document. Each caption becomes a
 * TimedThumbnail whose URI is parsed from the caption text and whose range is the caption's begin
 * and end time. The resulting list, in caption order, goes to the ThumbnailDocumentCreator given
 * at construction. Two nested mappers split the work: a list mapper loops over the captions and
 * passes each one to a single-caption mapper.
 */
package com.brightcove.player.mediacontroller;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.brightcove.player.captioning.BrightcoveClosedCaption;
import com.brightcove.player.model.WebVTTDocument;
import com.brightcove.player.util.Objects;
import com.brightcove.player.util.functional.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Map a WebVTTDocument to a ThumbnailDocument using a ThumbnailDocumentCreator.
 */
final class WebVTTMapper implements Function<WebVTTDocument, ThumbnailDocument> {
    /**
     * Decides how the list of timed thumbnails becomes a document.
     */
    @NonNull private final ThumbnailDocumentCreator mThumbnailDocumentCreator;
    @NonNull private final BrightcoveClosedCaptionListMapper mBrightcoveClosedCaptionListMapper;

    // Prevent publicly constructing a WebVTTMapper.
    WebVTTMapper(@NonNull ThumbnailDocumentCreator thumbnailDocumentCreator) {
        mThumbnailDocumentCreator = Objects.requireNonNull(thumbnailDocumentCreator,
                "ThumbnailDocumentCreator cannot be null");
        mBrightcoveClosedCaptionListMapper = new BrightcoveClosedCaptionListMapper();
    }

    @Override
    @NonNull
    public ThumbnailDocument apply(@NonNull WebVTTDocument webVTTDocument) {
        // An empty caption list yields an empty thumbnail list, and the creator decides what
        // document that produces.
        List<BrightcoveClosedCaption> brightcoveClosedCaptions = webVTTDocument.getCaptions();
        List<TimedThumbnail> timedThumbnails =
                mBrightcoveClosedCaptionListMapper.apply(brightcoveClosedCaptions);
        return mThumbnailDocumentCreator.createThumbnailDocument(timedThumbnails);
    }

    private static class BrightcoveClosedCaptionMapper
            implements Function<BrightcoveClosedCaption, TimedThumbnail> {
        @Override
        @NonNull
        public TimedThumbnail apply(@NonNull BrightcoveClosedCaption input) {
            // Uri.parse does not validate its input, so the caption text is used as a URI as it
            // stands.
            Uri uri = Uri.parse(input.getCaption());
            // Begin and end times are passed to TimedThumbnail without conversion.
            long fromMs = input.getBeginTimeLong();
            long toMs = input.getEndTimeLong();
            return new TimedThumbnail(fromMs, toMs, uri);
        }
    }

    static class BrightcoveClosedCaptionListMapper
            implements Function<List<BrightcoveClosedCaption>, List<TimedThumbnail>> {
        @NonNull private final BrightcoveClosedCaptionMapper mBrightcoveClosedCaptionMapper;

        BrightcoveClosedCaptionListMapper() {
            mBrightcoveClosedCaptionMapper = new BrightcoveClosedCaptionMapper();
        }

        @Override
        @NonNull
        public List<TimedThumbnail> apply(
                @NonNull List<BrightcoveClosedCaption> brightcoveClosedCaptionList) {
            // A new list is built on each call. It has one entry per caption, in input order, and
            // the input list is left unchanged.
            List<TimedThumbnail> timedThumbnailList = new ArrayList<>();
            for (BrightcoveClosedCaption brightcoveClosedCaption : brightcoveClosedCaptionList) {
                timedThumbnailList.add(mBrightcoveClosedCaptionMapper.apply(brightcoveClosedCaption));
            }
            return timedThumbnailList;
        }
    }

}
