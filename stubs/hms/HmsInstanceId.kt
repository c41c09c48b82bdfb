/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.aaid, com.huawei.hms.common, served by no registry): the push
 * token comes from HMS Core, which this machine has not, so asking for one fails with ApiException.
 */
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hms.common.ApiException

class HmsInstanceId private constructor() {

    @Throws(ApiException::class)
    fun getToken(appId: String?, scope: String?): String {
        throw ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available: no $scope token for app $appId")
    }

    companion object {
        /** The status of a call that needs HMS Core where it is not installed. */
        const val HMS_CORE_NOT_AVAILABLE = 907135000

        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = HmsInstanceId()
    }
}
