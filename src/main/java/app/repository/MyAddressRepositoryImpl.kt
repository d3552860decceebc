/*
 * Holds a Context and a MyAddressApi behind the MyAddressRepository interface, which declares no
 * methods to implement.
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.MyAddressApi

internal class MyAddressRepositoryImpl(
    private val context: Context,
    private val myAddressApi: MyAddressApi
) : MyAddressRepository {
}
