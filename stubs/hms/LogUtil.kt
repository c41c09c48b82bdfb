/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.base.ui.LogUtil, served by no registry): HMS's error log,
 * written to Android's log. isNeedProguard marks a message that may hold personal data; it is logged all the same.
 */
package com.huawei.hms.base.ui

import android.util.Log

object LogUtil {
    @JvmStatic
    fun e(tag: String, msg: String, isNeedProguard: Boolean) {
        Log.e(tag, msg)
    }
}
