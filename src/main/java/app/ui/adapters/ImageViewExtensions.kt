package app.ui.adapters

import android.widget.ImageView
import helpers.UiHelper

/** Loads [url] into this view through [UiHelper.loadImage]. */
fun ImageView.loadImage(url: String?) = UiHelper.loadImage(this, url, context)
