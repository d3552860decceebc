package com.vajro.robin.kotlin.data.network

/** The cart and product-page service that CartAndPdpRepository holds. */
interface CartAndPdpApiCall
