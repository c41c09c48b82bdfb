package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import mobile.bank.client.app.ConfirmModel

// The exchange screens' texts, read from the app's strings.
val ConfirmModel.exchangeTitle get() = getString("exchange_title")
val ConfirmModel.exchangeButtonTitle get() = getString("exchange_button_title")
val ConfirmModel.exchangeRatesRetry get() = getString("exchange_rates_retry")
val ConfirmModel.rateTitle get() = getString("exchange_rate_title")
val ConfirmModel.rateDescriptionFormat get() = getString("exchange_rate_description")
val ConfirmModel.commissionFormat get() = getString("exchange_commission_format")
val ConfirmModel.confirmButtonFormat get() = getString("exchange_confirm_button")
