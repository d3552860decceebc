package app.product

import com.vajro.model.AppConfig
import com.vajro.model.CartProduct

/** Stock rules of a cart product. */
object ProductAvailability {
    /** With pre-orders on, a product out of stock is offered for pre-order. */
    fun isPreOrder(product: CartProduct): Boolean =
        AppConfig.preOrderEnabled && (product.availableQuantity ?: 0) <= 0
}
