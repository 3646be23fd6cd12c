/*
 * Marker interface whose type parameter must be the implementing type itself.
 */
package app.generic

interface SelfBounded<BigType : SelfBounded<BigType>>
