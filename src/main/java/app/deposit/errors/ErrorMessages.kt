package app.deposit.errors

import app.config.StringResources

/** The text for the bank's error [code] ("Error.<code>" in the strings), else the commission's general error. */
fun getErrorMessage(source: StringResources, code: String?): String =
    code?.let { source.text("Error.$it") } ?: source.commissionErrorText
