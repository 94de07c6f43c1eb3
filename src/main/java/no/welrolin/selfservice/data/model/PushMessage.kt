/*
 * Sealed base for push messages; each subclass states its kind through type.
 */
package no.welrolin.selfservice.data.model

import java.io.Serializable

sealed class PushMessage(open val id: String) : Serializable {

    abstract val type: PushMessageType

}
