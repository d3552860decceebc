// Stand-in for Google's Firebase core SDK (FirebaseApp; not served by any registry), with only the
// calls this app makes.
package com.google.firebase

import android.content.Context

/** A named Firebase app; each component (messaging, installations) is made once per app. */
class FirebaseApp private constructor(val name: String, val options: FirebaseOptions) {
    private val components = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> get(type: Class<T>): T =
        type.cast(components.getOrPut(type) { type.getDeclaredConstructor().newInstance() })!!

    companion object {
        private val apps = LinkedHashMap<String, FirebaseApp>()

        @JvmStatic
        @Synchronized
        fun getApps(context: Context): List<FirebaseApp> = apps.values.toList()

        /** Throws IllegalStateException when an app of that name already exists. */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context, options: FirebaseOptions, name: String): FirebaseApp {
            // Names are used untrimmed here; Firebase trims them first.
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            return FirebaseApp(name, options).also { apps[name] = it }
        }

        /** Throws IllegalStateException when no app of that name was initialised. */
        @JvmStatic
        @Synchronized
        fun getInstance(name: String): FirebaseApp =
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
    }
}
