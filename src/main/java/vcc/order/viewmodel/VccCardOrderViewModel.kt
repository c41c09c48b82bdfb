/*
 * Drives the virtual card order screen: on creation it shows a loading state, asks the
 * interactor's api to start the order, and on a success status hands the response to the screen
 * and preselects the first marital status and additional info entry. Every screen change goes
 * through update, which gives the current ResidenceUiState to a ComponentsFactory and stores the
 * result. Each navigation call passes the same orderBody, productCode and bannerId to the router.
 * attach gives the fragment to the router so it can navigate.
 */
package vcc.order.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import common.extensions.handleError
import common.network.isSuccess
import app.fragment.FragmentAware
import app.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vcc.additional.AdditionalData
import vcc.additional.AdditionalItem
import vcc.domain.OrderInteractor
import vcc.domain.OrderInteractorImpl
import vcc.domain.model.MaritalStatus
import vcc.domain.model.ResidenceModel
import vcc.marital.MaritalData
import vcc.marital.MaritalItem
import vcc.order.AdditionalAction
import vcc.order.AdditionalSelection
import vcc.order.CardSource
import vcc.order.ComponentsFactory
import vcc.order.MaritalAction
import vcc.order.MaritalSelection
import vcc.order.OrderContent
import vcc.order.OrderRouter
import vcc.order.ResidenceUiState

/**
 * ### Модель для заказа виртуальной карты
 */
class VccCardOrderViewModel(
    private val orderBody: ResidenceModel,
    private val productCode: String,
    private val bannerId: String,
    private val router: OrderRouter,
    private val interactor: OrderInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Starts with a non-null default ResidenceUiState, which update needs because it does nothing
     * while the value is null.
     */
    internal val state: MutableLiveData<ResidenceUiState> = MutableLiveData(ResidenceUiState())

    /**
     * Ids of the current selections, null until the first selection; the select methods compare
     * against them to drop a repeated pick of the same item.
     */
    private var maritalId: String? = null
    private var additionalId: String? = null

    /**
     * Empty until init fills them from the response; the list getters return whatever they hold at
     * call time.
     */
    private var maritalData: MaritalData = MaritalData(emptyList())
    private var additionalData: AdditionalData = AdditionalData(emptyList())

    init {
        // The loading state is set synchronously before the request, so the screen shows progress
        // at once.
        update(CardSource(OrderContent.Loading("загружаем")))
        scope().launch(exceptionHandler()) {
            val result = (interactor as OrderInteractorImpl).api.postStartVcc(orderBody, productCode, bannerId)
            // On a non-success status nothing further is pushed, so the screen stays in the
            // loading state.
            if (result.status.code.isSuccess()) {
                /**
                 * ### Отдаем данные экрану
                 */
                update(CardSource(OrderContent.Loaded(result)))
                /**
                 * ### Получаем значения по умолчанию из ответа
                 */
                result.body?.details?.references?.dictionary?.maritalStatuses?.items?.let { items ->
                    maritalData.setItems(items)
                    // first() requires the dictionary list to be non-empty; an empty list makes it
                    // throw inside the coroutine.
                    selectMarital(maritalData.items.first())
                }
                result.body?.details?.references?.dictionary?.additionalInfo?.items?.let { items ->
                    additionalData.setItems(items)
                    selectAdditional(additionalData.items.first())
                }
            }
        }
    }

    /**
     * ### Разделы анкеты
     */
    fun getDocumentSections() = listOf(
        MaritalItem("Паспортные данные"),
        MaritalItem("Адрес проживания"),
        MaritalItem("Данные о работодателе"),
        MaritalItem("Семейное положение"),
        MaritalItem("Дополнительная информация"),
        MaritalItem("Контактная информация")
    )

    /**
     * Passes goBack to handleError as its action, which leads to router.exit.
     */
    override fun onError(throwable: Throwable) {
        throwable.handleError { goBack() }
    }

    /**
     * ### Отмена заказа
     */
    fun cancel() {
        // Unlike goBack, the exit is made from inside a coroutine.
        launch {
            async {
                router.exit()
            }.start()
        }
    }

    /**
     * ### Данные дополнительной информации
     */
    fun getAdditionalList() = additionalData.items

    /**
     * ### Данные семейного положения
     */
    fun getMaritalList() = maritalData.items

    /**
     * ### Состояние экрана опроса
     */
    fun getState(): MutableLiveData<ResidenceUiState> = state

    /**
     * ### Вернуться назад
     */
    fun goBack() {
        router.exit()
    }

    /**
     * ### Начать опрос
     */
    fun startVcc() {
        router.startVcc(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к персональным данным
     */
    fun openPersonalData() {
        router.openPersonalData(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к адресу проживания
     */
    fun openAddress() {
        router.openAddress(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к данным о работодателе
     */
    fun openEmployment() {
        router.openEmployment(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к семейному положению
     */
    fun openFamily() {
        router.openFamily(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к дополнительной информации
     */
    fun openAdditionalInfo() {
        router.openAdditionalInfo(orderBody, productCode, bannerId)
    }

    /**
     * ### Перейти к контактной информации
     */
    fun openContactInfo() {
        router.openContactInfo(orderBody, productCode, bannerId)
    }

    /**
     * ### Выбрать дополнительную информацию
     */
    fun selectAdditional(additional: AdditionalItem) {
        // A repeated pick of the current id returns early, so no duplicate state change is
        // emitted.
        if(additional.id == additionalId) return

        additionalId = additional.id
        // The choice depends on the list size: a one-entry list gives None, while a list of three
        // gives Single with the picked item.
        val amount = if(additionalData.items.size == 1)
            AdditionalSelection.None
        else
            AdditionalSelection.Single(additional)

        update(AdditionalAction(amount))
    }

    /**
     * ### Выбрать Семейное положение
     */
    fun selectMarital(marital: MaritalStatus) {
        // Same guard as selectAdditional, keyed on the marital id.
        if(marital.id == maritalId) return

        maritalId = marital.id
        // A single marital status gives None; two or more give Single with the picked status.
        val amount = if(maritalData.items.size == 1)
            MaritalSelection.None
        else
            MaritalSelection.Single(marital)

        update(MaritalAction(amount))
    }

    /**
     * ###  Обновление состояния экрана
     */
    fun update(factory: ComponentsFactory) {
        // LiveData.setValue must be called on the main thread, so update must be called from it
        // too.
        state.value?.let {
            state.value = factory.transform(it)
        }
    }

    /**
     * ###  Для навигации
     */
    override fun attach(context: Fragment) {
        // The fragment is forwarded only when the router is FragmentAware; the unchecked cast
        // assumes the router accepts a Fragment.
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
