/*
 * Contract for a pluggable bitmap blur, with its required bitmap config and cleanup.
 */
package blur;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BlurAlgorithm {

  Bitmap blur(Bitmap bitmap, float radius);

  void destroy();

  @NonNull Bitmap.Config getConfig();

  boolean isSupported();
}
