/*
 * Declares a zero terms version constant, reachable from Java through TermsJsonKt.
 */
@file:JvmName("TermsJsonKt")

package no.welrolin.selfservice.data.services.terms.api

const val NO_TERMS_VERSION = 0.0
