/*
 * Forwards each observed value to the questionnaire screen's handleState, which needs a non-null
 * ResidenceUiState; any other value makes the cast throw.
 */
package questionnaire.products

import androidx.lifecycle.Observer
import vcc.order.ResidenceUiState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

internal class QuestionnaireStateObserver<T>(private val screen: QuestionnaireListScreen) : Observer<T> {
    override fun onChanged(t: T?) {
        screen.handleState(t as ResidenceUiState)
    }
}
