package app.unblock.audit

/**
 * Source of texts for the unblocking flow
 */
interface UnblockContract
