/*
 * Lists the platforms that DeviceDto can report for a device.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

enum class AuditPlatform {
    ANDROID, IOS;
}
