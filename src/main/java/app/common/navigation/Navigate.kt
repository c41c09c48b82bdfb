package app.common.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions

/** Opens [destinationId] with [args], first popping the back stack to [popUpToId]. */
fun NavController.navigate(destinationId: Int, args: Bundle?, popUpToId: Int, popUpToInclusive: Boolean) =
    navigate(destinationId, args, navOptions { popUpTo(popUpToId) { inclusive = popUpToInclusive } })
