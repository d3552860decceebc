package com.vajro.model;

import android.graphics.Typeface;

/** The app's constants, and the few values (app id, colours, push source) set once at start. */
public class AppConstants {
    /** The store's app id and the backend's base URL: settings. */
    public static String APP_ID = "";
    public static String VAJRO_VERSION = "1.0";
    public static String BASE_URL = "http://localhost/";

    public static boolean HAS_PREVIEW_MODE_ENABLED = false;
    /**
     * Empty until it is set at start.
     */
    public static String PUSH_SOURCE = "";

    /**
     * Hex colour strings, used until the store's colours replace them at start.
     */
    public static String ACCENT_COLOR = "#1E88E5";
    public static String BUY_BUTTON_COLOR = "#1E88E5";
    public static String MULTIGEO_ITEM_COLOR = "#E3F2FD";
    /**
     * The platform's own bold and regular typefaces are the defaults.
     */
    public static Typeface TYPEFACE_BOLD = Typeface.DEFAULT_BOLD;
    public static Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;

    public static final String EMPTY_STRING = "";
    /**
     * The upper bound on a cart line's quantity; incrementQuantity refuses to go past it.
     */
    public static final int MAX_CART_QUANTITY = 10000;
    public static final String ADD_TO_CART = "add_to_cart";

    /**
     * These strings must match the keys the stored live video data uses; a changed value no longer
     * finds that data.
     */
    public static final String LIVE_VIDEO_CHATS = "live_video_chats";
    public static final String LIVE_VIDEO_INFO = "live_video_info";
    public static final String VIEWERS = "viewers";
    public static final String REAL_TIME_VIEWERS = "real_time_viewers";
    public static final String WITHOUT_CART_HOLD = "without_cart_hold";
    public static final String VARIANTS = "variants";
}
