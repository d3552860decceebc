package com.vajro.robin.activity

import android.app.Activity

/** The cart screen. */
class CartActivity : Activity()
