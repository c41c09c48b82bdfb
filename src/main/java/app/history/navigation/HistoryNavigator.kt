/*
 * Declares one operation: opening details for a given uid string.
 */
package app.history.navigation

interface HistoryNavigator {
    fun openDetails(uid: String)
}
