/*
 * Declares no members; callers reach buildSchedule through ScheduleBuilderImpl.
 */
package app.schedule.domain

interface ScheduleBuilder
