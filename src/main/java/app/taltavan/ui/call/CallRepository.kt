/*
 * Turns each call-related server request into a suspend function that hands the ApiService call to
 * apiCall, building the request body (CallStartBody, GiftBody, a multipart image part) on the way.
 * Two requests are flows instead. The detail lookup tries up to three times and emits either the
 * first non-null data as Success or one Failure. The error report emits its one result. Nothing
 * runs until a flow is collected, and the repository keeps no state between calls.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.Failure
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.Success
import app.taltavan.common.utils.apiCall
import app.taltavan.data.model.CallStartBody
import app.taltavan.data.model.GiftBody
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.service.ApiService
import app.taltavan.ui.user.games.common.GameType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The calls' server API, each answer as an ApiResult. */
class CallRepository(private val api: ApiService) {
    suspend fun startVideoCall(opponentId: Long, livestreamId: Long?) = apiCall { api.startVideoCall(CallStartBody(opponentId, livestreamId)) }
    suspend fun startFreeTrialVideoCall(opponentId: Long, livestreamId: Long?) = apiCall { api.startFreeTrialVideoCall(CallStartBody(opponentId, livestreamId)) }
    suspend fun startPromotionalVideoCall(opponentId: Long, livestreamId: Long?) = apiCall { api.startPromotionalVideoCall(CallStartBody(opponentId, livestreamId)) }
    /**
     * The random-match and goddess starts send no body, and the free-card start passes only the
     * card id.
     */
    suspend fun startRandomMatchVideoCall() = apiCall { api.startRandomMatchVideoCall() }
    suspend fun startGoddessVideoCall() = apiCall { api.startGoddessVideoCall() }
    suspend fun startFreeVideoCall(card: Long) = apiCall { api.startFreeVideoCall(card) }

    suspend fun getVideoDetails(videoId: Long) = apiCall { api.getVideoDetails(videoId) }

    /** The call's details, asked up to three times a second apart before the failure is given. */
    fun getVideoDetailsWithRetry(videoId: Long): Flow<Resource<app.taltavan.data.model.VideoDetailModel>> = flow {
        // Holds the message of the latest attempt only, so each failed attempt overwrites the one
        // before, even with null.
        var last: String? = null
        // Attempts 0, 1 and 2 wait before attempts 1 and 2 only. So the waiting adds at most two
        // seconds on top of the three requests.
        for (attempt in 0 until 3) {
            if (attempt > 0) delay(1000)
            val result = getVideoDetails(videoId)
            val data = result.data
            // Success is judged only by data being non-null, not by the result's kind. A result
            // with data and an error message still counts as success.
            if (data != null) {
                emit(Success(data))
                // Ends the flow here, so no later attempt and no Failure follow a Success.
                return@flow
            }
            last = result.message
        }
        // Worked case: messages "A", "B", "C" give a Failure carrying "C". Messages "A", "B", null
        // give "No details", because the null from the third attempt replaced "B".
        emit(Failure(IllegalStateException(last ?: "No details")))
    }

    suspend fun getVideoPingDetail(videoId: Long) = apiCall { api.getVideoPingDetail(videoId) }
    suspend fun streamerJoinVideoCall(videoId: Long) = apiCall { api.streamerJoinVideoCall(videoId) }
    suspend fun cancelVideoCall(videoId: Long) = apiCall { api.cancelVideoCall(videoId) }
    suspend fun rejectVideoCall(videoId: Long) = apiCall { api.rejectVideoCall(videoId) }
    suspend fun videoCallEnd(videoId: Long) = apiCall { api.videoCallEnd(videoId) }
    suspend fun acceptVideoCallSwitch(videoId: Long) = apiCall { api.acceptVideoCallSwitch(videoId) }
    suspend fun rejectVideoCallSwitch(videoId: Long) = apiCall { api.rejectVideoCallSwitch(videoId) }

    suspend fun getGifts() = apiCall { api.getGifts() }
    suspend fun sendGift(receiverId: Long, giftId: Long, livestreamId: Long?) = apiCall { api.sendGift(GiftBody(receiverId, giftId, livestreamId)) }
    suspend fun requestGift(receiverId: Long, giftId: Long, livestreamId: Long?) = apiCall { api.requestGift(GiftBody(receiverId, giftId, livestreamId)) }

    suspend fun getGameWalletBalance() = apiCall { api.getGameWalletBalance() }
    /**
     * The game type goes to the server as its enum constant name.
     */
    suspend fun joinSudGame(gameId: Long, type: GameType): ApiResult<*> = apiCall { api.joinSudGame(gameId, type.name) }
    suspend fun rejectSudGame(gameId: Long, type: GameType) = apiCall { api.rejectSudGame(gameId, type.name) }
    suspend fun getSudGameDetails(videoId: Long) = apiCall { api.getSudGameDetails(videoId) }

    suspend fun getUserReviewTagList() = apiCall { api.getUserReviewTagList() }
    suspend fun submitReview(body: ReviewBody) = apiCall { api.submitReview(body) }

    suspend fun getVideoUserMessageList(chatId: Long) = apiCall { api.getVideoUserMessageList(chatId) }
    suspend fun getVideoStreamerMessageList(chatId: Long) = apiCall { api.getVideoStreamerMessageList(chatId) }

    suspend fun uploadStreamerImageToServer(videoId: Long, file: File) = apiCall {
        // The file is sent under the form field "image" with its own file name, always labelled
        // image/jpeg whatever its content.
        api.uploadStreamerImage(videoId, MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType())))
    }

    /** Reports a call error; the flow gives the server's answer (or throws its failure). */
    fun submitVideoCallError(body: VideoCallErrorBody): Flow<ApiResult<app.taltavan.data.model.SuccessModel>> = flow {
        // The request is made once for each collection of the returned flow, and none is made if
        // nobody collects it.
        emit(apiCall { api.submitVideoCallError(body) })
    }
}
