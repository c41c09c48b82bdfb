package app.bank.mobile.core.feature.payment.ui.view.utils

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * The nav host tagged [tag] showing graph [graphId] in [containerId]: the one already added, or a
 * new one added now.
 */
fun FragmentManager.addNavHostFragment(tag: String, graphId: Int, containerId: Int): NavHostFragment =
    findFragmentByTag(tag) as NavHostFragment?
        ?: NavHostFragment.create(graphId).also { host ->
            beginTransaction().add(containerId, host, tag).commitNow()
        }
