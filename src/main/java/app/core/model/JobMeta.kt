/*
 * Pairs Android job parameters with whether the job needs rescheduling.
 */
package app.core.model

import android.app.job.JobParameters

class JobMeta(val jobParameters: JobParameters, val isRescheduleRequired: Boolean)
