/*
 * Keeps the token ids added locally for each card id and merges them into remote token lists.
 * Concurrent maps and key sets let addToken run from several threads.
 */
package googlepay.card

import googlepay.domain.model.GooglePayTokenReference
import googlepay.domain.model.TokenStatus
import googlepay.domain.model.WalletType
import java.util.concurrent.ConcurrentHashMap

class TokenStore() : TokenizeListener {

    private val tokensByCard = ConcurrentHashMap<String, MutableSet<String>>()

    fun addToken(cardId: String, tokenId: String) {

        // putIfAbsent runs before get, so concurrent first adds for one card share a single set.
        tokensByCard.putIfAbsent(cardId, ConcurrentHashMap.newKeySet<String>())
        tokensByCard[cardId]?.add(tokenId)
    }

    // Appends locally stored tokens that the remote list does not contain yet
    fun mergeTokens(cardId: String, remoteTokens: List<GooglePayTokenReference>): List<GooglePayTokenReference> {

        // A card with no local tokens gets back the remote list itself.
        val localTokenIds = tokensByCard[cardId] ?: return remoteTokens
        val result = ArrayList<GooglePayTokenReference>(remoteTokens)
        for (tokenId in localTokenIds) {
            // Example: remote refs A,B and local ids B,C give A,B,C, with C added as a NONE-status
            // placeholder.
            if (remoteTokens.none { it.tokenReference == tokenId }) {
                result.add(GooglePayTokenReference(tokenId, TokenStatus.NONE, "Local", WalletType.GOOGLE_PAY, "Local"))
            }
        }
        return result
    }
}
