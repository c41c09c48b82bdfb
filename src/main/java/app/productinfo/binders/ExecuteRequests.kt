package app.productinfo.binders

import app.transfer.interactor.ExecuteRequest

/**
 * Both nullable fields are null, and the string is empty rather than null.
 */
fun createEmptyResult() = ExecuteRequest(null, null, "")
