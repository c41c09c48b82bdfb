package com.core.view.util

import android.app.Activity

/** Whether [activity] is there and neither finishing nor destroyed. */
fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
