/*
 * Declares the repository for replayed live videos, which fetches one replay by id or a replay
 * collection by category, start time and video id. The companion factory requires a Context at
 * args[0] and a ReplayLiveVideoApi at args[1].
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.ReplayLiveVideoApi
import factory.ObjectCreator
import livevideo.ReplayCollectionResponse
import livevideo.ReplayLiveVideoResponse
import app.ui.support.CoroutineCall

interface ReplayLiveVideoRepository {
    fun getReplayLiveVideo(id: String): CoroutineCall<ReplayLiveVideoResponse>

    /**
     * All three arguments are plain strings, so startTime is forwarded in whatever format the
     * caller already has.
     */
    fun getReplayCollection(
        category: String,
        startTime: String,
        videoId: String
    ): CoroutineCall<ReplayCollectionResponse>

    companion object : ObjectCreator<ReplayLiveVideoRepository>() {
        override fun create(args: Array<Any?>): ReplayLiveVideoRepository {
            return try {
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val api = when (val arg = args[1]) {
                    is ReplayLiveVideoApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a ReplayLiveVideoRepository")
                }

                ReplayLiveVideoRepositoryImpl(context, api)
            } catch (e: Exception) {
                // A type mismatch or a too-short array is rethrown as a RuntimeException with the
                // original message only, and the cause is dropped.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
