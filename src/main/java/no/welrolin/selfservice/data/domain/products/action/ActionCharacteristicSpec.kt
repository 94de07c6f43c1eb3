/*
 * Describes one input that an action takes: its value type, its label, whether it is required or
 * can take multiple values, its options and its defaults.
 */
package no.welrolin.selfservice.data.domain.products.action

data class ActionCharacteristicSpec(
    val id: String,
    val type: Type,
    val label: String,
    val description: String,
    val multiple: Boolean,
    val required: Boolean,
    val options: List<ActionOption>,
    val defaultValues: List<String>

) {
    enum class Type {
        STRING,
        BOOLEAN,
        INTEGER,
        DOUBLE,
        LONG,
        DATE,
        DATETIME;

        companion object {
            /**
             * Matches names ignoring case, so "date" or "Date" gives DATE. A null or unknown key
             * returns null.
             */
            fun from(key: String?): Type? {
                for (type in Type.values()) {
                    if (type.name.equals(key, true)) {
                        return type
                    }
                }

                return null
            }
        }
    }
}
