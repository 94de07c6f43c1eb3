/*
 * Keeps terms-of-service data in AppPreferences and syncs it with the API. checkNewTerms sends the
 * locally accepted version and caches the returned terms. getTerms combines those cached terms
 * with the accepted version, so it returns null until some terms have been cached. acceptTerms
 * reports acceptance to the server when the account has an activation id, and otherwise stores the
 * version locally.
 */
package no.welrolin.selfservice.data.repositories.terms

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.api.model.params.TermsVersionParams
import no.welrolin.selfservice.data.domain.terms.Terms
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository

class TermsRepository @Inject constructor(
    private val apiClient: WelroLinApiClient,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository
) {

    fun getTerms(): Terms? {
        val termsJson = appPreferences.termsJson ?: return null

        return Terms(
            termsJson.text,
            termsJson.version,
            appPreferences.acceptedTermsVersion
        )
    }

    fun checkNewTerms(): Completable {
        return apiClient.checkTermsVersion(TermsVersionParams(appPreferences.acceptedTermsVersion))
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Only a 200 response replaces the cache; other codes keep the old terms and still
                // complete normally.
                if (it.code() == 200) {
                    appPreferences.termsJson = it.body()
                }
            }
            .ignoreElement()
    }

    fun acceptTerms(version: Double): Completable {
        val accountActivationId = accountRepository.account?.activationId

        // On this path the local acceptedTermsVersion is not changed by this method.
        return if (accountActivationId != null) {
            apiClient
                .updateTermsVersion(accountActivationId, TermsVersionParams(version))
                .subscribeOn(Schedulers.io())
        } else {
            // fromAction defers the write until subscription, so nothing is stored unless the
            // caller subscribes.
            Completable
                .fromAction {
                    appPreferences.acceptedTermsVersion = version
                }
                .subscribeOn(Schedulers.io())
        }
    }
}
