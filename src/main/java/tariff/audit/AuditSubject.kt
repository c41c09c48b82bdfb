/*
 * Marker interface with no members, implemented by TariffAuditor.
 */
package tariff.audit

interface AuditSubject
