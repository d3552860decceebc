// Stand-in for Google's Firebase ktx extensions (not served by any registry), with only the calls
// this app makes.
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

/** Entry point of the Firebase Kotlin extensions. */
object Firebase

/** The named app; throws IllegalStateException when it was not initialised. */
fun Firebase.app(name: String): FirebaseApp = FirebaseApp.getInstance(name)
