// Stand-in for BlurView (eightbitlab.com.blurview): a FrameLayout that draws a blurred copy of the
// part of its root view that lies behind it, then its own children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final float DOWNSCALE_FACTOR = 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Settings settings = new Settings();
    private final ViewTreeObserver.OnPreDrawListener autoUpdate = () -> {
        invalidate();
        return true;
    };
    private ViewGroup rootView;
    private int[] offset;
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

    public BlurViewFacade setupWith(ViewGroup rootView) {
        if (this.rootView != null) {
            this.rootView.getViewTreeObserver().removeOnPreDrawListener(autoUpdate);
        }
        this.rootView = rootView;
        offset = null;
        settings.setBlurAutoUpdate(true);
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

    private int[] offsetInRoot() {
        if (offset == null || !settings.fixedTransformation) {
            int[] rootLocation = new int[2];
            int[] ownLocation = new int[2];
            rootView.getLocationOnScreen(rootLocation);
            getLocationOnScreen(ownLocation);
            offset = new int[]{rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]};
        }
        return offset;
    }

    private void drawBlurredBackground(Canvas canvas) {
        BlurAlgorithm algorithm = settings.algorithm;
        int width = getWidth();
        int height = getHeight();
        if (rootView == null || algorithm == null || width == 0 || height == 0 || settings.radius <= 0) {
            return;
        }
        float scale = 1f / DOWNSCALE_FACTOR;
        int bitmapWidth = Math.max(1, (int) Math.ceil(width * scale));
        int bitmapHeight = Math.max(1, (int) Math.ceil(height * scale));
        // A new bitmap is made on every draw in this stub, while the library keeps its bitmap and
        // makes a new one only when the view's size changes.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, algorithm.getSupportedBitmapConfig());
        Canvas capture = new Canvas(bitmap);
        if (settings.frameClear != null) {
            settings.frameClear.setBounds(0, 0, bitmapWidth, bitmapHeight);
            settings.frameClear.draw(capture);
        }
        int[] translation = offsetInRoot();
        capture.scale(scale, scale);
        capture.translate(translation[0], translation[1]);
        capturing = true;
        try {
            rootView.draw(capture);
        } finally {
            capturing = false;
        }
        Bitmap blurred = algorithm.blur(bitmap, settings.radius * scale);
        canvas.save();
        canvas.scale(width / (float) bitmapWidth, height / (float) bitmapHeight);
        canvas.drawBitmap(blurred, 0, 0, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(autoUpdate);
        }
        super.onDetachedFromWindow();
    }

    private final class Settings implements BlurViewFacade {
        BlurAlgorithm algorithm;
        Drawable frameClear;
        float radius = 16f;
        boolean fixedTransformation;

        @Override
        public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
            frameClear = frameClearDrawable;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurAlgorithm(BlurAlgorithm blurAlgorithm) {
            algorithm = blurAlgorithm;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float blurRadius) {
            radius = blurRadius;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
            if (rootView != null) {
                ViewTreeObserver observer = rootView.getViewTreeObserver();
                observer.removeOnPreDrawListener(autoUpdate);
                if (enabled) {
                    observer.addOnPreDrawListener(autoUpdate);
                }
            }
            return this;
        }

        @Override
        public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
            fixedTransformation = hasFixedTransformationMatrix;
            offset = null;
            return this;
        }
    }
}
