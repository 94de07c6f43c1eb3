package androidx.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The user's answer to a BiometricPrompt on screen: Robolectric has no sensor, so a test hands the
 * prompt's callback a recognised finger, with the cipher the app gave the prompt.
 */
object UserFinger {
    fun touch(activity: FragmentActivity) {
        // This file's package is androidx.biometric so it can reach BiometricViewModel, which is
        // not public; the prompt's state is looked up in the activity's store.
        val prompt = ViewModelProvider(activity).get(BiometricViewModel::class.java)
        prompt.clientCallback.onAuthenticationSucceeded(
            BiometricPrompt.AuthenticationResult(prompt.cryptoObject, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        )
    }
}
