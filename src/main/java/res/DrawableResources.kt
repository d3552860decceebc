package res

import resources.R

/** The ids of the app's drawables that the screens read. */
object DrawableResources {
    val bg_fav_add_to_bag = R.drawable.bg_fav_add_to_bag
}
