// Stand-in for BlurView (eightbitlab.com.blurview): a FrameLayout that draws a blurred copy of the
// part of its root view that lies behind it. The blur itself is done by the app's blur.BlurAlgorithm,
// configured through the app's blur.BlurBuilder that setupWith() returns.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import blur.BlurAlgorithm;
import blur.BlurBuilder;

public class BlurView extends FrameLayout {
    private static final float DOWNSCALE_FACTOR = 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Settings settings = new Settings();
    private ViewGroup rootView;
    private boolean capturing;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurBuilder setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return settings;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this view is inside the root it is capturing
        }
        drawBlurredBackground(canvas);
        super.draw(canvas);
    }

    private void drawBlurredBackground(Canvas canvas) {
        BlurAlgorithm algorithm = settings.algorithm;
        int width = getWidth();
        int height = getHeight();
        if (rootView == null || algorithm == null || width == 0 || height == 0 || settings.radius <= 0) {
            return;
        }
        float scale = settings.downscale ? 1f / DOWNSCALE_FACTOR : 1f;
        int bitmapWidth = Math.max(1, (int) Math.ceil(width * scale));
        int bitmapHeight = Math.max(1, (int) Math.ceil(height * scale));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, algorithm.getConfig());
        Canvas capture = new Canvas(bitmap);
        if (settings.overlay != null) {
            settings.overlay.setBounds(0, 0, bitmapWidth, bitmapHeight);
            settings.overlay.draw(capture);
        }
        int[] rootLocation = new int[2];
        int[] ownLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        capture.scale(scale, scale);
        capture.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        capturing = true;
        try {
            rootView.draw(capture);
        } finally {
            capturing = false;
        }
        Bitmap blurred = algorithm.isSupported() ? algorithm.blur(bitmap, Math.min(25f, settings.radius * scale)) : bitmap;
        paint.setAlpha(settings.alpha ? 200 : 255);
        canvas.save();
        canvas.scale(width / (float) bitmapWidth, height / (float) bitmapHeight);
        canvas.drawBitmap(blurred, 0, 0, paint);
        canvas.restore();
    }

    private final class Settings implements BlurBuilder {
        BlurAlgorithm algorithm;
        boolean alpha;
        Drawable overlay;
        boolean downscale = true;
        float radius = 16f;

        @Override
        public BlurBuilder setAlgorithm(BlurAlgorithm algorithm) {
            this.algorithm = algorithm;
            invalidate();
            return this;
        }

        @Override
        public BlurBuilder setAlphaEnabled(boolean alphaEnabled) {
            alpha = alphaEnabled;
            invalidate();
            return this;
        }

        @Override
        public BlurBuilder setOverlay(Drawable overlay) {
            this.overlay = overlay;
            invalidate();
            return this;
        }

        @Override
        public BlurBuilder setDownscaleEnabled(boolean downscaleEnabled) {
            downscale = downscaleEnabled;
            invalidate();
            return this;
        }

        @Override
        public BlurBuilder setRadius(float radius) {
            this.radius = radius;
            invalidate();
            return this;
        }
    }
}
