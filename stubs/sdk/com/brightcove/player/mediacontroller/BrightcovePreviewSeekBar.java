// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): a seek bar that, while dragged with previews enabled,
// shows the preview image for the dragged-to position above the control bar.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePreviewSeekBar extends BrightcoveSeekBar implements PreviewThumbnailView {
    private static final int PREVIEW_WIDTH_DP = 160;
    private static final int PREVIEW_HEIGHT_DP = 90;

    private PreviewLoader previewLoader;
    private ImageView previewImage;
    private boolean previewEnabled = true;
    private boolean dragging;

    public BrightcovePreviewSeekBar(Context context) {
        super(context);
    }

    public BrightcovePreviewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcovePreviewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
        if (!enabled) {
            hidePreview();
        }
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    @Override
    public void setPreviewLoader(PreviewLoader loader) {
        previewLoader = loader;
    }

    @Override
    public void attachPreviewFrameLayout(BaseVideoView videoView, BrightcoveControlBar controlBar) {
        reset();
        float density = getResources().getDisplayMetrics().density;
        previewImage = new ImageView(getContext());
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewImage.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (PREVIEW_WIDTH_DP * density), (int) (PREVIEW_HEIGHT_DP * density), Gravity.BOTTOM | Gravity.START);
        params.bottomMargin = controlBar == null ? 0 : controlBar.getHeight();
        videoView.addView(previewImage, params);
    }

    @Override
    public View getThumbnailView() {
        return previewImage;
    }

    @Override
    public void reset() {
        if (previewImage != null && previewImage.getParent() instanceof FrameLayout) {
            ((FrameLayout) previewImage.getParent()).removeView(previewImage);
        }
        previewImage = null;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && dragging) {
                    showPreview(progress);
                }
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                showPreview(seekBar.getProgress());
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                hidePreview();
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    private void showPreview(int progress) {
        if (!previewEnabled || previewImage == null || previewLoader == null) {
            return;
        }
        previewLoader.loadPreview(progress, previewImage);
        int max = Math.max(1, getMax());
        float x = getLeft() + getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (progress / (float) max);
        previewImage.setTranslationX(Math.max(0, x - previewImage.getLayoutParams().width / 2f));
        previewImage.setVisibility(View.VISIBLE);
    }

    private void hidePreview() {
        if (previewImage != null) {
            previewImage.setVisibility(View.GONE);
        }
    }
}
