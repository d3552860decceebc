/*
 * SQLiteOpenHelper calls onCreate once, when cart.db is first opened, to build the cart table;
 * onUpgrade is empty.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The cart's database: one row a product in the cart. */
class VajroSqliteHelper(context: Context) : SQLiteOpenHelper(context, "cart.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Making product_id the primary key is what lets saveProduct's replace-on-conflict insert
        // overwrite a line rather than add a second one.
        db.execSQL(
            "CREATE TABLE $TABLE_CART (product_id TEXT PRIMARY KEY, name TEXT, option_title TEXT, " +
                "quantity INTEGER, selling_price REAL, image_url TEXT, source TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val TABLE_CART = "cart"
    }
}
