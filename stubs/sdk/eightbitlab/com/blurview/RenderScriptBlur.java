// Stand-in for BlurView (eightbitlab.com.blurview): blurs with the RenderScript blur intrinsic
// (radius capped at 25), set up on first use.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@SuppressWarnings("deprecation")
public class RenderScriptBlur implements BlurAlgorithm {
    private final Context context;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;

    public RenderScriptBlur(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        // This stub makes and destroys both allocations on every call, while the library keeps its
        // output allocation as long as the bitmap size stays the same.
        Allocation in = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation out = Allocation.createTyped(renderScript, in.getType());
        blurScript.setRadius(Math.max(0.1f, Math.min(25f, blurRadius)));
        blurScript.setInput(in);
        blurScript.forEach(out);
        out.copyTo(bitmap);
        in.destroy();
        out.destroy();
        return bitmap;
    }

    @Override
    public void destroy() {
        if (renderScript != null) {
            blurScript.destroy();
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }
}
