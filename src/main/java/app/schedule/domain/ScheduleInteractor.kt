/*
 * Declares no members; schedule is reached through ScheduleInteractorImpl directly.
 */
package app.schedule.domain

interface ScheduleInteractor
