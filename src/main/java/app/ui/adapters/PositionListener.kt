/*
 * Callback receiving the adapter position of a clicked list item.
 */
package app.ui.adapters

interface PositionListener {
    fun onItemClick(position: Int)
}
