/*
 * Declares one paged reels-video fetch keyed by page and cursor, plus a companion factory that
 * builds ReelsRepositoryImpl from the ReelsApiCall at index 0.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.ReelsVideosResponse
import com.vajro.robin.kotlin.data.network.ReelsApiCall
import factory.ObjectCreator

interface ReelsRepository {
    fun getReelsVideos(page: Int, cursor: String): CoroutineCall<ReelsVideosResponse>

    companion object ReelsFactory : ObjectCreator<ReelsRepository>() {

        // An empty array or wrong type becomes a RuntimeException carrying the original message.
        override fun create(args: Array<out Any?>): ReelsRepository {
            try {
                val reelsApiCall = if (args[0] is ReelsApiCall) args[0] as ReelsApiCall else throw IllegalArgumentException("args[0] must be a ReelsApiCall")
                return ReelsRepositoryImpl(reelsApiCall)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
