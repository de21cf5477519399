/*
 * Fluent configuration contract: each setter returns a BlurBuilder, so the algorithm, alpha,
 * overlay, downscaling and radius settings can be chained.
 */
package blur;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface BlurBuilder {

  BlurBuilder setAlgorithm(BlurAlgorithm algorithm);

  BlurBuilder setAlphaEnabled(boolean alphaEnabled);

  BlurBuilder setOverlay(@Nullable Drawable overlay);

  BlurBuilder setDownscaleEnabled(boolean downscaleEnabled);

  BlurBuilder setRadius(float radius);
}
