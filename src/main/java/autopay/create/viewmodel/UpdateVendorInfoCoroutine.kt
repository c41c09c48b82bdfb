/*
 * Refreshes the provider being edited, or only reloads vendors when there is none. It reaches the
 * repository by casting the view model's interactor to AutoPayMapper and that mapper's repository
 * to AutoPayRepositoryImpl. Results go back into the view model through applyVendor or
 * reduceState.
 */
package autopay.create.viewmodel

import app.autopay.data.AutoPayRepositoryImpl
import autopay.create.action.DoneAction
import autopay.create.action.LoadingAction
import autopay.create.action.ShowErrorAction
import autopay.mapper.AutoPayMapper
import autopay.model.MobileAutoPayProviders as AutoPayProviderDtoResponse
import app.autopay.model.MobileAutoPayProviderDetail as AutoPayProviderDto
import kotlinx.coroutines.CoroutineScope

internal class UpdateVendorInfoCoroutine(
	scope: CoroutineScope,
	viewModel: MobileAutoPayViewModel,
	doNotUpdateVendorInfo: Boolean
) {

	private val viewModel: MobileAutoPayViewModel
	/**
	 * Passed unchanged to applyVendor, and not read anywhere else here.
	 */
	private val doNotUpdateVendorInfo: Boolean

	// Without an autopay id only the vendors are reloaded; otherwise the first provider
	// of the response is applied when the response code is "AUTP.00000".
	suspend fun invokeSuspend() {
		val autopayID: String? = viewModel.autopayId
		if (autopayID == null) {
			viewModel.loadVendors()
			viewModel.reduceState(DoneAction)
		} else {
			// Loading state is entered before the suspending repository call, and the error branch
			// below replaces it with ShowErrorAction.
			viewModel.reduceState(LoadingAction)
			val repo: AutoPayRepositoryImpl =
				(viewModel.interactor as AutoPayMapper).repository as AutoPayRepositoryImpl
			val vendorsResponse: AutoPayProviderDtoResponse = repo.getProviderDetailsById(autopayID)
			val provider: AutoPayProviderDto? =
				vendorsResponse.providers?.firstOrNull()
			if (provider != null && vendorsResponse.name == "AUTP.00000") {
				viewModel.applyVendor(provider, doNotUpdateVendorInfo)
			} else {
				viewModel.reduceState(ShowErrorAction)
			}
		}
	}

	init {
		this.viewModel = viewModel
		this.doNotUpdateVendorInfo = doNotUpdateVendorInfo
	}
}
