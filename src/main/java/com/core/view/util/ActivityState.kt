package com.core.view.util

import android.app.Activity
import viewutil.isActivityAlive

/** Whether [activity] is there and neither finishing nor destroyed. */
fun isActivityAlive(activity: Activity?): Boolean = activity.isActivityAlive()
