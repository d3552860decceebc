/*
 * inflate always inflates with attach set to false, adds the root to the parent itself when
 * attachToParent is set, then hands the root to bind. bind looks up each child by id inside a
 * labeled block, and the first lookup that returns null breaks out with that id kept for the error
 * message. productCard is not looked up: it is the root cast to CardView, so it and rootView are
 * the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import resources.R;

/** View binding for item_favorite.xml, in the form the view-binding generator gives. */
public final class ItemFavoriteBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final ImageView ivFavoriteProduct;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final CardView productCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView removeIcon;

  private ItemFavoriteBinding(@NonNull CardView rootView, @NonNull Button buyButton,
      @NonNull ImageView ivFavoriteProduct, @NonNull TextView optionTitle,
      @NonNull TextView price, @NonNull CardView productCard, @NonNull TextView productName,
      @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.ivFavoriteProduct = ivFavoriteProduct;
    this.optionTitle = optionTitle;
    this.price = price;
    this.productCard = productCard;
    this.productName = productName;
    this.removeIcon = removeIcon;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the add
    // is done below.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent set to true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error name the view that was missing.
      id = R.id.buyButton;
      Button buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.ivFavoriteProduct;
      ImageView ivFavoriteProduct = rootView.findViewById(id);
      if (ivFavoriteProduct == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = rootView.findViewById(id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException rather than the
      // missing-view error.
      CardView productCard = (CardView) rootView;

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = rootView.findViewById(id);
      if (removeIcon == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((CardView) rootView, buyButton, ivFavoriteProduct,
          optionTitle, price, productCard, productName, removeIcon);
    }
    // For example, with no removeIcon child, id still holds R.id.removeIcon and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
