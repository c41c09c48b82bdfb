package ui.common.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Opens [destinationId] after popping the back stack up to [popUpTo] (itself too when [inclusive]). */
fun NavController.navigateWithPopUpTo(destinationId: Int, popUpTo: Int, inclusive: Boolean, args: Bundle? = null) =
    navigate(destinationId, args, NavOptions.Builder().setPopUpTo(popUpTo, inclusive).build())
