package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.sts

import app.config.ModuleMarker
import app.config.StringResources

/*
 * The texts of the search by a vehicle registration certificate (STS), read from the app's strings (stsSearch*).
 */

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.toolbarTitle get() = text("stsSearchToolbarTitle")
val ModuleMarker.headerText get() = text("stsSearchHeader")
val ModuleMarker.placeholder get() = text("stsSearchPlaceholder")
val ModuleMarker.hint get() = text("stsSearchHint")
val ModuleMarker.buttonTitle get() = text("stsSearchButton")
val ModuleMarker.errorMessage get() = text("stsSearchNotFound")
val ModuleMarker.secondButtonText get() = text("stsSearchAnother")
val ModuleMarker.checkboxText get() = text("stsSearchSubscribe")
val ModuleMarker.descriptionText get() = text("stsSearchDescription")
val ModuleMarker.progressTitle get() = text("stsSearchProgressTitle")
val ModuleMarker.progressButtonText get() = text("stsSearchProgressButton")
val ModuleMarker.cancelButtonText get() = text("stsSearchProgressButton")
val ModuleMarker.pluralTitle get() = text("stsSearchChargesTitle")
val ModuleMarker.documentTitle get() = text("stsSearchExampleTitle")
val ModuleMarker.documentText get() = text("stsExampleText")
fun ModuleMarker.emptyHint() = text("stsSearchInvalidHint")
