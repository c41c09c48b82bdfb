package questionnaire.products

import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

/**
 * The OnBackPressedCallback argument is ignored, so every invocation sends a back press to the model.
 */
class QuestionnaireBackCallback(private val screen: QuestionnaireListScreen) : (OnBackPressedCallback) -> Unit {

    override fun invoke(p: OnBackPressedCallback) {
        screen.model.goBack()
    }
}
