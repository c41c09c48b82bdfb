/*
 * Turns a scenario string into the ScenarioType of the same name, ignoring case, so "zkh" and
 * "ZKH" both give ZKH.
 */
package app.vendor.model

class ScenarioMapper {
    /**
     * A null or unrecognised string returns null rather than throwing as Enum.valueOf would.
     */
    fun toScenario(s: String?): ScenarioType? {
        return if (ScenarioType.MOBILE.name.equals(s, true)) {
            ScenarioType.MOBILE
        } else if (ScenarioType.FEES.name.equals(s, true)) {
            ScenarioType.FEES
        } else if (ScenarioType.ZKH.name.equals(s, true)) {
            ScenarioType.ZKH
        } else if (ScenarioType.OTHER.name.equals(s, true)) {
            ScenarioType.OTHER
        } else if (ScenarioType.QR.name.equals(s, true)) {
            ScenarioType.QR
        } else {
            null
        }
    }
}
