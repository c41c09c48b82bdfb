package base.bank.client.app.stories.main.debit.direct.common.ui

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** A direct debit screen's toolbar, its list and its loader. */
class DirectDebitHolder(val toolbar: NavigationToolBar, val recycler: RecyclerView, val progress: ContentLoadingProgressBar)
