/*
 * Shows one row per element of a JSONArray of location objects, holding the array by reference so
 * the item count is its length. Each bind reads optional image_url and display_name from the
 * element, and a tap on the row's card passes the position to the PositionListener given at
 * construction.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vajro.model.AppConstants
import databinding.ItemMultiGeoBinding
import helpers.UiHelper
import org.json.JSONArray
import org.json.JSONException

class MultiGeoAdapter(
    context: Context,
    locationList: JSONArray,
    listener: PositionListener
) : RecyclerView.Adapter<MultiGeoAdapter.MultiGeoViewHolder?>() {
    private var listener: PositionListener

    private var context: Context
    private var locationList: JSONArray
    override fun onBindViewHolder(
        holder: MultiGeoViewHolder,
        position: Int
    ) {
        val binder = holder.binding
        try {
            val jsonObject = locationList.getJSONObject(position)
            // A missing key skips its views, leaving them as the previous element bound to this
            // recycled holder left them.
            if (jsonObject.has("image_url")) {
                val url = jsonObject.getString("image_url")
               UiHelper.loadImage(binder.imageView, url, context)
                // INVISIBLE rather than GONE keeps the image card's space for a blank URL.
                binder.bgImage.visibility = if (url.isBlank()) View.INVISIBLE else View.VISIBLE
                binder.bgImage.setCardBackgroundColor(Color.parseColor(AppConstants.MULTIGEO_ITEM_COLOR))
            }
            if (jsonObject.has("display_name")) {
                val name = jsonObject.getString("display_name")
                binder.displayName.text = name
            }

        } catch (e: JSONException) {
            // Reached when the element is not a JSON object; only a stack trace is printed and the
            // click listener below is still set.
            e.printStackTrace()
        }
        binder.itemCard.setOnClickListener { v: View? -> onItemClick(position) }
    }

    private fun onItemClick(position: Int) {
        listener.onItemClick(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiGeoViewHolder {
        val binding = ItemMultiGeoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MultiGeoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return locationList.length()
    }

    class MultiGeoViewHolder(val binding: ItemMultiGeoBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        this.context = context
        this.locationList = locationList
        this.listener = listener
    }
}
