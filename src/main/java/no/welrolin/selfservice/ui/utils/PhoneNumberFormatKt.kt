/*
 * Shared constants for PhoneNumberFormat: the "+" prefix and the two group-size sequences it
 * chooses between.
 */
@file:JvmName("PhoneNumberFormatKt")

package no.welrolin.selfservice.ui.utils

const val PHONE_CODE_PREFIX = "+"
internal val NORWEGIAN_PHONE_DIGITS_START_GROUP_SIZES_1 = arrayOf(2, 3, 2)
internal val NORWEGIAN_PHONE_DIGITS_START_GROUP_SIZES_2 = arrayOf(3, 3, 2)
