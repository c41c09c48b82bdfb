package app.config.features.authorized.transfers.instant.presentation.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** What the list of SBP banks shows. */
data class BanksScreenState(val state: SbpBanksState)

sealed class SbpBanksState {
    /** Every bank. */
    object All : SbpBanksState()

    /** No bank's name has the text searched. */
    object NotFound : SbpBanksState()

    class Found(val items: List<BankInfoModel>) : SbpBanksState()
}

/** The views of the list of SBP banks. */
class SbpBanksHolder(
    val root: View,
    val title: AppCompatTextView,
    val searchField: SearchFieldView,
    val recyclerView: RecyclerView,
    val emptyText: AppCompatTextView
)
