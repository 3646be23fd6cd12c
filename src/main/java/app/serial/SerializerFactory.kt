/*
 * Builds kotlinx.serialization list, map and nullable serializers from element serializers, using
 * the library's internal ArrayList and LinkedHashMap serializer classes.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer

/**
 * Decodes to an ArrayList, with each element handled by elementSerializer.
 */
fun <T> createListSerializer(elementSerializer: KSerializer<T>): ArrayListSerializer<T> =
  ArrayListSerializer(elementSerializer)

/**
 * Decoded maps keep entries in the order they appear in the input.
 */
fun <K, V> createMapSerializer(
  keySerializer: KSerializer<K>,
  valueSerializer: KSerializer<V>
): LinkedHashMapSerializer<K, V> = LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Returns this when the descriptor's c() is true, otherwise wraps it in NullableSerializer.
 */
fun <T> KSerializer<T>.makeNullable(): KSerializer<T> =
  if (descriptor.c()) this else NullableSerializer(this)
