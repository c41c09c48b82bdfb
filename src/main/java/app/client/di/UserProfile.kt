package app.client.di

import app.moneytransfers.instant.model.OperationTypeMapper
import app.moneytransfers.instant.model.ContactOperationStatsConverter
import app.config.payment.stats.ContactOperationStatsInteractor
import app.sbp.screen.SbpInteractor
import contacts.search.ClientInfoSource
import ru.teltarel.mbdg.android.client_sdk.services.InstantPayService

/** The signed-in user's SBP transfers: the bank's instantpay calls, the phone book's stats and the user's own number. */
class UserProfile(service: InstantPayService) {

    val sbpInteractor = SbpInteractor(service)

    val contactStats = ContactOperationStatsInteractor()

    /** The contact stats work's converter to the store and reading of the operation's kind. */
    val contactOperationStatsConverter = ContactOperationStatsConverter()
    val operationTypeMapper = OperationTypeMapper()

    val clientInfo = ClientInfoSource()

    fun banksInteractor() = sbpInteractor
}
