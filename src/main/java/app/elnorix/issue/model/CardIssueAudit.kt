/*
 * Marker interface with no members, implemented by CardIssueAuditor.
 */
package app.elnorix.issue.model

interface CardIssueAudit
