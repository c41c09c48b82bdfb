package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.viewmodel

import android.content.Intent
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.productinfo.binders.isSixthDigitZero
import app.ui.base.getFileProviderAuthority
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.TariffDetailsState
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.TariffDetailsViewState
import tariff.audit.PdfAuditor
import tariff.domain.TariffInteractor
import java.io.File

/** A tariff's details: fetches the tariff's receipt (a PDF) from the bank, saves it in [folder] and opens it. */
class TariffDetailsViewModel(
    private val navContext: ScreenNavigationContext<Fragment>,
    private val interactor: TariffInteractor,
    private val audit: PdfAuditor,
    private val folder: File,
) : BaseViewModel() {

    val state = MutableLiveData(TariffDetailsViewState(TariffDetailsState.Idle))

    private var operationId: String? = null

    fun showScreen(screen: Fragment) = navContext.attach(screen)

    fun onReceiptClicked(bankPackageCode: String) {
        launch {
            state.value = TariffDetailsViewState(TariffDetailsState.Loading)
            operationId = audit.startOperation()
            val receipt = interactor.repository.receiptDetails(bankPackageCode)
            val content = receipt.content?.takeIf { receipt.status?.code.isSixthDigitZero() }
            operationId?.let { operationId = null; audit.completeOperation(content != null, it) }
            if (content == null) {
                state.value = TariffDetailsViewState(TariffDetailsState.Error)
                return@launch
            }
            val file = File(folder, receipt.fileName ?: "$bankPackageCode.pdf").apply { writeBytes(Base64.decode(content, Base64.DEFAULT)) }
            state.value = TariffDetailsViewState(TariffDetailsState.Idle)
            navContext.runWhenStarted { screen ->
                val context = screen.requireContext()
                val uri = FileProvider.getUriForFile(context, context.getFileProviderAuthority(), file)
                screen.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        operationId?.let { operationId = null; audit.completeOperation(false, it) }
        state.value = TariffDetailsViewState(TariffDetailsState.Error)
    }
}
