package ui.autopay.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import ru.teltarel.android.beta.R
import ui.common.navigation.navigateWithPopUpTo

/**
 * Действие открытия экрана ошибки.
 */
object OpenFailedScreenAction : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // Ищем предыдущую запись стека, которая не является графом
        val iterator = navController.backStack.descendingIterator()
        if (iterator.hasNext()) {
            iterator.next() //skip first
        }
        var previousEntry: NavBackStackEntry? = null
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.destination !is NavGraph) {
                previousEntry = entry
                break
            }
        }
        val previousId: Int? = previousEntry?.destination?.id

        // Без предыдущего экрана возвращаемся к списку автоплатежей, удаляя его из стека
        navController.navigateWithPopUpTo(
            R.id.failed_screen,
            popUpTo = previousId ?: R.id.auto_pay_list_screen,
            inclusive = previousId == null
        )
    }
}
