/*
 * Holds two file-level string constants: a log tag and an app package name.
 */
@file:JvmName("InvoicesRepositoryKt")

package no.welrolin.selfservice.data.repositories.invoices

private const val TAG = "InvoicesRepository"

const val VIPPS_APP_PACKAGE_NAME = "no.dnb.vipps"
