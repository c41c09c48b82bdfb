/*
 * Lists the scenarios that ScenarioMapper can recognise for a vendor category.
 */
package app.vendor.model

enum class ScenarioType {
    FEES,
    MOBILE,
    ZKH,
    OTHER,
    QR
}
