package app.mobile.bank.client.features.authorized.main.loyalty.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.bank.client.features.authorized.main.history.details.category.popup.views.createCategoryPopup
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

/** The categories sheet's views (categories_sheet_layout). */
class CategoriesSheetHolder(
    val view: View,
    val container: View,
    val recyclerView: RecyclerView,
    val preloaderView: BankPreloaderView,
    val errorInfobox: ErrorInfobox,
    val repeatView: TextView
)

/** The views of the dialog that tells a save of the categories failed. */
class CategoryDialogViews(
    val root: View,
    val titleView: TextView,
    val descriptionView: TextView,
    val hintView: TextView,
    val confirmButton: ButtonView,
    val cancelButton: ButtonView
)

object CategoryDialogViewFactory {
    /** The title, description and hint over the retry and cancel buttons: the layout of a category's popup. */
    fun inflate(context: Context): CategoryDialogViews = with(createCategoryPopup(context)) {
        CategoryDialogViews(root, titleView, subtitleView, messageView, actionButton, secondaryButton)
    }
}

/** The error's repeat: the sheet loads the categories again. */
class ShowRetryAction(private val screen: CategoriesSheetScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.reload()
}
