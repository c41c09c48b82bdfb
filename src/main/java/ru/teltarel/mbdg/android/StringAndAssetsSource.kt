package ru.teltarel.mbdg.android

import android.content.Context
import app.config.StringResources

/**
 * The texts of the current account screens: the app's texts, with the screens' own title, sections
 * and button.
 */
class StringAndAssetsSource(context: Context) : StringResources(context) {

    override fun getScreenTitle(): String = getString("catalog_current_title")
    override fun getCurrencyTitle(): String = getString("catalog_currency_title")
    override fun getFooterText(): String = getString("catalog_current_open")

    val branchTitle: String get() = getString("catalog_branch_title")
    val branchHint: String get() = getString("catalog_branch_hint")
    val cardTypeTitle: String get() = getString("catalog_card_type_title")
    val cardTypeHint: String get() = getString("catalog_card_type_hint")
    val retryLinkPrefix: String get() = getString("catalog_retry_link_prefix")
    val retryLinkText: String get() = getString("catalog_retry_link")
    val selectionDialogTitle: String get() = getString("catalog_currency_title")
}
