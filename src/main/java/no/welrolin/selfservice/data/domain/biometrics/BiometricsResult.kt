/*
 * Outcome of a biometric step: success with a result string, or an error marked recoverable or
 * not.
 */
package no.welrolin.selfservice.data.domain.biometrics

sealed class BiometricsResult {

    data class Success(val result: String) : BiometricsResult()
    data class Error(val recoverable: Boolean) : BiometricsResult()
}
