/*
 * A NavController step that opens the categories sheet destination, putting the ChangeCategories
 * data into a Bundle as a Parcelable under "DATA".
 */
package app.loyalty.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.loyalty.bonus.model.ChangeCategories as CategoriesSheetData
import ru.teltarel.android.beta.R

class CategoriesSheetNavigation(private val categoriesData: CategoriesSheetData) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        Bundle().apply {
            putParcelable("DATA", categoriesData) }
            .run {
                // Null options and extras give the default navigation.
                navigation.navigate(R.id.categories_sheet_screen, this, null, null)
            }
    }
}
