/*
 * Exercises the wishlist row adapter and the location row adapter under Robolectric. Each row is
 * built by calling onCreateViewHolder and then onBindViewHolder directly, not through a
 * RecyclerView. A shared listener records every callback as a string in events, so a test can
 * assert both which callbacks fired and in what order. The button test walks products through the
 * choose options, out of stock, move to cart and view in cart states, and reads the cart table to
 * check what the move stored. AppConfig.minMaxifyEnabled is a global flag, so reset clears it
 * after each test.
 */
package app.ui.adapters

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.CartProduct
import com.vajro.robin.activity.CartActivity
import com.vajro.robin.activity.ProductDetailsActivity
import database.VajroSqliteHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import resources.R
import testutil.awaitMain
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class FavoritesAdapterTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own set-up Activity;
     * shadowOf(activity) later reports which activities it started.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Used only as the parent passed to onCreateViewHolder.
     */
    private val parent = FrameLayout(activity)
    /**
     * Assertions compare the whole list, so an extra or reordered callback fails a test.
     */
    private val events = mutableListOf<String>()
    private val listener = object : FavoritesAdapter.FavoritesListener {
        // The !! makes a null product throw inside the click, so a click that passes no product
        // fails the test; the recorded labels are what the assertions match.
        override fun onViewInCart(product: CartProduct?) { events += "options ${product!!.productID}" }
        override fun onMoveToCart(product: CartProduct?) { events += "moved ${product!!.productID}" }
        override fun onRemoveItem(product: CartProduct?) { events += "removed ${product!!.productID}" }
    }

    /**
     * Runs after every test, including a failed one, so the flag the button test turns on never
     * reaches another test.
     */
    @After fun reset() { AppConfig.minMaxifyEnabled = false }

    /**
     * quantity is 1 and minimumQuantity is 3, which lets the move to cart check tell them apart;
     * the default stock of 5 makes the product buyable, and stock = 0 makes it out of stock.
     */
    private fun product(id: String, stock: Int = 5) = CartProduct().apply {
        productID = id; name = "Shoe $id"; availableQuantity = stock; quantity = 1; minimumQuantity = 3
    }

    /**
     * Each call uses a new one-item adapter and holder, so these rows are never recycled, unlike
     * the explicit rebind below.
     */
    private fun row(p: CartProduct): View {
        val adapter = FavoritesAdapter(activity, listOf(p), listener)
        // also hands back the holder after binding it at position 0, and its itemView is returned.
        return adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
    }

    /**
     * Only the buy button is read, because its text, enabled state and colour show the row's
     * state.
     */
    private fun View.button() = findViewById<Button>(R.id.buyButton)

    /**
     * Order matters: the options click comes first so events starts with "options 1", and product
     * 3 is moved to cart before its second row is built, so that row finds it in the cart.
     */
    @Test fun eachButtonStateDoesItsAction() {
        // A product with an entry in options gets the Choose options button, and clicking it
        // records "options 1".
        val options = row(product("1").apply { options.add("Size") }).button()
        assertEquals("Choose options", options.text)
        options.performClick()

        // With zero stock the button is disabled and its text turns red.
        val outOfStock = row(product("2", stock = 0)).button()
        assertEquals("Out of stock", outOfStock.text)
        assertFalse(outOfStock.isEnabled)
        assertEquals(activity.getColor(R.color.red), outOfStock.currentTextColor)

        // a row that showed an out-of-stock product is buyable again for an in-stock one
        val adapter = FavoritesAdapter(activity, listOf(product("2", stock = 0), product("4")), listener)
        // One holder bound at position 0 and then 1 mimics recycling: the second bind must undo
        // the disabled state and red text left by the out-of-stock product.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val recycled = holder.itemView.button()
        assertEquals("Move to cart", recycled.text)
        assertTrue(recycled.isEnabled)
        // The options row's text colour is taken as the normal colour, so the rebound button must
        // get back exactly that colour.
        assertEquals(options.currentTextColor, recycled.currentTextColor)

        // With this flag on, the cart row stored below has quantity 3, the product's
        // minimumQuantity, not its quantity of 1.
        AppConfig.minMaxifyEnabled = true
        val move = row(product("3")).button()
        assertEquals("Move to cart", move.text)
        move.performClick()
        // Only the options and move clicks call the listener; the out-of-stock and recycled
        // buttons are never clicked.
        assertEquals(listOf("options 1", "moved 3"), events)
        // A new helper on the same activity reads the cart row the move wrote, which must exist
        // and carry source "wishlist".
        VajroSqliteHelper(activity).readableDatabase.rawQuery(
            "SELECT quantity, source FROM cart WHERE product_id = ?", arrayOf("3")
        ).use { assertEquals(true, it.moveToFirst()); assertEquals(3, it.getInt(0)); assertEquals("wishlist", it.getString(1)) }

        // A new row for the same id 3 now finds it in the cart, so it shows View in cart, and
        // clicking it starts CartActivity.
        val inCart = row(product("3")).button()
        assertEquals("View in cart", inCart.text)
        inCart.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Tapping the card starts ProductDetailsActivity with the product id as the "productID" extra;
     * the remove icon first asks for confirmation, and only a confirmed dialog calls onRemoveItem.
     */
    @Test fun cardOpensDetailsAndRemoveAsksFirst() {
        val view = row(product("7"))
        view.findViewById<View>(R.id.productCard).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("7", intent.getStringExtra("productID"))

        val remove = view.findViewById<View>(R.id.removeIcon)
        remove.performClick()
        // The negative button cancels; idling the main looper runs any posted work before events
        // is checked to be still empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), events)
        // A second click opens a new dialog, which getLatestAlertDialog now returns.
        remove.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Remove this item from your wishlist?", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("removed 7"), events)
    }

    @Test fun geoRowShowsLocationAndReportsTap() {
        // A real 2x2 PNG is encoded so the loaded image can be decoded into a BitmapDrawable.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The server answers one request with the PNG; only the North row has a URL pointing at
        // it.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody(Buffer().write(png))); start() }
        val locations = JSONArray()
            .put(JSONObject().put("display_name", "North").put("image_url", server.url("/n.png").toString()))
            .put(JSONObject().put("display_name", "South").put("image_url", ""))
        val taps = mutableListOf<Int>()
        val adapter = MultiGeoAdapter(activity, locations, object : PositionListener {
            override fun onItemClick(position: Int) { taps += position }
        })
        // Each position gets its own new holder, bound at index 0 or 1.
        val rows = (0..1).map { i -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.itemView }

        assertEquals("South", rows[1].findViewById<TextView>(R.id.displayName).text)
        assertEquals(View.INVISIBLE, rows[1].findViewById<View>(R.id.bgImage).visibility)
        val bg = rows[0].findViewById<CardView>(R.id.bgImage)
        assertEquals(View.VISIBLE, bg.visibility)
        // A row with an image shows its card with the MULTIGEO_ITEM_COLOR background.
        assertEquals(Color.parseColor(AppConstants.MULTIGEO_ITEM_COLOR), bg.cardBackgroundColor.defaultColor)
        // The image arrives asynchronously, so the main looper is idled until the ImageView holds
        // a bitmap, for at most the default 5 seconds.
        awaitMain { rows[0].findViewById<ImageView>(R.id.imageView).drawable is BitmapDrawable }
        // Tapping the second row's view reports position 1 to the listener.
        rows[1].performClick()
        assertEquals(listOf(1), taps)
        server.shutdown()
    }
}
