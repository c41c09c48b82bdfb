package app.client.di

import app.config.payment.stats.ContactOperationStatsInteractor
import app.sbp.screen.SbpInteractor
import contacts.search.ClientInfoSource
import ru.teltarel.mbdg.android.client_sdk.services.InstantPayService

/** The signed-in user's SBP transfers: the bank's instantpay calls, the phone book's stats and the user's own number. */
class UserProfile(service: InstantPayService) {

    val sbpInteractor = SbpInteractor(service)

    val contactStats = ContactOperationStatsInteractor()

    val clientInfo = ClientInfoSource()

    fun banksInteractor() = sbpInteractor
}
