package com.vajro.model;

import org.json.JSONObject;

/** The store's feature switches and service addresses, set from its configuration at start. */
public class AppConfig {
    /**
     * Every switch starts off and every URL starts empty, so code that reads them before the
     * configuration loads sees features disabled.
     */
    public static boolean developerModeEnabled = false;
    public static boolean shopifyMarketsEnabled = false;
    public static boolean common_reservation_enable = false;
    public static boolean preOrderEnabled = false;
    public static boolean minMaxifyEnabled = false;
    public static boolean stickyAddBtnEnabled = false;
    public static boolean addToCartButtonViewEnabled = false;
    public static boolean boldProductNameEnabled = false;
    /**
     * Named the other way round: true turns bold selling prices off.
     */
    public static boolean boldSellingPriceDisabled = false;

    /** The addon configuration as JSON; null until the store's configuration is loaded. */
    public static JSONObject addonConfigJson = null;
    public static boolean inHousePushEnabled = false;
    public static boolean dataMigrationEnabled = false;
    public static boolean isDeviceRegistered = false;
    public static String inHouseEventsBaseUrl = "";
    public static String inHouseRegisterBaseUrl = "";
}
