/*
 * An informational push message that carries a title and body text.
 */
package no.welrolin.selfservice.data.model

data class InfoPushMessage(
        override val id: String,
        val title: String,
        val message: String
) : PushMessage(id) {

    /**
     * Every instance reports INFO.
     */
    override val type: PushMessageType
        get() = PushMessageType.INFO

}
