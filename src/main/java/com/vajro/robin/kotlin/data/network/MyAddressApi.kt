package com.vajro.robin.kotlin.data.network

/** The address book's API; its repository calls nothing on it. */
interface MyAddressApi
