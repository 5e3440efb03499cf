package com.zoho.livechat.android.utils

import com.zoho.livechat.android.models.Department

/**
 * Stand-in for the chat SDK's department helper (the SDK is not served by any registry): no
 * departments are synced here, so the list is empty.
 */
object DepartmentsUtil {
    @JvmStatic
    fun getValidDepartments(isPreChat: Boolean, departmentId: String?, conversationId: String?): ArrayList<Department> = ArrayList()
}
