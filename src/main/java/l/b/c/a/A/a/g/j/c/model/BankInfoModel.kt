/*
 * Bank entry; its BIC identifies it when matching the selected and default bank.
 */
package l.b.c.a.A.a.g.j.c.model

data class BankInfoModel(
    val name: String?,
    val bic: String,
    val logo: String?
)
