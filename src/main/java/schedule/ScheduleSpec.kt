package schedule

/**
 * When an in-app message may be shown.
 */
class ScheduleSpec
