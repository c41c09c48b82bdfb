package app.bank.client.core.features.authorized.credit.replenishment

/** The top-up form's injector is the one of its confirmation and SMS code screens. */
typealias DiInjector = app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.DiInjector
