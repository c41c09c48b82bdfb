package fenbevik.audit

/**
 * Marker interface with no members; FenbeVikAudit implements it.
 */
interface Auditable
