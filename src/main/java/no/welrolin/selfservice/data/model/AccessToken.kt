/*
 * Holds the token response, with Gson mapping each snake_case JSON name onto a Kotlin property.
 */
package no.welrolin.selfservice.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, so expires stays unparsed text here.
 */
data class AccessToken(

        @SerializedName("access_token")
        val accessToken: String,

        @SerializedName("refresh_token")
        val refreshToken: String,

        @SerializedName("expires")
        val expires: String,

        @SerializedName("token_type")
        val tokenType: String
)
