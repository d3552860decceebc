// Stand-in for Google's Firebase Installations SDK (not served by any registry), with only the
// calls this app makes.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

/** The installation of one Firebase app; its id is made once per app. */
class FirebaseInstallations internal constructor() {
    /**
     * New each process; Firebase's id persists.
     */
    private val fid = UUID.randomUUID().toString()

    val id: Task<String>
        get() = Tasks.forResult(fid)

    companion object {
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseInstallations = app.get(FirebaseInstallations::class.java)
    }
}
