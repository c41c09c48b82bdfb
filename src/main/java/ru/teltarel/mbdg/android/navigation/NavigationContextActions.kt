package ru.teltarel.mbdg.android.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Runs [action] with the navigation of the first started fragment, as soon as there is one. */
fun ScreenNavigationContext<Fragment>.runNavigation(action: (NavController) -> Unit) =
    runWhenStarted { fragment -> action(NavHostFragment.findNavController(fragment)) }

/** Runs [action] with the context of the first started fragment, as soon as there is one. */
fun ScreenNavigationContext<Fragment>.runWithContext(action: (Context) -> Unit) =
    runWhenStarted { fragment -> action(fragment.requireContext()) }
