package shared.common.utils.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import deposit.presentation.binding.NavigationEvents

fun NavigationEvents.sendEvent(command: (NavController) -> Unit) = send(command)

@JvmName("sendScreenEvent")
fun NavigationEvents.sendEvent(command: (Fragment) -> Unit) = send(command)
