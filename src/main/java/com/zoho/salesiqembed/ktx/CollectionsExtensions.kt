/*
 * Provides a null-tolerant non-empty check, plus thin aliases that delegate straight to indexOf
 * and map.
 */
package com.zoho.salesiqembed.ktx

fun <T> Collection<T>?.isNotNullAndEmpty() = this != null && this.isNotEmpty()

fun <T> Iterable<T>.aliasIndexOf(x: T) = indexOf(x)

inline fun <T, R> Iterable<T>.aliasMap(transform: (T) -> R): List<R> {
    return map(transform)
}
