/*
 * Maps each analytics parameter constant to the string sent as its key. Key spellings mix
 * PascalCase and camelCase, so callers should send key exactly as written rather than derive it
 * from the constant name.
 */
package analytics

enum class EventParam(val key: String) {
    RESPONSE_TIME("ResponseTime"),
    RENDERING_TIME("RenderingTime"),
    WEB_VIEW_LOADING_TIME("WebViewLoadingTime"),
    NAVIGATE_FROM("NavigateFrom"),
    /**
     * The key here, DataParsingTime, is not spelled like the constant name.
     */
    PARSING_TIME("DataParsingTime"),
    ADD_TO_CART("addToCart"),
    REMOVE_FROM_CART("removeFromCart"),
    PAGE("page"),
    SESSION_ID("sessionId"),
    LOADING_TIME("screenLoadingTime"),
    VIEWED_PRODUCTS("viewedProducts"),
    VIEWED_WIDGETS("viewedWidgets"),
    LOADED_PAGES("loadedPages"),
    WIDGET_TAP("widgetTap"),
    PRODUCT_VIEWED("productViewed"),
    COLLECTION_VIEWED("collectionViewed"),
    CHECKOUT_PRODUCT("checkoutProducts"),
    API_ERROR("apiError"),
    SHOPIFY_ERROR("shopifyError"),

    SHOPIFY_SDK("shopifySDK"),

    /**
     * These two keys are the same strings as RequestType's entries of the same names.
     */
    API_REQUEST("apiRequest"),
    SHOPIFY_REQUEST("shopifyRequest"),
    REQUEST_URL("requestUrl"),
    REQUEST_BODY("requestBody"),

    CAUSE_OF_REMOVE("causeOfRemove"),
    CAUSE_OF_CLEAR_CART("causeOfClearCart")
}
