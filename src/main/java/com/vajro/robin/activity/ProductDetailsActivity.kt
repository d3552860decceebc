package com.vajro.robin.activity

import android.app.Activity

/** The product details screen; the product id comes in the extra "productID". */
class ProductDetailsActivity : Activity()
