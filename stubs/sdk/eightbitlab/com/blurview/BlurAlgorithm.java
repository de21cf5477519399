// Stand-in for BlurView (eightbitlab.com.blurview): a way of blurring a bitmap.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs the bitmap (in place when canModifyBitmap()) and returns the result. */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();

    boolean canModifyBitmap();

    Bitmap.Config getSupportedBitmapConfig();
}
