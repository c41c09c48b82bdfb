/*
 * Marker type with no members, implemented by ScheduleNavigator.
 */
package app.navigation.actions

interface ScheduleRouter
