package payment.nav

import android.os.Bundle
import androidx.navigation.NavController
import app.common.navigation.navigate

fun navigateTo(navigation: NavController, destinationId: Int, args: Bundle?) = navigation.navigate(destinationId, args)

/** Opens [destinationId], first popping the back stack to [popUpToId]. */
fun paymentNavigate(navigation: NavController, destinationId: Int, args: Bundle?, popUpToId: Int, inclusive: Boolean) =
    navigation.navigate(destinationId, args, popUpToId, inclusive)
