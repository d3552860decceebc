/*
 * Follows the same inflate-then-bind path as ItemFavoriteBinding: inflate never attaches during
 * inflation and adds the root to the parent itself on request. bind fetches bgImage, displayName
 * and imageView by id, breaking out of the labeled block at the first null so that id reaches the
 * exception. itemCard is the root itself, cast to CardView, not a lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import resources.R;

/** View binding for item_multi_geo.xml, in the form the view-binding generator gives. */
public final class ItemMultiGeoBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgImage;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView itemCard;

  private ItemMultiGeoBinding(@NonNull CardView rootView, @NonNull CardView bgImage,
      @NonNull TextView displayName, @NonNull ImageView imageView, @NonNull CardView itemCard) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.displayName = displayName;
    this.imageView = imageView;
    this.itemCard = itemCard;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiGeoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_geo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiGeoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImage;
      // bgImage is a CardView found by id, separate from the root card.
      CardView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      CardView itemCard = (CardView) rootView;

      return new ItemMultiGeoBinding((CardView) rootView, bgImage, displayName, imageView,
          itemCard);
    }
    // Reached only through a break, with id holding the failed lookup, for example R.id.imageView
    // when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
