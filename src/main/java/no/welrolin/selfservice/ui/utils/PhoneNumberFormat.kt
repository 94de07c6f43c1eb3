/*
 * Splits a phone number into space-separated groups: 3, 3, 2 when it starts with "+" and 2, 3, 2
 * otherwise. Characters after the last group are appended as one final group, and "+" is added in
 * front if missing. For example, "+4712345678" becomes "+47 123 45 678".
 */
package no.welrolin.selfservice.ui.utils

object PhoneNumberFormat {

    fun formatAsNorwegian(number: String?): String? {
        return if (number == null) {
            null
        } else {
            val groups = if (number.startsWith(PHONE_CODE_PREFIX))
                NORWEGIAN_PHONE_DIGITS_START_GROUP_SIZES_2 else NORWEGIAN_PHONE_DIGITS_START_GROUP_SIZES_1

            var tail: String? = number
            val sb = StringBuilder()
            groups.forEachIndexed { index, size ->
                tail?.let {
                    val group = it.take(size)
                    // A rest shorter than the group size ends the grouping, so "1234" gives "12
                    // 34" and the last group size is skipped.
                    tail = if (it.length < size) null else it.drop(size)
                    sb.append(group)
                    tail?.let { sb.append(' ') }
                }
            }
            if (tail != null) {
                sb.append(tail)
            }

            // Input without "+" gains it only here, after grouping, so "1234" ends as "+12 34".
            return sb.toString().let { if (!it.startsWith(PHONE_CODE_PREFIX)) PHONE_CODE_PREFIX + it else it }
        }
    }
}
