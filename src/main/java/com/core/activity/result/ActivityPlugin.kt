package com.core.activity.result

/** A part of an activity that starts activities for a result through the activity's registry. */
interface ActivityPlugin {
    fun register(registry: ActivityResultRegistry)
}
