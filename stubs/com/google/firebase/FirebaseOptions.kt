// Stand-in for Google's Firebase core SDK (FirebaseOptions; not served by any registry), with only
// the calls this app makes.
package com.google.firebase

/** The settings a Firebase app is initialised with. */
class FirebaseOptions private constructor(val projectId: String, val applicationId: String, val apiKey: String) {

    class Builder {
        private var projectId = ""
        private var applicationId = ""
        private var apiKey = ""

        fun setProjectId(projectId: String) = apply { this.projectId = projectId }
        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        /**
         * Unlike Firebase, this builds without an application id.
         */
        fun build() = FirebaseOptions(projectId, applicationId, apiKey)
    }
}
