package no.welrolin.selfservice.data.analytics

/**
 * The tag is file-private, so other files cannot share it and need their own.
 */
private const val TAG = "Analytics"
