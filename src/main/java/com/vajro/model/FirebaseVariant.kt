package com.vajro.model

/** A variant's current prices and stock as the database holds them, as strings. */
class FirebaseVariant {
    var id: String = ""
    /**
     * Numbers kept as text and empty when unset; parse them before doing arithmetic.
     */
    var price: String = ""
    var compare_at_price: String = ""
    var inventory_quantity: String = ""
}
