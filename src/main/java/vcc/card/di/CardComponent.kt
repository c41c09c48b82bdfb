package vcc.card.di

import androidx.fragment.app.Fragment
import app.config.StringResources
import mobile.app.Strings
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.additional.view.VccCardAdditionalScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.contact.view.VccCardContactScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.employer.view.VccCardEmployerScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.marital.view.VccCardMaritalScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.order.view.VccCardOrderScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire.QuestionnaireListScreen
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen
import java.util.WeakHashMap
import vcc.order.viewmodel.VccCardOrderViewModel

/**
 * Injects the card application's screens: each gets its texts, and its model (set before) is
 * given the screen to navigate from.
 */
class CardComponent(private val strings: StringResources) {

    fun inject(screen: VccCardOrderScreen) {
        screen.strings = Strings(strings)
        screen.model.attach(screen)
    }

    fun inject(screen: QuestionnaireListScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardMaritalScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardResidenceScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardPassportScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardAdditionalScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardContactScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }

    fun inject(screen: VccCardEmployerScreen) {
        screen.strings = strings
        screen.model.attach(screen)
    }
}

/** The component each screen of the application is injected by. */
private val screenComponents = WeakHashMap<Fragment, CardComponent>()

fun Fragment.setCardComponent(component: CardComponent) {
    screenComponents[this] = component
}

fun Fragment.cardComponent(): CardComponent = screenComponents.getValue(this)

fun VccCardOrderScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun QuestionnaireListScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardMaritalScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardResidenceScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardPassportScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardAdditionalScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardContactScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
fun VccCardEmployerScreen.setViewModel(model: VccCardOrderViewModel) { this.model = model }
