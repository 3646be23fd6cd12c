/*
 * Builds one shared set of default viewing conditions for a colour appearance model. The static
 * block derives every value from the white point, the background luminance and the adaptation
 * matrix supplied by ColorMath. From these it computes the white's cone responses, the degree of
 * adaptation, discount factors, a luminance-adaptation factor, induction factors and the
 * achromatic response of white, then passes them to the plain value constructor.
 */
package app.dispatch2;

import colorspace.ColorMath;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float nn;
    public final float achromaticWhite;
    public final float nc;
    public final float nbb;
    public final float surroundFactor;
    public final float chromaticSurround;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float z;

    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        // 63.66197723675813 is 200 / PI
        float adaptingLuminance = (float) (ColorMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.ADAPTATION_MATRIX;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        // Multiplies the adaptation matrix by the white point to get the red, green and blue
        // responses of the white.
        float redWhite = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float greenWhite = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float blueWhite = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        float surroundOffset;
        float surroundBase;
        if (1.0F >= 0.9) {
            surroundOffset = 0.100000046F;
            surroundBase = 0.59F;
        } else {
            surroundOffset = 0.12999998F;
            surroundBase = 0.525F;
        }
        // With the first branch, this sums to about 0.69.
        float surround = surroundOffset + surroundBase;
        // The exponential term scales down as adapting luminance rises. At luminance 50,
        // (-50-42)/92 = -1 and e^-1 ≈ 0.368, and 0.368 × 0.2777778 ≈ 0.102, giving a degree of
        // about 0.898.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Keeps the degree of adaptation within 0 to 1.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends a full discount of 100 divided by the white response (degree 1) with
        // no discount of 1 (degree 0).
        float[] discount = {
                100.0F / redWhite * degree + 1.0F - degree,
                100.0F / greenWhite * degree + 1.0F - degree,
                100.0F / blueWhite * degree + 1.0F - degree};
        // At luminance 50, k = 1/251, so k⁴ is negligible and the cube-root term dominates the
        // adaptation below.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0F - k4;
        float adaptation = 0.1F * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // Ratio of background luminance to the white's Y; it feeds the z exponent base and the
        // induction factor.
        float backgroundRatio = ColorMath.backgroundY() / whitePoint[1];
        double ratioValue = backgroundRatio;
        float exponentBase = (float) Math.sqrt(ratioValue) + 1.48F;
        // The induction factor falls as the ratio grows; a ratio of 1 gives exactly 0.725.
        float induction = 0.725F / (float) Math.pow(ratioValue, 0.2);
        float[] adapted = new float[3];
        // Applies the 0.42 power compression to each discounted, adapted white response.
        adapted[0] = (float) Math.pow(discount[0] * adaptation * redWhite / 100.0, 0.42);
        adapted[1] = (float) Math.pow(discount[1] * adaptation * greenWhite / 100.0, 0.42);
        float adaptedBlue = (float) Math.pow(discount[2] * adaptation * blueWhite / 100.0, 0.42);
        adapted[2] = adaptedBlue;
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        // The achromatic white weights the compressed red response by 2, green by 1 and blue by
        // 0.05, scaled by the induction factor. The induction factor is passed for both nc and
        // nbb, and chromaticSurround is fixed at 1.
        DEFAULT = new ViewingConditions(backgroundRatio,
                (400.0F * adaptedBlue / (adaptedBlue + 27.13F) * 0.05F
                + (adaptedRed * 400.0F / (adaptedRed + 27.13F) * 2.0F + adaptedGreen * 400.0F / (adaptedGreen + 27.13F))) * induction,
                induction, induction, surround, 1.0F,
                discount, adaptation, (float) Math.pow(adaptation, 0.25), exponentBase);
    }

    public ViewingConditions(float nn, float achromaticWhite, float nc, float nbb, float surroundFactor, float chromaticSurround,
            float[] discountFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float z) {
        this.nn = nn;
        this.achromaticWhite = achromaticWhite;
        this.nc = nc;
        this.nbb = nbb;
        this.surroundFactor = surroundFactor;
        this.chromaticSurround = chromaticSurround;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.z = z;
    }
}
