package com.example.mobile.android.userstories.common.ui.navigation.util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

object ViewUtils {

    /** Opens [destId] with [args]. */
    fun navigate(navController: NavController, destId: Int, args: Bundle? = null, navOptions: NavOptions? = null) =
        navController.navigate(destId, args, navOptions)
}
