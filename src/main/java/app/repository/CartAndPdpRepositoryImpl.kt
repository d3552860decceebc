/*
 * Implements the cart and product-page repository around the API it is given.
 */
package app.repository

import com.vajro.robin.kotlin.data.network.CartAndPdpApiCall

internal class CartAndPdpRepositoryImpl(
    private val cartAndPdpApi: CartAndPdpApiCall
) : CartAndPdpRepository
