package com.vajro.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * A product line as the cart and the wishlist keep it: the chosen option, its stock and prices,
 * the quantity and its min/max/multiple rules (0 when not set).
 */
public class CartProduct {
    private String name;
    private String productID;
    /**
     * Starts empty rather than null, so it can be passed on before one is set.
     */
    private String imageUrl = "";
    private String vendor;
    private String handle;
    private String optionString;
    private String optionTitle;
    private String sku;
    private String barcode;
    private String admin_graphql_api_id;
    private JSONObject customAttributes;
    /**
     * Boxed, so it may be set to null; isStockAvailable treats null as out of stock.
     */
    private Integer availableQuantity = 0;
    /**
     * The quantity rules below are only held here; the two quantity methods check the cart cap and
     * zero, not these.
     */
    private int quantity;
    private int multiple;
    private int minimumQuantity;
    private int maximumQuantity;
    /** The compare-at price; null when there is none. */
    private Float retailPrice;
    /**
     * Starts at 0 rather than null, unlike retailPrice, so a price never set reads as 0.
     */
    private Float sellingPrice = 0f;
    /** The product's option names; empty when it has a single variant. */
    private final List<String> options = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductID() { return productID; }
    public void setProductID(String productID) { this.productID = productID; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getHandle() { return handle; }
    public void setHandle(String handle) { this.handle = handle; }
    public String getOptionString() { return optionString; }
    public void setOptionString(String optionString) { this.optionString = optionString; }
    public String getOptionTitle() { return optionTitle; }
    public void setOptionTitle(String optionTitle) { this.optionTitle = optionTitle; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getBarcode() { return barcode; }
    public void setBarcode(String barcode) { this.barcode = barcode; }
    public void setAdmin_graphql_api_id(String id) { this.admin_graphql_api_id = id; }
    public JSONObject getCustomAttributes() { return customAttributes; }
    public void setCustomAttributes(JSONObject customAttributes) { this.customAttributes = customAttributes; }
    public Integer getAvailableQuantity() { return availableQuantity; }
    public void setAvailableQuantity(Integer availableQuantity) { this.availableQuantity = availableQuantity; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getMultiple() { return multiple; }
    public void setMultiple(int multiple) { this.multiple = multiple; }
    public int getMinimumQuantity() { return minimumQuantity; }
    public void setMinimumQuantity(int minimumQuantity) { this.minimumQuantity = minimumQuantity; }
    public int getMaximumQuantity() { return maximumQuantity; }
    public void setMaximumQuantity(int maximumQuantity) { this.maximumQuantity = maximumQuantity; }
    public Float getRetailPrice() { return retailPrice; }
    public void setRetailPrice(Float retailPrice) { this.retailPrice = retailPrice; }
    public Float getSellingPrice() { return sellingPrice; }
    public void setSellingPrice(Float sellingPrice) { this.sellingPrice = sellingPrice; }
    /**
     * Returns the list itself, not a copy: adding to it changes this product's options.
     */
    public List<String> getOptions() { return options; }

    /** In stock when any of the chosen option is left. */
    public boolean isStockAvailable() {
        // Null, 0 and any negative count all read as out of stock.
        return availableQuantity != null && availableQuantity > 0;
    }

    /** One more unit, up to the cart's cap; false when already at the cap. */
    public boolean incrementQuantity() {
        // At 10000 the call is refused and quantity stays as it is. A quantity set above the cap
        // through setQuantity is refused as well, not lowered.
        if (quantity >= AppConstants.MAX_CART_QUANTITY) return false;
        quantity++;
        return true;
    }

    /** One unit less, never below zero. */
    public void decrementQuantity() {
        // A quantity set below zero through setQuantity is left as it is.
        if (quantity > 0) quantity--;
    }
}
