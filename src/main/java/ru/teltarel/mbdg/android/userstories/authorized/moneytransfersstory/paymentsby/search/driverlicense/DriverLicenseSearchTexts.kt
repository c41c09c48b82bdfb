package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.driverlicense

import app.config.ModuleMarker
import app.config.StringResources
import app.payments.bysts.search.InputValidator
import app.payments.uin.search.domain.SearchKeyType
import payments.bysts.viewmodel.ViewModelBinder

/*
 * The texts of the search by a driver licence, read from the app's strings (driverLicenseSearch*), and its injector.
 */

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.driverLicenseSearchTitle get() = text("driverLicenseSearchTitle")
val ModuleMarker.driverLicenseInputHeader get() = text("driverLicenseSearchHeader")
val ModuleMarker.driverLicenseInputPlaceholder get() = text("stsSearchPlaceholder")
val ModuleMarker.documentExampleHint get() = text("driverLicenseSearchHint")
val ModuleMarker.searchButtonTitle get() = text("stsSearchButton")
val ModuleMarker.searchErrorMessage get() = text("driverLicenseSearchNotFound")
val ModuleMarker.secondaryButtonText get() = text("stsSearchAnother")
val ModuleMarker.checkboxText get() = text("stsSearchSubscribe")
val ModuleMarker.searchDescriptionText get() = text("driverLicenseSearchDescription")
val ModuleMarker.searchProgressTitle get() = text("stsSearchProgressTitle")
val ModuleMarker.progressButtonText get() = text("stsSearchProgressButton")
val ModuleMarker.cancelableProgressButtonText get() = text("stsSearchProgressButton")
val ModuleMarker.chargesFoundTitleTemplate get() = text("stsSearchChargesTitle")
val ModuleMarker.documentExampleTitle get() = text("driverLicenseSearchHint")
val ModuleMarker.documentExampleText get() = (this as StringResources).driverLicenseExampleText
fun ModuleMarker.placeholderHint() = text("driverLicenseSearchInvalidHint")

/** Gives the driver licence search its texts and the view model of a search by one document, by the licence's number. */
object PaymentsByDriverLicenseSearchInjector {
    fun inject(screen: PaymentsByDriverLicenseSearchScreen) {
        screen.source = ViewModelBinder.component(screen).stringResources
        screen.viewModel = ViewModelBinder.create(screen, InputValidator(), SearchKeyType.DRIVER_LICENSE, screen.source.text("driverLicenseSearchMessage"))
    }
}
