package app.chat.screen

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The chat's ways out: back to where it was opened from. */
class ChatRouter {
    fun back(screen: Fragment) = NavHostFragment.findNavController(screen).popBackStack()
}
