package app.screen.sbp.phoneselector

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView

/** The views of the SBP phone selector, in the order its builder makes them. */
class SbpPhoneSelectorScreenHolder(
    val containerView: View,
    val toolbar: NavigationToolBar,
    val searchField: ComponentWithHeaderView<SearchFieldView>,
    val preloader: BankPreloaderView,
    val recycler: RecyclerView,
    val searchRecycler: RecyclerView,
    val emptyView: FrameLayout,
    val subtitleView: AppCompatTextView,
    val actionButton: ButtonView,
    val bankSection: ComponentWithHeaderView<LinearLayout>,
    val bankItem: ServiceCatalogSubView,
    val sbpItem: ServiceCatalogSubView,
    val cardItem: ServiceCatalogSubView,
    val phoneItem: ServiceCatalogSubView,
    val errorView: ErrorInfobox,
    val retryButton: AppCompatTextView
)

/** The views of the SBP confirmation. */
class ScreenHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val accountSelector: AccountSelectorView,
    val recipientHeader: ComponentWithHeaderView<RecipientView>,
    val errorHeader: ComponentWithHeaderView<ErrorInfobox>,
    val descriptionHeader: ComponentWithHeaderView<TitleDescriptionView>,
    val errorBox: ErrorInfobox,
    val repeatView: AppCompatTextView,
    val confirmButton: ButtonView,
    val underButtonView: AppCompatTextView
)
