// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): reads a preview format's WebVTT file (each cue's text
// names an image, relative to the file) in the background and hands the ThumbnailDocument it makes
// to the callback; a file that cannot be read gives ThumbnailDocument.EMPTY.
package com.brightcove.player.mediacontroller;

import android.net.Uri;
import android.os.AsyncTask;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class LoadPreviewThumbnailTask extends AsyncTask<PreviewThumbnailFormat, Void, ThumbnailDocument> {

    public interface Callback {
        void onThumbnailDocumentLoaded(ThumbnailDocument document);
    }

    private final ThumbnailDocumentCreator creator;
    private final Callback callback;

    public LoadPreviewThumbnailTask(ThumbnailDocumentCreator creator, Callback callback) {
        this.creator = creator;
        this.callback = callback;
    }

    @Override
    protected ThumbnailDocument doInBackground(PreviewThumbnailFormat... formats) {
        if (formats.length == 0 || formats[0] == null || Uri.EMPTY.equals(formats[0].getUri())) {
            return ThumbnailDocument.EMPTY;
        }
        Uri base = formats[0].getUri();
        List<TimedThumbnail> thumbnails = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(base.toString()).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int arrow = line.indexOf("-->");
                if (arrow < 0) {
                    continue;
                }
                long from = parseTime(line.substring(0, arrow).trim());
                long to = parseTime(line.substring(arrow + 3).trim().split("\\s+")[0]);
                String text = reader.readLine();
                if (from >= 0 && to >= 0 && text != null && !text.trim().isEmpty()) {
                    Uri image = Uri.parse(new URL(new URL(base.toString()), text.trim()).toString());
                    thumbnails.add(new TimedThumbnail(from, to, image));
                }
            }
        } catch (IOException | RuntimeException e) {
            return ThumbnailDocument.EMPTY;
        }
        return creator.createThumbnailDocument(thumbnails);
    }

    /** "hh:mm:ss.ttt" or "mm:ss.ttt" in milliseconds, -1 when malformed. */
    private static long parseTime(String text) {
        String[] parts = text.split(":");
        try {
            long ms = 0;
            for (int i = 0; i < parts.length - 1; i++) {
                ms = ms * 60 + Long.parseLong(parts[i]);
            }
            return ms * 60_000 + Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onPostExecute(ThumbnailDocument document) {
        callback.onThumbnailDocumentLoaded(document);
    }
}
