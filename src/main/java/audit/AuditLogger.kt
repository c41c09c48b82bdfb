package audit

/**
 * Declares no members; AuditTracker implements it and holds all behaviour.
 */
interface AuditLogger
