package app.content4;

public final class GeneralPlayerViewModelNameProvider implements zl.b<String> {
  /**
   * The result is whatever zl.d.d returns for the stored class name.
   */
  public static String getDecodedClassName() {
    return zl.d.d(GeneralPlayerViewModelName.getClassName());
  }
}
