package base.bank.client.app

import app.config.StringResources

/** The texts of the direct debit set up screen. */
class TextSource(private val strings: StringResources) {
    val changeAccountButtonText get() = strings.getString("directDebitChangeAccountButton")
    val chooseAccountButtonText get() = strings.getString("directDebitChooseAccountButton")
    val okButtonText get() = strings.getString("directDebitOkButton")
    val accountHint get() = strings.getString("directDebitAccountHint")
    val additionalAccountsTitle get() = strings.getString("directDebitAdditionalAccountsTitle")
    val additionalAccountsDescription get() = strings.getString("directDebitAdditionalAccountsDescription")
    val detailsHeader get() = strings.getString("directDebitDetailsHeader")
    val continueText get() = strings.getString("directDebitContinue")
    val infoTitle get() = strings.getString("directDebitInfoTitle")
    val infoMessage get() = strings.getString("directDebitInfoMessage")
    val errorTitle get() = strings.getString("directDebitErrorTitle")
    val errorMessage get() = strings.getString("directDebitErrorMessage")
}
