/*
 * Encrypts a string or decrypts an earlier result behind a biometric prompt, using an AES/CBC key
 * held in the Android key store under a caller-chosen alias. encrypt and decrypt return cold
 * Observables; nothing happens until subscription, when subscribe takes the topmost activity from
 * the tracker, loads or creates the key, initialises a cipher and shows the prompt with that
 * cipher. Callbacks on the main thread then emit BiometricsResult values, and after a successful
 * match the subclass's process runs the unlocked cipher. Ciphertext travels as Base64 IV, a colon,
 * and Base64 message, built and parsed by CryptoData.
 */
package no.welrolin.selfservice.data.services.biometrics

import android.app.Application
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.biometric.BiometricPrompt.ERROR_CANCELED
import androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON
import androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import no.welrolin.selfservice.data.R
import no.welrolin.selfservice.data.domain.biometrics.BiometricsResult
import no.welrolin.selfservice.data.extensions.string
import no.welrolin.selfservice.data.utils.ActivityCallbacks

// Encrypts and decrypts text with an AES/CBC key in the Android key store that requires biometric authentication

class BiometricsService(private val app: Application) {

    private val manager = BiometricManager.from(app)

    /**
     * Registered once in init, so it only knows activities from this service's construction
     * onward; subscribe depends on it to find the prompt's host.
     */
    private val activityTracker = ActivityCallbacks.Tracker()

    init {
        app.registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
     * false.
     */
    fun canAuthenticate(): Boolean =
            manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    fun encrypt(text: String, alias: String): Observable<BiometricsResult> {
        // KeyGenParameterSpec needs API 23 (M), so older devices get an immediate error with no
        // prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return Observable.error(UnsupportedOperationException())
        val title = app.string(R.string.activation_onboarding_fingerprint_button_positive)
        val negativeText = app.string(R.string.cancel)
        val info = PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .build()
        // Observable.create defers the work, so each subscription shows its own prompt and may
        // create a key.
        return Observable.create(BiometricEncryptionObservable(text, alias, info))
    }

    fun decrypt(encrypted: String, alias: String): Observable<BiometricsResult> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return Observable.error(UnsupportedOperationException())
        val title = app.string(R.string.activation_login_title)
        val negativeText = app.string(R.string.cancel)
        val info = PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .build()
        return Observable.create(BiometricDecryptionObservable(encrypted, alias, info))
    }

    private inner class BiometricEncryptionObservable(
            private val text: String, alias: String, info: PromptInfo
    ) : BiometricObservable(alias, info) {

        /**
         * No IV is given, so the cipher generates a fresh one that process reads back afterwards.
         */
        override fun initCipher(cipher: Cipher, secretKey: SecretKey) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        }

        override fun process(cipher: Cipher): String {
            val bytes = text.toByteArray()
            val msg = cipher.doFinal(bytes)
            val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
            // Example: a 16-byte IV and the 4-byte "text" padded to one 16-byte block each encode
            // to 24 characters, giving 24 + 1 + 24 = 49 characters.
            return CryptoData(iv, msg).data
        }
    }

    private inner class BiometricDecryptionObservable(
            encrypted: String, alias: String, info: PromptInfo
    ) : BiometricObservable(alias, info) {

        /**
         * Lazy parsing runs inside subscribe, so malformed input throws there and
         * Observable.create routes it to onError instead of failing in decrypt.
         */
        private val cryptoData by lazy { CryptoData(encrypted) }

        override fun initCipher(cipher: Cipher, secretKey: SecretKey) {
            val iv = IvParameterSpec(cryptoData.iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
        }

        override fun process(cipher: Cipher): String {
            // A wrong key, IV or message makes doFinal throw, which the success callback turns
            // into Error(false).
            val bytes = cipher.doFinal(cryptoData.msg)
            return String(bytes)
        }
    }

    private class CryptoData {
        /**
         * Standard Base64 never contains a colon, so the separator cannot appear inside either
         * part.
         */
        private val separator = ":"
        val iv: ByteArray
        val msg: ByteArray
        val data: String

        constructor(data: String) {
            require(data.isNotBlank())
            val parts = data.split(separator)
            // Exactly one colon is accepted; "a", "a:b:c" and ":" followed by extra colons all
            // fail with IllegalArgumentException.
            require(parts.size == 2)
            iv = Base64.decode(parts[0], Base64.NO_WRAP)
            msg = Base64.decode(parts[1], Base64.NO_WRAP)
            this.data = data
        }

        constructor(iv: ByteArray, msg: ByteArray) {
            this.iv = iv
            this.msg = msg
            data = Base64.encodeToString(iv, Base64.NO_WRAP) + separator +
                    Base64.encodeToString(msg, Base64.NO_WRAP)
        }
    }

    /**
     * Subclasses supply initCipher, run before the prompt, and process, run only after a
     * successful match.
     */
    private abstract inner class BiometricObservable(
            private val alias: String, private val info: PromptInfo
    ) : ObservableOnSubscribe<BiometricsResult> {

        abstract fun initCipher(cipher: Cipher, secretKey: SecretKey)
        abstract fun process(cipher: Cipher): String

        override fun subscribe(emitter: ObservableEmitter<BiometricsResult>) {
            // Throws if the tracked value isn't a FragmentActivity, which ends the stream with
            // onError.
            val activity = activityTracker.topActivity as FragmentActivity
            val executor = ContextCompat.getMainExecutor(app)
            val callback = object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationSucceeded(authResult: AuthenticationResult) {
                    // Once the subscriber has disposed, callbacks emit nothing.
                    if (emitter.isDisposed) return

                    try {
                        // This is the cipher passed to authenticate, now usable for doFinal.
                        val cipher = authResult.cryptoObject!!.cipher!!
                        val result = process(cipher)
                        emitter.onNext(BiometricsResult.Success(result))
                    } catch (e: Exception) {
                        // Any failure in process, including padding or charset errors, is reported
                        // as Error(false) and still completes.
                        emitter.onNext(BiometricsResult.Error(false))
                    }

                    emitter.onComplete()
                }

                // A rejected match leaves the prompt open and the stream uncompleted, so several
                // Error(true) values may come before a success or a terminal error.
                override fun onAuthenticationFailed() {
                    if (emitter.isDisposed) return
                    emitter.onNext(BiometricsResult.Error(true))
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (emitter.isDisposed) return
                    // Cancellations complete silently without reporting an error
                    if (errorCode != ERROR_USER_CANCELED && errorCode != ERROR_NEGATIVE_BUTTON && errorCode != ERROR_CANCELED) {
                        Log.e(BiometricsService::class.java.name, "$errString ($errorCode)")
                        emitter.onNext(BiometricsResult.Error(false))
                    }
                    emitter.onComplete()
                }
            }
            val prompt = BiometricPrompt(activity, executor, callback)
            // load(null) must run before the AndroidKeyStore can be queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // Reusing the alias's key lets decrypt use the key that encrypt used; the first use of
            // an alias creates it.
            val secretKey = if (keyStore.containsAlias(alias)) {
                keyStore.getKey(alias, null) as SecretKey
            } else {
                createSecretKey()
            }
            // The transformation must match the block mode and padding the key was generated with,
            // or cipher init fails.
            val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // The cipher must be initialised before the prompt is shown: the key needs user
            // authentication, so the CryptoObject carries this cipher and is only usable for
            // doFinal after a successful biometric match. Cipher init throws
            // KeyPermanentlyInvalidatedException when the enrolled biometrics have changed; the
            // entry is then deleted and a fresh key is made, so anything encrypted under the old
            // key can no longer be decrypted.
            try {
                initCipher(cipher, secretKey)
            } catch (e: KeyPermanentlyInvalidatedException) {
                keyStore.deleteEntry(alias)
                initCipher(cipher, createSecretKey())
            }
            // Returns at once; all results arrive through the callback on the main executor.
            prompt.authenticate(info, CryptoObject(cipher))
        }

        private fun createSecretKey(): SecretKey {
            val builder = KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            // No validity duration is set, so every cipher operation with this key needs its own
            // biometric match through a CryptoObject.
            val spec = builder
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build()
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore")
            generator.init(spec)
            return generator.generateKey()
        }
    }
}
