package res

import resources.R

/** The ids of the app's colours that the screens read. */
object ColorResources {
    val red = R.color.red
}
