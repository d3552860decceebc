package com.vajro.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Formats prices in the store's currency; the market is the country that prices are asked for. */
object CurrencyFormatter {
    var currencyCode: String = "USD"
    var marketCountry: String = ""

    /**
     * An empty market falls back to the device country, such as "US".
     */
    fun marketParam(): String = marketCountry.ifEmpty { Locale.getDefault().country }

    fun getFormattedCurrency(amount: Float): String {
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // currencyCode must be an ISO 4217 code, or getInstance throws. The locale still decides
        // symbol placement and separators.
        formatter.currency = Currency.getInstance(currencyCode)
        return formatter.format(amount.toDouble())
    }

    /** A discount in percent, rounded up: 19.2 gives "20%". */
    fun getFormattedDiscount(discount: Float): String = "${Math.ceil(discount.toDouble()).toInt()}%"
}
