package no.welrolin.selfservice.data.model

enum class PushMessageType(val key: String) {
    /**
     * The key is "information", not the constant name, so lookups must use key rather than name().
     */
    INFO("information")
}
