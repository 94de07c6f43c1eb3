/*
 * Holds a private log tag at file level, in a class named AccountRepositoryKt.
 */
@file:JvmName("AccountRepositoryKt")

package no.welrolin.selfservice.data.repositories.account

private const val TAG = "AccountRepository"
