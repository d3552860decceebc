/*
 * Pairs Android job parameters with a JobMetaHandler held as the completion listener.
 */
package app.core.model

import android.app.job.JobParameters
import app.setup.JobMetaHandler

class JobParamsWithListener(
  val jobParameters: JobParameters,
  val jobCompleteListener: JobMetaHandler
)
