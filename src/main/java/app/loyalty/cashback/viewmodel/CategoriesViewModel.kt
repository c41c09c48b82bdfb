/*
 * Drives a sheet where the user picks cashback categories for a card and then saves the choice.
 * loadCategories stores the card identifiers, fetches the allowed count and the category list,
 * marks preselected entries through the mapper, and pushes states into two LiveData streams: one
 * for the sheet and one for card-level navigation actions. toggleItem edits the shared categories
 * list within the maxSelected limit. launchWithIdempotenceKey starts the save, which sends the
 * selected ids with an idempotence key and reports the outcome through a callback. loadCategories
 * must run first, since it sets cardId, cardNumber and maxSelected.
 */
package app.loyalty.cashback.viewmodel

import timber.log.Timber
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.ScreenSource
import app.loyalty.bonus.model.ChangeCategories
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.cashback.model.CashbackCategory
import app.loyalty.cashback.ui.CardUiReducer
import app.loyalty.cashback.ui.CardUiState
import app.loyalty.cashback.ui.CategoriesReducer
import app.loyalty.cashback.ui.CategoriesSheetViewState
import app.loyalty.cashback.ui.CategoriesState
import app.loyalty.cashback.ui.NavigationTarget
import app.loyalty.cashback.ui.Reducer
import app.loyalty.cashback.ui.ShowCategoriesEffect
import app.loyalty.cashback.ui.ShowNavigationAction
import app.loyalty.cashback.ui.ViewState
import app.loyalty.navigation.CardRoute
import app.loyalty.navigation.CardRouter
import app.loyalty.navigation.CategoriesController
import app.loyalty.navigation.LoyaltyRepository
import app.loyalty.navigation.PopBackFragmentAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.navigation.navigate
import java.util.UUID

class CategoriesViewModel(
    private val mapper: CardsInteractor,
    private val source: ScreenSource,
    internal val repository: LoyaltyRepository,
    private val router: CardRoute,
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Both streams start with default states, so reduceCategories and reduceCard have a current
     * value to reduce from the start.
     */
    private val categoriesLiveData = MutableLiveData(CategoriesSheetViewState())
    private val cardLiveData = MutableLiveData(CardUiState())

    /**
     * Set only when loadCategories receives a non-null ChangeCategories; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cardId: String
    internal var cardNumber: String? = null

    /**
     * Stays -1 until a load finishes, and while it does every toggle is rejected, because any
     * selectedCount of 0 or more exceeds it.
     */
    private var maxSelected = DEFAULT_MAX_SELECTED
    /**
     * Holds the mapped categories with their selection flags; toggleItem replaces entries here and
     * saveCategories reads the selected ids from it.
     */
    internal var categories: MutableList<CashbackCategory> = mutableListOf()

    fun getCardLiveData(): MutableLiveData<CardUiState> = cardLiveData
    fun getCategoriesLiveData(): MutableLiveData<CategoriesSheetViewState> = categoriesLiveData

    /**
     * The fragment is forwarded only when the router is itself FragmentAware; otherwise the call
     * does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private fun launchRequest(
        idempotenceKey: String?,
    ) {
        // A missing or blank key is replaced by a freshly generated one
        val key = if (idempotenceKey.isNullOrBlank()) {
            UUID.randomUUID().toString()
        } else {
            idempotenceKey
        }
        // The same key goes both to the exception handler and to saveCategories.
        scope.launch(
            LoyaltyExceptionHandler(
                CoroutineExceptionHandler,
                this@CategoriesViewModel,
                key
            )
        ) {
            saveCategories(key)
        }
    }

    /**
     * Example: with availableCount 3, the mapper gets maxSelected 3 and the sheet shows
     * AvailableCategoriesState titled by mapTitle(3); with 0, the sheet gets ErrorCategoriesState
     * and the card is told to close.
     */
    fun loadCategories(changeCategories: ChangeCategories?) {
        reduceCategories(ShowCategoriesEffect(ViewState.ContentViewState))

        // A null argument keeps the previous cardId and cardNumber, so a first call with null
        // leaves cardId uninitialized when the load reads it.
        if (changeCategories != null) {
            cardId = changeCategories.cardId
            cardNumber = changeCategories.loyaltyId
        }

        // Null input means nothing is preselected.
        val selectedCategories = changeCategories?.categories ?: emptyList()
        scope.launch(
            ViewModelExceptionHandler(
                CoroutineExceptionHandler,
                this@CategoriesViewModel
            )
        ) {
            // The repository is cast to CategoriesController, and the result destructures into the
            // allowed count and the category list.
            val (availableCount: Int, cashbackCategories: List<CashbackCategory>) =
                (repository as CategoriesController).loadCategories(cardId)

            categories = mapper.mapCategories(
                categories = cashbackCategories,
                selectedCategories = selectedCategories,
                maxSelected = availableCount
            )

            // Stored after mapping so toggleItem enforces the same limit the mapper was given.
            maxSelected = availableCount

            reduceCategories(ShowCategoriesEffect(ViewState.ErrorViewState))
            if (maxSelected != 0) {
                reduceCategories(
                    CategoriesReducer(
                        CategoriesState.AvailableCategoriesState(
                            mapper.mapTitle(maxSelected),
                            maxSelected,
                            categories
                        )
                    )
                )
                reduceCard(
                    ShowNavigationAction(
                        NavigationTarget.Message(source.noCategoriesSelectedText),
                    )
                )
            } else {
                reduceCategories(CategoriesReducer(CategoriesState.ErrorCategoriesState))
                reduceCard(ShowNavigationAction(NavigationTarget.Close))
            }
        }
    }

    /**
     * Publishes the reducer's result for the current sheet state and does nothing while the value
     * is null; setting value must happen on the main thread.
     */
    fun reduceCategories(reducer: Reducer<CategoriesSheetViewState>) {
        categoriesLiveData.value?.let { currentState ->
            categoriesLiveData.value = reducer.reduce(currentState)
        }
    }

    private fun reduceCard(reducer: CardUiReducer) {
        cardLiveData.value?.let { currentState ->
            cardLiveData.value = reducer.reduce(currentState)
        }
    }

    /**
     * Example with maxSelected 2 and A, B selected: toggling unselected C gives 2 + 1 = 3 > 2, so
     * it returns; toggling A gives 1 + 0 = 1, A is deselected, and the card shows
     * oneCategorySelectedText as a Toast.
     */
    fun toggleItem(item: CashbackCategory) {
        // indexOf matches by equals, so the item must correspond to an entry in the list.
        val index = categories.indexOf(item)
        val newValue = !categories[index].isSelected

        // Counts selected entries other than the toggled one, then adds one if the toggle would
        // select it.
        val selectedCount =
            categories
                .filter { it.isSelected && categories.indexOf(it) != index }
                .size + if (newValue) 1 else 0

        // The toggle is ignored when it would exceed the allowed number of categories
        if (selectedCount > maxSelected) return

        // The entry is replaced by a new object with the flag inverted and all other fields copied
        // from item.
        categories[index] =
            CashbackCategory(item.id, item.title, item.percent, item.iconUrl, !item.isSelected, item.description)
        val selectedTotal = categories.filter { it.isSelected }.size
        // Valid only with 1 to maxSelected selections; with none selected the card gets
        // noCategoriesSelectedText as a Message instead of a Toast.
        val isAvailable = !(selectedTotal < 1 || selectedTotal > maxSelected)

        val message = if (!isAvailable) {
            source.noCategoriesSelectedText
        } else {
            if (selectedTotal == 1) {
                source.oneCategorySelectedText
            } else {
                source.severalCategoriesSelectedText
            }
        }

        if (isAvailable) {
            reduceCard(ShowNavigationAction(NavigationTarget.Toast(message)))
        } else {
            reduceCard(ShowNavigationAction(NavigationTarget.Message(message)))
        }
    }

    /**
     * On success the sheet moves through saved and hidden states, and the card state is emptied
     * and told to close; on failure showMessage publishes SavingFailedViewState carrying the same
     * key.
     */
    private suspend fun saveCategories(idempotenceKey: String) {
        reduceCategories(ShowCategoriesEffect(ViewState.ContentViewState))

        // A blank key skips the request; launchRequest never passes one, since it substitutes a
        // UUID.
        if (idempotenceKey.isNotBlank()) {
            scope.launch(
                LoyaltyExceptionHandler(
                    CoroutineExceptionHandler,
                    this@CategoriesViewModel,
                    idempotenceKey
                )
            ) {
                // Only ids of entries whose isSelected is true are sent.
                val ids = categories
                    .filter { it.isSelected }
                    .map { it.id }
                val callback = object : Callback<String?> {
                    override fun onSuccess(data: String?) {
                        scope.launch(
                            LoyaltyExceptionHandler(
                                CoroutineExceptionHandler,
                                this@CategoriesViewModel,
                                idempotenceKey
                            )
                        ) {
                            reduceCategories(ShowCategoriesEffect(ViewState.ContentViewState))
                            reduceCategories(CategoriesReducer(CategoriesState.SavedCategoriesState))
                            reduceCategories(ShowCategoriesEffect(ViewState.HiddenViewState))
                            reduceCard(CardReducer(CardState.EmptyCardState))
                            reduceCard(ShowNavigationAction(NavigationTarget.Close))
                        }
                    }

                    override fun onFail(error: Throwable) {
                        scope.launch(
                            LoyaltyExceptionHandler(
                                CoroutineExceptionHandler,
                                this@CategoriesViewModel,
                                idempotenceKey
                            )
                        ) {
                            showMessage(idempotenceKey)
                        }
                    }
                }
                // requireNotNull throws IllegalArgumentException if loadCategories never set
                // cardNumber.
                val args = CardCategoryArgs(
                    idempotenceKey = idempotenceKey,
                    cardId = cardId,
                    cardNumber = requireNotNull(cardNumber),
                    callbackHandler = callback.isToastNeeded(),
                    selectedCategories = ids,
                )
                repository.createChangeCategoryTask(args).requestSnapshot(callback)
            }
        }
    }

    /**
     * Casts the router to CardRouter, so any other CardRoute implementation throws
     * ClassCastException here.
     */
    fun navigateBack() {
        (router as CardRouter).navigationContext.navigate(
            PopBackFragmentAction
        )
    }

    /**
     * Opens the fixed program-rules document through the router.
     */
    fun openRulesPdf() {
        val pdfUrl = "https://api.bank.example/doc/" +
                "loyalty-program-rules.pdf"
        val uri = Uri.parse(pdfUrl)
        (router as CardRouter).openUri(uri)
    }

    /**
     * Logs the throwable and switches the sheet to EmptyViewState.
     */
    override fun handleError(e: Throwable) {
        Timber.e(e)
        reduceCategories(ShowCategoriesEffect(ViewState.EmptyViewState))
    }

    fun showMessage(idempotenceKey: String) {
        reduceCategories(ShowCategoriesEffect(ViewState.SavingFailedViewState(idempotenceKey)))
    }

    /**
     * Entry point for saving; a blank key is replaced by a fresh UUID in launchRequest.
     */
    fun launchWithIdempotenceKey(idempotenceKey: String) {
        launchRequest(idempotenceKey)
    }

    companion object {
        private const val DEFAULT_MAX_SELECTED = -1
    }
}
