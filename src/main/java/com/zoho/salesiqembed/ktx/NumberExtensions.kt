/*
 * Wraps numbers in Dp and Sp values and scales Int or Float by the system display density. The
 * toDp forms truncate, so 3 at density 1.5 gives 4.5f or 4.
 */
package com.zoho.salesiqembed.ktx

import android.content.res.Resources

val Number.dp
    get() = Dp(this)

val Number.sp
    get() = Sp(this)

/* DIMENSIONS */
fun Int.toDpFloat() =
    this * Resources.getSystem().displayMetrics.density
fun Int.toDp() =
    (this * Resources.getSystem().displayMetrics.density).toInt()
fun Float.toDpFloat() =
    this * Resources.getSystem().displayMetrics.density
fun Float.toDp() =
    (this * Resources.getSystem().displayMetrics.density).toInt()
