package selectcard.presentation

import moneytransfers.selectcard.viewmodel.SelectCardViewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

/** Binds the card picker to its model: the model navigates with the sheet, and each state is shown. */
fun SelectCardViewModel.bindScreen(screen: SelectCardSheetScreen) {
    attach(screen)
    state.observe(screen.viewLifecycleOwner, SelectCardObserver(screen))
}
