/*
 * A FrameLayout that inflates a thumbnail layout into itself and keeps that layout's image view
 * and a thumbnail size in pixels. The constructor reads the layout id, height and width from
 * ThumbnailView styled attributes. When they are absent it falls back to the thumbnail_view layout
 * and a 160 by 90 dp size converted for the screen density. The constructor throws if the inflated
 * layout has no thumbnail_image_view.
 */
package com.brightcove.player.mediacontroller;

import com.telvilia.mobile.play.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame layout that holds the image view used to display a thumbnail.
 */
public class ThumbnailView extends FrameLayout {

    /**
     * A 16:9 default size: at density 2.0 it becomes 320 by 180 pixels.
     */
    private static final int DEFAULT_THUMBNAIL_WIDTH_DP = 160;
    private static final int DEFAULT_THUMBNAIL_HEIGHT_DP = 90;

    /**
     * Pixel sizes fixed at construction and exposed only through package-level getters.
     */
    private int mWidth;
    private int mHeight;
    @NonNull private ImageView mImageView;

    public ThumbnailView(@NonNull final Context context) {
        this(context, null);
    }

    public ThumbnailView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pixel defaults are computed first because getDimensionPixelSize needs them as
        // fallbacks.
        float density = context.getResources().getDisplayMetrics().density;
        int defaultHeight = dpToPx(density, DEFAULT_THUMBNAIL_HEIGHT_DP);
        int defaultWidth = dpToPx(density, DEFAULT_THUMBNAIL_WIDTH_DP);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ThumbnailView, defStyleAttr, 0);
        int thumbnailViewLayoutId;
        // The finally block recycles the TypedArray even if a read throws.
        try {
            thumbnailViewLayoutId = a.getResourceId(R.styleable.ThumbnailView_thumbnail_view_layout_id, R.layout.thumbnail_view);
            mHeight = a.getDimensionPixelSize(R.styleable.ThumbnailView_thumbnail_view_height, defaultHeight);
            mWidth = a.getDimensionPixelSize(R.styleable.ThumbnailView_thumbnail_view_width, defaultWidth);
        } finally {
            a.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root adds the layout's views to this frame and returns this
        // frame, so the lookup below searches everything inflated.
        View thumbnailView = inflater.inflate(thumbnailViewLayoutId, this);

        mImageView = thumbnailView.findViewById(R.id.thumbnail_image_view);
        // A custom layout given through thumbnail_view_layout_id must also contain
        // thumbnail_image_view, or construction fails.
        if (mImageView == null) {
            throw new IllegalStateException("There is no image view in the Thumbnail View");
        }
    }

    private static int dpToPx(float density, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 160 dp at density 1.33 gives
        // 212.8 + 0.5 = 213.3, which becomes 213.
        return (int)(dp * density + 0.5f);
    }

    /**
     * Return the @{@link ImageView} in @{@link ThumbnailView} layout.
     *
     * @return ImageView
     */
    @NonNull
    public ImageView getImageView() {
        return mImageView;
    }

    int getThumbnailHeight() {
        return mHeight;
    }

    int getThumbnailWidth() {
        return mWidth;
    }

    /**
     * Resets the image view: making it transparent.
     */
    public void resetImageView() {
        // The transparent color resource replaces whatever image was shown.
        mImageView.setImageResource(android.R.color.transparent);
    }

}
