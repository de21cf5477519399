// Stand-in for BlurView (eightbitlab.com.blurview): the settings of a BlurView, chained.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    /** Drawn under the captured content, for areas the root leaves transparent. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);

    /** When true, the blur is redrawn whenever the root view draws. */
    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    /** When true, the view's position within the root is measured once and kept. */
    BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix);
}
