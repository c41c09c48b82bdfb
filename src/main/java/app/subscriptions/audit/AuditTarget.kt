/*
 * Declares an empty marker type with no members, implemented by SubscriptionAuditTracker.
 */
package app.subscriptions.audit

interface AuditTarget
