/*
 * Declares one method, handleJobMeta, taking a JobMeta and returning nothing.
 */
package app.setup

import app.core.model.JobMeta

interface JobMetaHandler {
    fun handleJobMeta(jobMeta: JobMeta)
}
