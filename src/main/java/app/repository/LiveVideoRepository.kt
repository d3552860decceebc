/*
 * Declares the live video data source and builds its implementation from an untyped argument
 * array: args[0] must be a Context and args[1] a LiveVideoApi, and both are passed to
 * LiveVideoRepositoryImpl.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.LiveVideoApi
import factory.ObjectCreator
import app.livevideo.AudienceLiveVideoResponse

interface LiveVideoRepository {

    fun fetchLiveVideo(): CoroutineCall<AudienceLiveVideoResponse>

    companion object Factory : ObjectCreator<LiveVideoRepository>() {
        override fun create(args: Array<out Any?>): LiveVideoRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is LiveVideoApi) {
                    throw IllegalArgumentException("args[1] must be a LiveVideoRepository")
                }
                val api = args[1] as LiveVideoApi
                return LiveVideoRepositoryImpl(context, api)
            } catch (err: Exception) {
                // Every failure inside the try, including the type checks above or a too-short
                // array, surfaces as a RuntimeException holding only the original message; the
                // cause is dropped.
                throw RuntimeException(err.message.toString())
            }
        }
    }
}
