/*
 * Pops the current back-stack entry; whether the pop succeeded is ignored.
 */
package ui.autopay.navigation

import androidx.navigation.NavController

/**
 * Действие возврата назад.
 */
object PopBackAction : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
