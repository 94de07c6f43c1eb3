/*
 * Stores the PIN, encrypted by the biometrics service under one key alias, in preferences, saving
 * it after encryption and clearing it when decryption fails unrecoverably.
 */
package no.welrolin.selfservice.data.repositories.pin

import io.reactivex.Observable
import no.welrolin.selfservice.data.domain.biometrics.BiometricsResult
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.biometrics.BiometricsService

private const val ALIAS_PIN = "nextgentelpin"

class PinRepository(
    private val biometricsService: BiometricsService,
    private val prefs: AppPreferences
) {
    fun hasEncryptedPin(): Boolean {
        return prefs.encryptedPin != null
    }

    fun encryptPin(pin: String): Observable<BiometricsResult> = biometricsService.encrypt(pin, ALIAS_PIN)
        .doOnNext {
            // Any result other than Success writes null, so a failed encryption also removes a
            // previously stored PIN.
            prefs.encryptedPin = (it as? BiometricsResult.Success)?.result
        }

    fun decryptPin(): Observable<BiometricsResult> {
        return prefs.encryptedPin?.let {
            biometricsService.decrypt(it, ALIAS_PIN).doOnNext { result ->
                if (result is BiometricsResult.Error && !result.recoverable) {
                    prefs.encryptedPin = null
                }
            }
        } ?: Observable.just(BiometricsResult.Error(recoverable = false))
    }

}
