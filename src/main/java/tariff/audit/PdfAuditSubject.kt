/*
 * Marker interface with no members, implemented by PdfAuditor.
 */
package tariff.audit

interface PdfAuditSubject
