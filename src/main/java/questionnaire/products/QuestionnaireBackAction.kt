/*
 * Each invoke asks the questionnaire screen's model to go back; the view argument is not stored.
 */
package questionnaire.products

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

class QuestionnaireBackAction(private val screen: QuestionnaireListScreen, view: View) : Function0<Unit> {

    override fun invoke() {
        screen.model.goBack()
    }
}
