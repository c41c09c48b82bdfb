package ui.autopay.navigation.audit

/**
 * Контракт трекера аудита для сценариев автоплатежей.
 */
interface AuditTracker
