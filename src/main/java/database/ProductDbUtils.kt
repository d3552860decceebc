package database

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.vajro.model.CartProduct
import com.vajro.robin.kotlin.application
import database.VajroSqliteHelper.Companion.TABLE_CART

/** Reads and writes the cart's lines. */
object ProductDbUtils {
    /** True when the cart holds a line for the product's id. */
    fun isInCart(product: CartProduct): Boolean = VajroSqliteHelper(application.instance).use {
        // The id is passed as a bound argument, never spliced into the SQL. use closes the helper
        // afterwards.
        DatabaseUtils.queryNumEntries(it.readableDatabase, TABLE_CART, "product_id = ?", arrayOf(product.productID)) > 0
    }

    /** Puts the product into the cart with its quantity, replacing a line of the same id. */
    fun saveProduct(product: CartProduct, db: VajroSqliteHelper, context: Context, source: String) {
        val values = ContentValues().apply {
            put("product_id", product.productID)
            put("name", product.name)
            put("option_title", product.optionTitle)
            put("quantity", product.quantity)
            put("selling_price", product.getSellingPrice())
            put("image_url", product.imageUrl)
            put("source", source)
        }
        // product_id is the primary key, so REPLACE drops the old line and writes this one.
        // Quantities are not summed.
        db.writableDatabase.insertWithOnConflict(TABLE_CART, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
