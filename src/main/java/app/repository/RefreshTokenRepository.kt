/*
 * Declares a token refresh call returning CoroutineCall<SfTokenResponse> and a companion factory
 * that builds RefreshTokenRepositoryImpl.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.SfTokenResponse
import com.vajro.robin.kotlin.data.network.RefreshTokenApi
import factory.ObjectCreator

interface RefreshTokenRepository {
    fun refreshToken(): CoroutineCall<SfTokenResponse>

    companion object RefreshTokenFactory : ObjectCreator<RefreshTokenRepository>() {
        override fun create(args: Array<out Any?>): RefreshTokenRepository {
            // Index 0 is never inspected, yet the array needs at least two entries; a shorter
            // array or wrong type is rethrown as a RuntimeException with the original message.
            try {
                // The API is expected as the second argument.
                val refreshTokenApi: RefreshTokenApi = if (args[1] is RefreshTokenApi) args[1] as RefreshTokenApi else throw IllegalArgumentException("args[1] must be a RefreshTokenRepository")
                return RefreshTokenRepositoryImpl(refreshTokenApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
