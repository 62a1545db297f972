package network

import com.ixralin.commondomain.ErrorCode
import com.ixralin.commondomain.ErrorResponse

/**
 * The config server answered with an [ErrorResponse] instead of a config.
 */
class ApiException(private val response: ErrorResponse) : Exception(response.error) {
    /**
     * Compared against AppConfigRepository.appBlockedErrors to choose the app-blocked dialog.
     */
    fun code(): ErrorCode = response.code
}
