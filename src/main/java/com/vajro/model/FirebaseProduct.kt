package com.vajro.model

/** A live video product's current prices and stock, read from the database. */
class FirebaseProduct {
    var id: String = ""
    /**
     * Non-null and empty by default, so it can be looped over before any variants load.
     */
    var firebaseVariants: ArrayList<FirebaseVariant> = ArrayList()
}
