/*
 * Marker contract for schedule navigation; it declares no members.
 */
package app.credit.schedule.presentation

interface ScheduleNavigation {
}
