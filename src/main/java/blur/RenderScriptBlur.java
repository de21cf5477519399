/*
 * Blurs bitmaps in place with RenderScript's intrinsic blur on four-byte RGBA elements. The
 * constructor creates the context and the script once. Each blur call wraps the bitmap in a fresh
 * input allocation and reuses the output allocation while width and height match the previous
 * call. The result is copied back into that same bitmap. destroy frees the script, the context and
 * the cached output, so blur must not run afterwards.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class RenderScriptBlur implements BlurAlgorithm {

  private final RenderScript renderScript;
  private final ScriptIntrinsicBlur blurScript;

  // Output allocation reused while the bitmap size stays the same.
  private Allocation cachedOutput;
  /**
   * A value of -1 means no output allocation exists yet, so the first blur always allocates one.
   */
  private int cachedHeight = -1;
  private int cachedWidth = -1;

  @RequiresApi(api = 17) public RenderScriptBlur(Context context) {
    renderScript = RenderScript.create(context);
    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
  }

  @Override @RequiresApi(api = 17) public final Bitmap blur(Bitmap bitmap, float radius) {
    Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
    if (!isSameSize(bitmap)) {
      if (cachedOutput != null) {
        cachedOutput.destroy();
      }
      cachedOutput = Allocation.createTyped(renderScript, tmpIn.getType());
      cachedWidth = bitmap.getWidth();
      cachedHeight = bitmap.getHeight();
    }
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25; the radius is not clamped here.
    blurScript.setRadius(radius);
    blurScript.setInput(tmpIn);
    blurScript.forEach(cachedOutput);
    // Overwrites the caller's bitmap, so the returned reference is the same object that was passed
    // in.
    cachedOutput.copyTo(bitmap);
    tmpIn.destroy();
    return bitmap;
  }

  @Override public final void destroy() {
    blurScript.destroy();
    renderScript.destroy();
    if (cachedOutput != null) {
      cachedOutput.destroy();
    }
  }

  private boolean isSameSize(Bitmap bitmap) {
    return bitmap.getHeight() == cachedHeight && bitmap.getWidth() == cachedWidth;
  }

  @Override @NonNull public Bitmap.Config getConfig() {
    return Bitmap.Config.ARGB_8888;
  }

  @Override public boolean isSupported() {
    return true;
  }
}
