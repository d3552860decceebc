/*
 * Lists wishlist CartProducts in a RecyclerView, one card per product, each with an action button
 * whose label decides what a tap does. Each bind fills name, option title, price and image, then
 * picks one of four translated labels from stock, option count and whether the product is already
 * in the cart. A button tap compares its text with those labels to open the cart, call
 * onViewInCart, or save the product and call onMoveToCart. The remove icon reports removal only
 * after confirmation.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.CartProduct
import com.vajro.robin.activity.CartActivity
import com.vajro.robin.activity.ProductDetailsActivity
import com.vajro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.vajro.utils.CommonUtils
import com.vajro.utils.CurrencyFormatter
import com.vajro.utils.TranslationUtils
import constants.ProductSource
import database.ProductDbUtils
import database.VajroSqliteHelper
import databinding.ItemFavoriteBinding
import helpers.UiHelper
import localization.LocalizationStrings
import cart.quantity.ProductQuantityHelper
import resources.R

class FavoritesAdapter(
    context: Context,
    favoritesProducts: List<CartProduct>,
    private val listener: FavoritesListener
) : RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder?>() {
    var context: Context
        private set
    private var products: List<CartProduct>
    /**
     * Reassigned by every onCreateViewHolder, so it only points at the most recently inflated row;
     * holders bind through their own binding.
     */
    private lateinit var binding: ItemFavoriteBinding

    init {
        this.context = context
        products = favoritesProducts
    }


    // ViewHolder to bind the product item to the UI
    inner class FavoritesViewHolder(private val binding: ItemFavoriteBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        // The button's colours from the layout, restored on every bind before the stock check.
        private val buyButtonTextColors = binding.buyButton.getTextColors()

        /**
         * Runs each time a holder is reused for a product, so any view state that depends on the
         * product must be set here or it carries over from the previous one.
         */
        fun bind(product: CartProduct) {
            val db = VajroSqliteHelper(context)
            val productQuantityHelper = ProductQuantityHelper()

             // The click handler compares the button text against these same strings, so the four
             // labels must stay distinct: if chooseOptions equalled viewInCart, a tap meant to
             // choose options would open the cart.
             val moveToCart = TranslationUtils.fetchTranslation(
                 LocalizationStrings.moveToCartButton(),
                context.resources.getString(R.string.wishlist_page_button_move_to_cart)
            )
            val viewInCart = TranslationUtils.fetchTranslation(
                LocalizationStrings.viewInCartButton(),
                context.resources.getString(R.string.wishlist_page_button_view_in_cart)
            )
            val outOfStock = TranslationUtils.fetchTranslation(
                LocalizationStrings.outOfStockButton(),
                context.getString(R.string.wishlist_page_button_out_of_stock)
            )
            val chooseOptions = TranslationUtils.fetchTranslation(
                LocalizationStrings.chooseOptionsButton(),
                context.getString(R.string.wishlist_page_button_choose_options)
            )
            // Set product details
            binding.ivFavoriteProduct.setScaleType(ImageView.ScaleType.CENTER_CROP)
            binding.productName.setText(product.name)
            binding.optionTitle.setText(product.optionTitle)
            binding.price.setText(CurrencyFormatter.getFormattedCurrency(product.getSellingPrice()))
            // The background is replaced on every bind and cast to GradientDrawable, so
            // bg_fav_add_to_bag must inflate to that type or the cast throws; the stroke is 2
            // pixels wide in BUY_BUTTON_COLOR.
            binding.buyButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_fav_add_to_bag))
            val drawable = binding.buyButton.getBackground() as GradientDrawable
            drawable.setStroke(2, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
            // Load the product image if present
            if (product.getImageUrl().length > 0) {
                binding.ivFavoriteProduct.loadImage(product.imageUrl)
            }

            // Apply bold font if enabled
            if (AppConfig.boldProductNameEnabled) {
                binding.productName.setTypeface(AppConstants.TYPEFACE_BOLD)
            }
            if (AppConfig.boldSellingPriceDisabled) {
                binding.price.setTypeface(AppConstants.TYPEFACE_DEFAULT)
            }
            val moveToCartButton = binding.buyButton
            moveToCartButton.setEnabled(true)
            moveToCartButton.setTextColor(buyButtonTextColors)

            // Handle product stock and cart status
            if (product.isStockAvailable && product.options.size > 0) {
                moveToCartButton.setText(chooseOptions)
                // The button's context is cast to Activity here, so the list must be hosted in an
                // Activity or this throws.
                VariantsBottomSheetFragment(product, moveToCartButton.getContext(), moveToCartButton.getContext() as Activity)
            } else if (ProductDbUtils.isInCart(product)) {
                moveToCartButton.setText(viewInCart)
            } else {
                if (!product.isStockAvailable) {
                    moveToCartButton.setText(outOfStock)
                    moveToCartButton.setTextColor(
                        ContextCompat.getColor(
                            moveToCartButton.getContext(),
                            R.color.red
                        )
                    )
                    // Only the out-of-stock branch disables the button and colours it red; the
                    // next bind of this holder re-enables it and resets the colour.
                    moveToCartButton.setEnabled(false)
                } else {
                    moveToCartButton.setText(moveToCart)
                }
            }

            // Set button click action based on stock and cart status
            moveToCartButton.setOnClickListener(View.OnClickListener { view: View? ->
                if (moveToCartButton.getText() == viewInCart) {
                    val goToCartActivity =
                        Intent(moveToCartButton.getContext(), CartActivity::class.java)
                    moveToCartButton.getContext().startActivity(goToCartActivity)
                } else if (moveToCartButton.getText() == chooseOptions) {
                    listener.onViewInCart(product)
                } else {
                    // Overwrites the product's quantity before saving: getEffectiveQuantity when
                    // minMaxify is on, otherwise exactly 1.
                    product.quantity =
                        if (AppConfig.minMaxifyEnabled) productQuantityHelper.getEffectiveQuantity(
                            product
                        ) else 1
                    ProductDbUtils.saveProduct(
                        product,
                        db,
                        moveToCartButton.getContext(),
                        ProductSource.WISHLIST.code()
                    )
                    // The keyboard is hidden and the listener told only after saveProduct returns;
                    // the Activity cast applies here too.
                    CommonUtils.hideKeyboard(moveToCartButton.getContext(), moveToCartButton.getContext() as Activity)
                    listener.onMoveToCart(product)
                }
            })

            // Handle product card click to open product details
            binding.productCard.setOnClickListener { v: View? ->
                val productDetailsIntent =
                    Intent(this@FavoritesAdapter.context, ProductDetailsActivity::class.java)
                // ProductDetailsActivity takes the product id in the extra named productID.
                productDetailsIntent.putExtra("productID", product.productID)
                this@FavoritesAdapter.context.startActivity(productDetailsIntent)
            }

            val removeIcon = binding.removeIcon

            // Handle remove item icon click
            removeIcon.setOnClickListener { v: View? ->
                UiHelper.showConfirmDialog(
                    removeIcon.getContext(), object : UiHelper.ConfirmListener {
                        override fun onConfirm() {
                            listener.onRemoveItem(product)
                        }
                    },
                    AppConstants.EMPTY_STRING, TranslationUtils.fetchTranslation(
                        LocalizationStrings.removeItemPrompt(),
                        removeIcon.getContext().getString(R.string.wishlist_page_message_remove_item)
                    )

                )
            }

            // Set the remove icon color based on custom color
            removeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.BUY_BUTTON_COLOR)))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoritesViewHolder {
        // attachToRoot is false so RecyclerView attaches the row; the new binding goes both into
        // the field and into the holder.
        binding = ItemFavoriteBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return FavoritesViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FavoritesViewHolder,
        position: Int
    ) {
        // Bind product data to ViewHolder
        holder.bind(products[position])
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Parameters are nullable but the adapter always passes the bound product. onViewInCart is
     * called for the chooseOptions label; the viewInCart label opens CartActivity without the
     * listener.
     */
    interface FavoritesListener {
        fun onViewInCart(product: CartProduct?)
        fun onMoveToCart(product: CartProduct?)
        fun onRemoveItem(product: CartProduct?)
    }
}
