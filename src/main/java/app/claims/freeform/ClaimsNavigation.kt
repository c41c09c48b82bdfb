package app.claims.freeform

import app.claim.model.ClaimModel

/** Where the free-form claim leads: the result screen, leaving the form ([openFreeFormClaim]) or back to the chat list ([openChatList]). */
interface ClaimsNavigation {
    fun openFreeFormClaim(claim: ClaimModel)
    fun openChatList(claim: ClaimModel)
}
