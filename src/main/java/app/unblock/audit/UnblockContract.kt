package app.unblock.audit

import app.config.StringResources

/**
 * Source of texts for the unblocking flow
 */
interface UnblockContract {

    fun getStringResources(): StringResources
}
