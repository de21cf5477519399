package blur;

import com.telvilia.mobile.play.R;

// Styleable attribute array and the index of its single attribute.
public final class BlurAttributes {

  public static final int[] blurAttrs;

  static {
    // Holds exactly one attribute, so its value is read at index 0.
    blurAttrs = new int[1];
    blurAttrs[0] = R.attr.blurRadius;
  }

  public static final int defaultStyle = 0;

}
