/*
 * Builds the OkHttp client used for API calls: three application interceptors wrap every call, and
 * connect, read and write timeouts are each 30 seconds. The headers interceptor rebuilds each
 * request's headers and fills in the per-request headers named by "@" markers from appPreferences.
 * The errors interceptor turns every non-2xx response into an ApiException, reading the error body
 * through parseApiError. Both clear the stored access token and session id, one when no valid
 * token exists and the other on a 401, so appPreferences is the state they share.
 */
package no.welrolin.selfservice.data.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import no.welrolin.selfservice.data.api.model.error.ApiError
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.l10n.LocaleService
import no.welrolin.selfservice.services.CrashlyticsService
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientCreator(
    private val appPreferences: AppPreferences,
    private val gson: Gson,
    private val localeService: LocaleService,
    private val crashlyticsService: CrashlyticsService
) {

    /**
     * Interceptors run in the order they are added, so headers are rewritten before the errors
     * interceptor sees the response.
     */
    fun create(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(createHeadersInterceptor())
            .addInterceptor(createErrorsInterceptor())
            .addInterceptor(createLoggingInterceptor())
            .build()
    }

    private fun createHeadersInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val originalHeaders = originalRequest.headers
            // Headers.headersOf replaces every header the caller set, including the "@" markers.
            // Only the two fixed headers and the ones the markers ask for are sent.
            val newRequest = chain.request().newBuilder()
                .headers(Headers.headersOf(
                    HEADER_API_SUBSCRIPTION_KEY, "YOUR_API_SUBSCRIPTION_KEY",
                    HEADER_ACCEPT_LANGUAGE, localeService.language
                ))
                .apply {
                    // Values of the "@" header name the headers this request wants filled in
                    originalHeaders.values("@").forEach {
                        // Marker values other than these three add nothing.
                        when (it) {
                            "Authorization" -> {
                                val accessToken = appPreferences.accessToken?.accessToken
                                // A missing or expired token fails the call here, before any
                                // network traffic, and clears the stored token and session id.
                                // This throw happens above the errors interceptor, so
                                // recordException does not see it.
                                if (accessToken != null && !appPreferences.isAccessTokenExpired) {
                                    header(it, accessToken)
                                } else {
                                    appPreferences.accessToken = null
                                    appPreferences.clearUserSessionId()
                                    throw ApiException("No access token available", code = 401)
                                }
                            }
                            "X-User-Session" -> {
                                // If no session id is stored, the header is simply left out.
                                appPreferences.userSessionId?.let { userSessionId ->
                                    header(it, userSessionId)
                                }
                            }
                            "X-Instance-Id" -> {
                                appPreferences.appInstanceId?.let { instanceId ->
                                    header(it, instanceId)
                                }
                            }
                        }
                    }
                }
                .build()
            chain.proceed(newRequest)
        }
    }

    private fun createErrorsInterceptor(): Interceptor {
        return Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // Successful means a 2xx status, and such responses pass through untouched.
            if (response.isSuccessful) {
                return@Interceptor response
            }
            val body = response.body
            val statusCode = response.code
            // A server 401 clears the token and session just as a missing token does, so the next
            // request that needs Authorization fails early.
            if (statusCode == 401) {
                appPreferences.accessToken = null
                appPreferences.clearUserSessionId()
            }
            // Bodies of non-5xx error responses are parsed for messages and codes. If parsing
            // throws, the status code is kept in a wrapping exception. 5xx bodies are never read.
            val apiException = if (statusCode < 500) {
                try {
                    parseApiError(body?.string(), statusCode)
                } catch (e: Exception) {
                    ApiException("Cannot parse error: ${e.message}", e, code = statusCode)
                }
            } else {
                ApiException("Internal server error", code = statusCode)
            }
            // Every non-success response is recorded before the exception reaches the caller.
            crashlyticsService.recordException(apiException)
            throw apiException
        }
    }

    /**
     * Chooses the parser by the first character only: "[" means a list and "{" means one object.
     * Anything else, including an empty body or one that starts with whitespace, gives the
     * non-JSON message. Malformed JSON makes gson throw, and the caller catches it.
     */
    private fun parseApiError(errorJsonString: String?, statusCode: Int): ApiException {
        return when {
            errorJsonString == null -> {
                ApiException("Server response is empty", code = statusCode)
            }
            errorJsonString.startsWith("[") -> {
                val apiErrorListType = object : TypeToken<List<ApiError>>() {}.type
                val apiErrorList: List<ApiError> = gson.fromJson(errorJsonString, apiErrorListType)
                // For example, [{"message":"A","code":"X"},{"code":"Y"}] gives the message "A" and
                // apiCodes [X, Y], because null messages and codes are dropped.
                ApiException(
                    message = apiErrorList
                        .mapNotNull { it.message }
                        .joinToString("\n"),
                    apiCodes = apiErrorList
                        .mapNotNull { it.code },
                    code = statusCode
                )
            }
            errorJsonString.startsWith("{") -> {
                val apiErrorType = object : TypeToken<ApiError>() {}.type
                val apiError: ApiError = gson.fromJson(errorJsonString, apiErrorType)
                ApiException(
                    message = apiError.message ?: "",
                    apiCodes = if (apiError.code != null) listOf(apiError.code) else emptyList(),
                    code = statusCode
                )
            }
            else -> {
                ApiException("Server response is not in JSON format", code = statusCode)
            }
        }
    }

    private fun createLoggingInterceptor(): Interceptor {
        val logLevel = HttpLoggingInterceptor.Level.NONE
        return HttpLoggingInterceptor()
            .also { it.level = logLevel }
    }

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 30L
        private const val READ_TIMEOUT_SECONDS = 30L
        private const val WRITE_TIMEOUT_SECONDS = 30L

        /**
         * These header names are sent on every request the headers interceptor rebuilds.
         */
        private const val HEADER_API_SUBSCRIPTION_KEY = "Ocp-Apim-Subscription-Key"
        private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    }

}
