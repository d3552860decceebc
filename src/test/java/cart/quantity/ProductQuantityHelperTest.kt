/*
 * Checks updateQuantity's plus and minus steps under the minimum, maximum and multiple rules,
 * which @Before turns on for every test. step builds a product with the given values, applies one
 * action with the application context and returns the resulting quantity. Toast texts are read
 * back through ShadowToast.
 */
package cart.quantity

import com.vajro.model.AppConfig
import com.vajro.model.CartProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductQuantityHelperTest {
    private val helper = ProductQuantityHelper()
    private val context = RuntimeEnvironment.getApplication()

    @Before fun on() { AppConfig.minMaxifyEnabled = true }
    @After fun off() { AppConfig.minMaxifyEnabled = false }

    /**
     * The default stock of 100 keeps stock from capping plus except where a test passes a smaller
     * stock.
     */
    private fun step(action: String, qty: Int, multiple: Int = 0, min: Int = 0, max: Int = 0, stock: Int = 100) =
        CartProduct().apply {
            quantity = qty; this.multiple = multiple; minimumQuantity = min; maximumQuantity = max; availableQuantity = stock
            helper.updateQuantity(this, action, context)
        }.quantity

    @Test fun minusEmptiesAtMinimumElseStepsByMultiple() {
        // At quantity 3 with minimum 3, minus empties the line to 0 instead of stepping down to 1.
        assertEquals(0, step("minus", 3, multiple = 2, min = 3))
        // 6 is above the minimum of 2, so minus steps down by the multiple: 6 - 2 = 4.
        assertEquals(4, step("minus", 6, multiple = 2, min = 2))
        // With no multiple given, minus steps by one: 2 becomes 1.
        assertEquals(1, step("minus", 2, min = 1))
    }

    @Test fun plusShowsNewQuantity() {
        // 2 + multiple 2 = 4, which is under the maximum of 10, so the toast reports the new
        // quantity.
        assertEquals(4, step("plus", 2, multiple = 2, max = 10))
        assertEquals("Quantity updated to 4", ShadowToast.getTextOfLatestToast())
    }

    @Test fun plusCapsAtMaximumOrStockWithLimitToast() {
        // 9 + 3 = 12 would pass the maximum of 10, so the quantity is capped at 10 and the limit
        // toast is shown.
        assertEquals(10, step("plus", 9, multiple = 3, max = 10))
        assertEquals("You have reached the maximum quantity for this product", ShadowToast.getTextOfLatestToast())
        // Resetting makes the next read return only the toast from the stock case.
        ShadowToast.reset()
        // Quantity 7 already equals stock 7, so plus leaves it at 7 and shows the same limit
        // toast.
        assertEquals(7, step("plus", 7, stock = 7))
        assertEquals("You have reached the maximum quantity for this product", ShadowToast.getTextOfLatestToast())
    }
}
