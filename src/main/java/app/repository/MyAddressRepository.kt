/*
 * Declares an address repository that has no operations of its own, and a companion factory that
 * builds MyAddressRepositoryImpl from a Context at args[0] and a MyAddressApi at args[1].
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.MyAddressApi
import factory.ObjectCreator

interface MyAddressRepository {

    companion object : ObjectCreator<MyAddressRepository>() {
        override fun create(args: Array<Any?>): MyAddressRepository {
            return try {
                // Each index is type-checked in turn, so a bad args[0] fails before args[1] is
                // looked at, and either failure becomes a RuntimeException.
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val api = when (val arg = args[1]) {
                    is MyAddressApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a MyAddressRepository")
                }

                MyAddressRepositoryImpl(context, api)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
