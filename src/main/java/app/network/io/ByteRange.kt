/*
 * Holds a start and an end offset as two Long values.
 */
package app.network.io

class ByteRange(count: Int, val start: Long, val end: Long)
