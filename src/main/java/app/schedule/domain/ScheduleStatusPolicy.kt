/*
 * Declares no members; ScheduleBuilderImpl casts it to ScheduleStatusPolicyImpl.
 */
package app.schedule.domain

interface ScheduleStatusPolicy
