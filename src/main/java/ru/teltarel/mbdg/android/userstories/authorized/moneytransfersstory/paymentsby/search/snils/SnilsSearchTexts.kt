package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.snils

import app.config.StringResources
import app.payments.bysts.search.InputValidator
import app.payments.uin.search.domain.SearchKeyType
import payments.bysts.viewmodel.ViewModelBinder

/** Where the number stands on the SNILS card. */
fun StringResources.documentSubtitle(): String = getString("snilsSearchExampleText")

/** Gives the SNILS search its texts and the view model of a search by one document, by the SNILS (11 digits). */
object PaymentsBySnilsScreenBinder {
    fun bind(screen: PaymentsBySnilsSearchScreen) {
        screen.source = ViewModelBinder.component(screen).stringResources
        screen.viewModel = ViewModelBinder.create(
            screen, InputValidator(SNILS_LENGTH, InputValidator.SNILS), SearchKeyType.SNILS, screen.source.getString("snilsSearchMessage")
        )
    }

    private const val SNILS_LENGTH = 11
}
