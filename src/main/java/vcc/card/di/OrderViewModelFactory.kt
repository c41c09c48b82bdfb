package vcc.card.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import vcc.data.api.model.CardOrderBody
import vcc.domain.OrderInteractorImpl
import vcc.order.OrderRouter
import vcc.order.viewmodel.VccCardOrderViewModel
import vcc.repository.OrderApi

/**
 * Creates the card application's model for a screen: the application [body] sent on for the
 * product under the banner through [orderApi], with the screen's own router.
 */
open class OrderViewModelFactory(
    private val body: CardOrderBody,
    private val productCode: String,
    private val bannerId: String,
    private val orderApi: OrderApi
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VccCardOrderViewModel(body, productCode, bannerId, OrderRouter(ScreenNavigationContext()), OrderInteractorImpl(orderApi)) as T
}

class QuestionnaireViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class MaritalViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class ResidenceViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class PassportViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class AdditionalViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class ContactViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)

class EmployerViewModelFactory(body: CardOrderBody, productCode: String, bannerId: String, orderApi: OrderApi) :
    OrderViewModelFactory(body, productCode, bannerId, orderApi)
