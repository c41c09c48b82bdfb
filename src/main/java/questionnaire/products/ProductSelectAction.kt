/*
 * Routes a selected product to a questionnaire section on the screen's model, chosen by its title.
 * Matching is exact string equality against six fixed titles, and each title opens one distinct
 * section.
 */
package questionnaire.products

import vcc.marital.MaritalItem as Product
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen

class ProductSelectAction(private val screen: QuestionnaireListScreen) : (Product) -> Unit {

    // Opens the questionnaire section matching the product's title
    override fun invoke(p: Product) {
        val item = p
        // The when has no else branch, so a title outside the six, including any case or
        // whitespace difference, opens nothing and raises no error.
        when (item.title) {
            "\u041f\u0430\u0441\u043f\u043e\u0440\u0442\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435" -> screen.model.openPersonalData()
            "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e \u0440\u0430\u0431\u043e\u0442\u043e\u0434\u0430\u0442\u0435\u043b\u0435" -> screen.model.openEmployment()
            "\u0421\u0435\u043c\u0435\u0439\u043d\u043e\u0435 \u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435" -> screen.model.openFamily()
            "\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f" -> screen.model.openAdditionalInfo()
            "\u0410\u0434\u0440\u0435\u0441 \u043f\u0440\u043e\u0436\u0438\u0432\u0430\u043d\u0438\u044f" -> screen.model.openAddress()
            "\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f" -> screen.model.openContactInfo()
        }
    }
}
