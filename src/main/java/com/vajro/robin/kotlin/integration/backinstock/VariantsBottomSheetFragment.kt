package com.vajro.robin.kotlin.integration.backinstock

import android.app.Activity
import android.content.Context
import com.vajro.model.CartProduct

/** The variant picker for [product]; the wishlist only constructs it. */
class VariantsBottomSheetFragment(product: CartProduct, context: Context, activity: Activity)
