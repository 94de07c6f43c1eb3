package no.welrolin.selfservice.data.services.cms.article.api

import com.google.gson.annotations.SerializedName

/**
 * A CMS article; the body is HTML and stays null when the response has none.
 */
class ArticleJson {
    /**
     * A var with a default and a no-argument constructor, so Gson can fill it by field.
     */
    @SerializedName("body")
    var body: String? = null
}
