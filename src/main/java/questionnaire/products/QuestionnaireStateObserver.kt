package questionnaire.products

import b.q.D
import state.ResidenceUiState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

internal class QuestionnaireStateObserver<T>(private val screen: QuestionnaireListScreen) : D<T> {
    override fun a(t: T?) {
        // Unchecked cast: null or any value that is not ResidenceUiState throws here.
        screen.render(t as ResidenceUiState)
    }
}
