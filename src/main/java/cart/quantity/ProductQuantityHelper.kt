/*
 * Changes a cart product's quantity in place, and only while the min/max flag in AppConfig is on.
 * Increases step by the product's multiple, where one is set, and stop at a maximum.
 * getEffectiveQuantity reports the quantity raised to the product minimum. updateQuantity applies
 * a "plus" or "minus" action, and any exception it meets is logged rather than thrown.
 */
package cart.quantity

import android.content.Context
import com.vajro.model.AppConfig
import com.vajro.model.CartProduct
import com.vajro.robin.kotlin.exceptionLogger
import com.vajro.utils.TranslationUtils
import localization.TranslationKeys
import resources.R
import app.ui.support.Messages

class ProductQuantityHelper {

    /**
     * True when taking away one multiple would not go below zero; for example, quantity 4 with
     * multiple 4 gives 0 >= 0.
     */
    fun hasMultipleRemaining(product: CartProduct): Boolean = product.quantity - product.multiple >= 0

    fun getEffectiveQuantity(product: CartProduct): Int {
        try {
            if (AppConfig.minMaxifyEnabled && product.quantity < product.minimumQuantity) return product.minimumQuantity
        } catch (e: Exception) {
            exceptionLogger.logException(e, true)
        }
        return product.quantity
    }

    fun updateQuantity(product: CartProduct, action: String, context: Context) {
        try {
            if (AppConfig.minMaxifyEnabled) {
                // Any action other than these two strings leaves the product unchanged.
                if (action == "minus") {
                    val updatedQuantity = product.quantity - product.multiple
                    // At exactly the minimum, a decrease goes straight to zero instead of falling
                    // below the minimum; otherwise quantity 6, multiple 2, minimum 2 steps down to
                    // 4.
                    if (product.quantity == product.minimumQuantity) {
                        product.setQuantity(0)
                    } else {
                        if (product.multiple > 0 && hasMultipleRemaining(product) && updatedQuantity >= 0) {
                            product.quantity = updatedQuantity
                        } else {
                            product.decrementQuantity()
                        }
                    }
                } else if (action == "plus") {
                    // Without a positive multiple, incrementQuantity is called here and the
                    // quantity it leaves is used, before the cap below is checked.
                    val updatedQuantity = if (product.multiple > 0) {
                        product.quantity + product.multiple
                    } else if (product.incrementQuantity()) {
                        product.quantity
                    } else {
                        product.quantity
                    }
                    // A maximumQuantity of zero or less counts as no set cap, so availableQuantity
                    // limits the increase instead.
                    val maxQuantity = if (product.maximumQuantity > 0) product.maximumQuantity else product.availableQuantity
                    if (updatedQuantity <= maxQuantity) {
                        product.quantity = updatedQuantity
                        when {
                            // With either add-to-cart button layout enabled, no confirmation toast
                            // is shown.
                            AppConfig.stickyAddBtnEnabled -> return
                            AppConfig.addToCartButtonViewEnabled -> return
                            else -> {
                                val quantityToastMessage = TranslationUtils.fetchTranslation(TranslationKeys.cartQuantityMessageKey(), context.getString(R.string.toast_cart_quantity_message))
                                Messages.showToast(context, quantityToastMessage.replace("{{quantity}}", product.quantity.toString()))
                            }
                        }
                    } else {
                        // Going over the cap clamps to it: quantity 8, multiple 3 and maximum 10
                        // give 11, so the quantity becomes 10 and the limit toast appears.
                        product.quantity = maxQuantity
                        val quantityLimitToastMessage = TranslationUtils.fetchTranslation(TranslationKeys.quantityLimitReachedKey(), context.getString(R.string.toast_product_quantity_limit_reached))
                        Messages.showToast(context, quantityLimitToastMessage)
                    }
                }
            }
        } catch (e: Exception) {
            exceptionLogger.logException(e, true)
        }
    }
}
