/*
 * Wraps a refresh token, which Gson writes under the refresh_token key.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class RefreshTokenParams(
		@SerializedName("refresh_token")
		val refreshToken: String
)
