/*
 * Builds an RGB color space from a name, primaries, a white point and parametric transfer values,
 * passing them straight through.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {

  public static ColorSpace.Rgb createRgbWithParameters(
      String name,
      float[] primaries,
      float[] whitePoint,
      ColorSpace.Rgb.TransferParameters parameters) {
    return new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
  }
}
