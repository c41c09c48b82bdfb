/*
 * Pairs a phone number, raw and formatted, with a bank; only error and awid stay mutable after
 * creation.
 */
package l.b.c.a.A.a.g.j.c.model

data class ClientBankModel(
    val name: String?,
    val phone: String,
    val formattedPhone: String,
    val bank: BankInfoModel,
    var error: String?,
    val isHomeBank: Boolean,
    var awid: String?,
    val homeBankAccountNumber: String?,
    val homeBankBranchCode: String?
)
