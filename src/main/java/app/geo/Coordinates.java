/*
 * Mutable latitude and longitude pair, with both values starting at 0.0.
 */
package app.geo;

public final class Coordinates {

    public double latitude = 0.0d;

    public double longitude = 0.0d;
}
