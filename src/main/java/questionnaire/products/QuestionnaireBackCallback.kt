package questionnaire.products

import androidx.activity.OnBackPressedCallback as d_2
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

/**
 * The d_2 argument is ignored, so every invocation sends a back press to the model.
 */
class QuestionnaireBackCallback(private val screen: QuestionnaireListScreen) : (d_2) -> Unit {

    override fun invoke(p: d_2) {
        screen.model.goBack()
    }
}
