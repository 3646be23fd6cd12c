package app.serial

import m30.d_2
import q30.e_2
import q30.n1_2
import q30.x0_2

fun <T> createListSerializer(elementSerializer: d_2<T>): e_2<T> =
  e_2(elementSerializer)

fun <K, V> createMapSerializer(
  keySerializer: d_2<K>,
  valueSerializer: d_2<V>
): x0_2<K, V> = x0_2(keySerializer, valueSerializer)

/**
 * Returns this when the descriptor's c() is true, otherwise wraps it in n1_2.
 */
fun <T> d_2<T>.makeNullable(): d_2<T> =
  if (descriptor.c()) this else n1_2(this)
