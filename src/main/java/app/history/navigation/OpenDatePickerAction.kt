/*
 * Function object that navigates the given NavController to the date picker destination.
 */
package app.history.navigation

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

object OpenDatePickerAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigate(R.id.date_picker_screen)
    }
}
