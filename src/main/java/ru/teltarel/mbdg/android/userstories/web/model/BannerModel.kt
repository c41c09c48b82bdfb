package ru.teltarel.mbdg.android.userstories.web.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/**
 * A page to show in the app's web view (webview_screen reads it from its "model_key" argument):
 * the toolbar's title, the address to load, the product kind that the page's JS bridge is told
 * about, and the banner it came from, when a banner opened it.
 */
@Parcelize
data class BannerModel(
    val title: String?,
    val url: String?,
    val financeType: FinanceType? = null,
    val bannerId: String? = null
) : Parcelable
