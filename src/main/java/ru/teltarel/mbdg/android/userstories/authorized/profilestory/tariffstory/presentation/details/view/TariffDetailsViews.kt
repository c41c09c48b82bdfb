package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.viewmodel.TariffDetailsViewModel
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import tariff.audit.PdfAuditor
import tariff.data.TariffRepositoryImpl
import tariff.domain.TariffInteractor

/** The views of a tariff's details. */
class TariffDetailsViewHolder(
    val containerView: View,
    val progress: ProgressDialogHolder,
    val toolbar: NavigationToolBar,
    val tariffName: TextView,
    val recycler: RecyclerView,
    val receiptAction: TextView,
)

/** Makes a tariff's details model on the bank's tariffs, saving receipts in the app's files. */
internal class TariffDetailsViewModelFactory(private val app: BillboardClient, private val parent: AppComponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = parent as AppComponentImpl
        val folder = component.app.getExternalFilesDir(null) ?: component.app.filesDir
        return TariffDetailsViewModel(ScreenNavigationContext<Fragment>(), TariffInteractor(TariffRepositoryImpl(app.tariffService)), PdfAuditor(component.auditInteractor), folder) as T
    }
}
