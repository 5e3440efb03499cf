package com.zoho.livechat.android.modules.commonpreferences.data.local.entities

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class DepartmentNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as SalesIQResource.Department).name,
        (b as SalesIQResource.Department).name
    )
}
