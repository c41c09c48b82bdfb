/*
 * Converts an SDK AccountDto into the domain Account; a null id throws NullPointerException.
 */
package app.deposit.mapper

import app.deposit.model.Account
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.AccountDto

class AccountMapper {

    fun toAccount(dto: AccountDto): Account =
        Account(
            id = dto.id!!
        )
}
