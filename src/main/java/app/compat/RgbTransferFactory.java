/*
 * Builds parametric transfer values from a gamma and coefficients a through f, in the framework
 * constructor's order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class RgbTransferFactory {

  public static ColorSpace.Rgb.TransferParameters createTransferParameters(
      double gamma, double a, double b, double c, double d, double e, double f) {
    return new ColorSpace.Rgb.TransferParameters(gamma, a, b, c, d, e, f);
  }
}
