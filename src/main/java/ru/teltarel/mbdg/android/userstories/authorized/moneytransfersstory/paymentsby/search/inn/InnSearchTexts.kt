package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.inn

import app.config.ModuleMarker
import app.config.StringResources

/*
 * The texts of the search by INN, read from the app's strings (innSearch*).
 */

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.toolbarTitle get() = text("innSearchToolbarTitle")
val ModuleMarker.headerText get() = text("innSearchHeader")
val ModuleMarker.placeholder get() = text("innSearchPlaceholder")
val ModuleMarker.hint get() = text("innSearchHint")
val ModuleMarker.buttonTitle get() = text("innSearchButton")
val ModuleMarker.errorMessage get() = text("innSearchNotFound")
val ModuleMarker.confirmButtonText get() = text("innSearchAgain")
val ModuleMarker.checkboxText get() = text("innSearchSubscribe")
val ModuleMarker.subtitle get() = text("innSearchSubtitle")
val ModuleMarker.progressTitle get() = text("innSearchProgressTitle")
val ModuleMarker.progressButtonText get() = text("innSearchProgressButton")
val ModuleMarker.buttonText get() = text("innSearchProgressButton")
val ModuleMarker.chargesTitle get() = text("innSearchChargesTitle")
val ModuleMarker.exampleTitle get() = text("innSearchExampleTitle")
fun ModuleMarker.exampleText() = text("innSearchExampleText")
