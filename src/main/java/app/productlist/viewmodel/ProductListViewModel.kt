/*
 * Drives a product catalog screen by reducing each ProductListState onto the ProductListUiState
 * held in stateData. On creation it loads content groups on the IO dispatcher and maps them into a
 * loaded or empty state. Taps go to handleAction. It stores the tapped item as pendingAction, then
 * either re-renders a nested group or audits a leaf and routes it by link type. retryPendingAction
 * uses the stored action to choose between leaving the screen and returning to the top level.
 */
package app.productlist.viewmodel

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.navigation.navigate
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.auth.TokenProvider
import app.finance.mapping.AuthRefreshInteractor
import app.alignment.ExternalAuthWebFlow
import app.alignment.UrlBuilderInteractor
import app.catalog.domain.CatalogMapper
import app.catalog.domain.CatalogSource
import app.catalog.model.ContentsGroups
import app.catalog.model.LinkType
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.EmptyProductState
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.LoadedProductState
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.LoadingState
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.NavigateBackCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenCurrentAccountCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenDebitCardCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenDepositCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenSavingsAccountCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenVccCommand
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.ProductListRouter
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.ProductListState
import app.catalog.presentation.ContentGroupItem
import app.catalog.presentation.ContentLeaf
import app.catalog.presentation.ContentModel
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.state.ProductListUiState
import app.productinfo.binders.isSixthDigitZero
import ru.bank.mobile.android.userstories.shared.banner.BannerModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

class ProductListViewModel(
		private val router: ProductListRouter,
		private val interactor: CatalogSource,
		private val catalogInteractor: CatalogMapper,
		private val tokenProvider: TokenProvider,
		private val authRefreshInteractor: AuthRefreshInteractor,
		private val urlBuilderInteractor: UrlBuilderInteractor,
		private val auditInteractor: AuditInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

	/**
	 * Last tapped item, or null at the top level. It is passed to mapGroup together with
	 * groupsState.
	 */
	private var pendingAction: ContentModel? = null
	/**
	 * Starts empty and is replaced only by a successful load, so any mapping done before that sees
	 * no groups.
	 */
	private var groupsState = ContentsGroups(emptyList())
	/**
	 * Seeded with a default value because updateState does nothing while the value is null.
	 */
	val stateData = MutableLiveData(ProductListUiState())

	init {
		// Failures in this coroutine reach ViewModelExceptionHandler, which switches the screen to
		// the empty state.
		launch(ViewModelExceptionHandler(this)) {
			updateState(LoadingState)
			val state = withContext(Dispatchers.IO) {
				val response = interactor.getContentsGroups()
				when {
					response.isError -> EmptyProductState
					// A response without an error is shown only when isSixthDigitZero holds for
					// its result code. Any other code gives the empty state.
					response.result.code.isSixthDigitZero() -> {
						// Stored before the state is published, so later taps map against these
						// groups.
						groupsState = response.data
						LoadedProductState(catalogInteractor.mapGroup(pendingAction, groupsState))
					}
					else -> EmptyProductState
				}
			}
			updateState(state)
		}
	}

	fun navigateBack() {
		router.navigator.navigate(NavigateBackCommand)
	}

	// Without a pending action this leaves the screen, otherwise it drops the action and shows the top-level groups
	fun retryPendingAction() {
		if (pendingAction == null) {
			router.navigator.navigate(NavigateBackCommand)
		} else {
			// handleAction(null) clears pendingAction and matches no branch, so mapGroup below
			// receives null and renders the top-level groups.
			handleAction(null)
			updateState(
					LoadedProductState(catalogInteractor.mapGroup(pendingAction, groupsState))
			)
		}
	}

	fun handleAction(action: ContentModel?) {
		pendingAction = action
		when (action) {
			is ContentGroupItem -> {
				LoadedProductState(catalogInteractor.mapGroup(action, groupsState)).let(this::updateState)
			}
			is ContentLeaf -> {
				// One random id fills both eventId and userId of the audit event.
				val orderCode = UUID.randomUUID().toString()
				auditInteractor.clickTetrisContents(
						eventId = orderCode,
						userId = orderCode,
						value = BigDecimal(action.item.auditCode)
				)
				with(action.item.link) {
					when (point) {
						LinkType.INTERNAL_WEB -> router.showBanner(BannerModel(title = action.item.title, link = href))
						LinkType.AUTH_EXTERNAL_WEB -> {
							// The router opens a link only when the flow passes one to this
							// callback.
							ExternalAuthWebFlow(
									viewModel = this@ProductListViewModel,
									tokenProvider = tokenProvider,
									authInteractor = authRefreshInteractor,
									urlBuilderInteractor = urlBuilderInteractor
							).start(href = href) {
								router.openLink(it)
							}
						}
						LinkType.EXTERNAL_WEB -> {
							Uri.parse(href).let {
								router.openLink(it)
							}
						}
						// href is compared with OperationId constant names. A name matching none
						// of the five navigates nowhere. Only the virtual card command carries the
						// item's code and audit code.
						LinkType.APPLICATION_ACTION -> when {
							href == OperationId.OPEN_SAVINGS_ACCOUNT.name ->
								router.navigator.navigate(OpenSavingsAccountCommand)
							href == OperationId.OPEN_CURRENT_ACCOUNT.name ->
								router.navigator.navigate(OpenCurrentAccountCommand)
							href == OperationId.OPEN_DEPOSIT.name -> {
								router.navigator.navigate(OpenDepositCommand)
							}
							href == OperationId.OPEN_DEBIT_DIGITAL_CARD.name ->
								router.navigator.navigate(OpenDebitCardCommand)
							href == OperationId.OPEN_VCC.name ->
								router.navigator.navigate(OpenVccCommand(action.item.code, action.item.auditCode))
						}
						else -> {
						}
					}
				}
			}
			else -> {
			}
		}
	}

	fun updateState(state: ProductListState) {
		// state.reduce receives the current value, and its result becomes the new value.
		stateData.value?.let {
			stateData.value = state.reduce(it)
		}
	}

	/**
	 * The router is attached only if it is itself FragmentAware; otherwise nothing happens.
	 */
	override fun attach(fragment: Fragment) {
		(router as? FragmentAware<Fragment>)?.attach(fragment)
	}
}
