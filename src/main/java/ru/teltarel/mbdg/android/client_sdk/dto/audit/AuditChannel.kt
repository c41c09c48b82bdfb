/*
 * Lists the channels an audit event or review can come from.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

enum class AuditChannel {
    MOBILE, SYSTEM, WEB;
}
