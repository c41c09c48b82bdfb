package app.deposit.model

/**
 * Domain account that holds only the identifier, which AccountMapper copies from AccountDto.
 */
data class Account(
    val id: String
)
