// Stand-in for the chat SDK's permission helper (the SDK is not served by any registry): permissions the
// user blocked for good, kept in memory.
package com.zoho.livechat.android.utils

object ManifestPermissionUtil {
    private val blockedPermissions = mutableSetOf<String>()

    @JvmStatic
    fun addBlockPermission(permission: String) {
        blockedPermissions.add(permission)
    }
}
