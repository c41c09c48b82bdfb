/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.support.log.HMSLog, served by no registry): HMS's log, written
 * to Android's log.
 */
package com.huawei.hms.support.log

import android.util.Log

object HMSLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
