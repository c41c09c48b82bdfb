/*
 * Declares no members; ScheduleInteractorImpl casts it to ScheduleRepositoryImpl.
 */
package app.schedule.domain

interface ScheduleRepository
