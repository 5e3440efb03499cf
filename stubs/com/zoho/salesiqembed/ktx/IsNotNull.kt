package com.zoho.salesiqembed.ktx

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Stand-in for the chat SDK's ktx isNotNull (the SDK is not served by any registry); a true result
 * lets the compiler treat the receiver as non-null.
 */
@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}
