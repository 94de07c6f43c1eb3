/*
 * Keeps the device's account in AppPreferences and moves it through activation, OTP verification,
 * PIN setup, login and customer-link handling by calling WelroLinApiClient. Each public method
 * checks a precondition against the stored account first, and on failure returns an error stream
 * carrying ERROR_ACCOUNT_ILLEGAL_STATE. When the check passes, the method builds an Rx chain that
 * runs on the io scheduler and writes returned tokens or the updated account to preferences in
 * doOnSuccess. Most of these chains deliver results on the main thread. The expected flow is:
 * newActivation stores an account, verification and PIN setup happen while it is not activated,
 * and selectCustomerLink marks it activated.
 */
package no.welrolin.selfservice.data.repositories.account

import android.content.Context
import android.os.Build
import android.provider.Settings
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.api.model.params.ActivationParams
import no.welrolin.selfservice.data.api.model.params.CustomerIdParams
import no.welrolin.selfservice.data.api.model.params.OtpVerificationParams
import no.welrolin.selfservice.data.api.model.params.PinParams
import no.welrolin.selfservice.data.api.model.params.SelectCustomerLinkParams
import no.welrolin.selfservice.data.api.model.result.CreateCustomerLinkResult
import no.welrolin.selfservice.data.model.Account
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.model.VerificationState
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.push.PushServices

class AccountRepository @Inject constructor(private val appContext: Context,
                                            private val appPrefs: AppPreferences,
                                            private val apiClient: WelroLinApiClient) {

    /**
     * Each access goes through appPrefs.account. It is null until newActivation succeeds, and
     * every account!! below reads it again at that point.
     */
    val account: Account?
        get() = appPrefs.account

    /**
     * Allowed only when there is no account or it is not yet activated. A failed check yields
     * Single.error rather than a thrown exception. On success the stored account is replaced by
     * one built from the activation response.
     */
    fun newActivation(phoneNumber: String): Single<Account> {
        if (canCreateNewActivation()) {
            // Manufacturer "Maker", model "P1" and release "13" give "Maker P1 (Android 13)".
            val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"
            // Settings.Global.getString returns null when the setting is absent, and the null is
            // sent as-is.
            val deviceName = Settings.Global.getString(appContext.contentResolver, "device_name")

            // The UUID is created when this method is called, not on subscribe, so resubscribing
            // reuses it. It is saved to preferences before activate runs, so it stays saved even
            // if activation fails.
            return Single.just(UUID.randomUUID().toString())
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { appPrefs.appInstanceId = it }
                    .flatMap { appInstanceId ->
                        apiClient.activate(ActivationParams(
                                phone = phoneNumber,
                                instanceId = appInstanceId,
                                deviceModel = deviceModel,
                                deviceName = deviceName,
                                termsVersion = appPrefs.acceptedTermsVersion))
                                .subscribeOn(Schedulers.io())
                                .map { Account(activationId = it.activationId, phoneNumber = it.activationReceiver) }
                                .doOnSuccess { appPrefs.account = it }
                    }
        }
        return Single.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * Needs a stored account that is not activated. It sends the OTP as activation params, saves
     * the returned token and completes without a value.
     */
    fun verifyActivation(otp: String): Completable {
        if (canVerifyActivation()) {
            return apiClient.verifyActivation(
                    activationId = account!!.activationId,
                    params = OtpVerificationParams.createActivationOtpParams(otp = otp))
                    .doOnSuccess { token -> appPrefs.accessToken = token }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * Uses the same endpoint and preconditions as verifyActivation, but sends customer-link OTP
     * params with the optional customerGuid.
     */
    fun verifyCustomerLink(otp: String, customerGuid: String?): Completable {
        if (canVerifyCustomerLink()) {
            return apiClient.verifyActivation(
                    activationId = account!!.activationId,
                    params = OtpVerificationParams.createCustomerLinkOtpParams(otp, customerGuid))
                    .doOnSuccess { token -> appPrefs.accessToken = token }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * The returned token replaces any stored access token.
     */
    fun setActivationPin(pin: String): Completable {
        if (canSetActivationPin()) {
            return apiClient.setActivationPin(account!!.activationId, PinParams(pin))
                    .doOnSuccess { accessToken -> appPrefs.accessToken = accessToken }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * Needs only a stored account, activated or not. retry(1) resubscribes once, and only for an
     * ApiException whose isInternal is true. A second failure, or any other error, reaches the
     * caller.
     */
    fun loginWithPin(pin: String): Completable {
        if (canLoginWithPin()) {
            return apiClient.login(account!!.activationId, PinParams(pin))
                    .retry(1) { error -> error is ApiException && error.isInternal }
                    .doOnSuccess { accessToken -> appPrefs.accessToken = accessToken }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * An exception thrown by checkCustomerLinks inside doOnSuccess becomes onError, which skips
     * updateAccount. An invalid list is therefore never saved.
     */
    fun updateCustomerLinks(): Completable {
        if (canUpdateCustomerLinks()) {
            return apiClient.getCustomerLinks(account!!.activationId)
                    .doOnSuccess { checkCustomerLinks(it) }
                    .doOnSuccess { updateAccount(it) }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * The link must already be in the stored list, matched by guid. After the token is saved, the
     * links are fetched again, checked, and saved with the account marked activated and this guid
     * passed as the fallback selection.
     */
    fun selectCustomerLink(customerLink: CustomerLink): Completable {
        if (canSelectCustomerLink(customerLink)) {
            return apiClient.selectCustomerLink(
                    activationId = account!!.activationId,
                    customerGuid = customerLink.guid,
                    params = SelectCustomerLinkParams(PushServices.token))
                    .doOnSuccess { accessToken -> appPrefs.accessToken = accessToken }
                    .flatMap { apiClient.getCustomerLinks(activationId = account!!.activationId) }
                    .doOnSuccess { checkCustomerLinks(it) }
                    .doOnSuccess { updateAccount(it, setActivated = true, selectedCustomerLinkGuid = customerLink.guid) }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * Refused for VerificationState.NONE. The server's reply is the full link list, which is
     * checked and saved the same way as in updateCustomerLinks.
     */
    fun updateVerificationStateForCustomerLink(customerLink: CustomerLink, verificationState: VerificationState): Completable {
        if (canUpdateVerificationStateForCustomerLink(customerLink, verificationState)) {
            return apiClient.updateVerificationStateForCustomerLink(
                    activationId = account!!.activationId,
                    customerGuid = customerLink.guid,
                    verificationState = verificationState.key)
                    .doOnSuccess { checkCustomerLinks(it) }
                    .doOnSuccess { updateAccount(it) }
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Completable.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * The result goes back to the caller unchanged, and the stored account is not updated here.
     */
    fun createCustomerLink(customerId: String): Single<CreateCustomerLinkResult> {
        if (canCreateCustomerLink()) {
            return apiClient.createCustomerLink(
                    activationId = account!!.activationId,
                    params = CustomerIdParams(customerId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return Single.error(RuntimeException(ERROR_ACCOUNT_ILLEGAL_STATE))
    }

    /**
     * Fire-and-forget: the subscription is not kept, and no caller sees the outcome. Nothing
     * happens when there is no account or no selected guid.
     */
    fun performCacheWarmUpSilently() {
        account?.let {

            it.selectedCustomerLinkGuid?.let { selectedCustomerLinkGuid ->
                apiClient.cacheWarmUp(selectedCustomerLinkGuid)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ logCacheWarmUpPerformed() }, { logError(it) })
            }
        }
    }

    /**
     * A link flagged default wins over selectedCustomerLinkGuid. With links A and B(default) and A
     * selected, the result is B. With no default and no argument, the stored selection becomes
     * null. isActivated can only turn true here, never false.
     */
    private fun updateAccount(updatedCustomerLinks: List<CustomerLink>, setActivated: Boolean = false, selectedCustomerLinkGuid: String? = null): Account {

        // Read before the write so that the false-to-true transition can be detected afterwards.
        val wasAlreadyActivated = account!!.isActivated

        val resolvedCustomerLinkGuid = updatedCustomerLinks.firstOrNull { it.default }?.guid
                ?: selectedCustomerLinkGuid

        val updatedAccount = account!!.copy(
                customerLinks = updatedCustomerLinks,
                selectedCustomerLinkGuid = resolvedCustomerLinkGuid,
                isActivated = setActivated || account!!.isActivated)
        // The account is saved before the push token is invalidated.
        appPrefs.account = updatedAccount
        return updatedAccount.also {
            if (!wasAlreadyActivated && setActivated) {
                // Full activation has just completed, so invalidate the push token
                PushServices.invalidateToken()
            }
        }
    }

    /**
     * Letting an unactivated account through means an unfinished activation can be restarted, and
     * the new one overwrites it.
     */
    private fun canCreateNewActivation() = account == null || !account!!.isActivated

    private fun canVerifyActivation() = account != null && !account!!.isActivated

    private fun canVerifyCustomerLink() = account != null && !account!!.isActivated

    private fun canSetActivationPin() = account != null && !account!!.isActivated

    private fun canLoginWithPin() = account != null

    private fun canUpdateCustomerLinks() = account != null

    /**
     * Only the guid is compared, so a CustomerLink from a newer fetch still matches.
     */
    private fun canSelectCustomerLink(customerLink: CustomerLink) =
            account != null && account!!.customerLinks.any { it.guid == customerLink.guid }

    private fun canUpdateVerificationStateForCustomerLink(customerLink: CustomerLink, verificationState: VerificationState) =
            account != null && account!!.customerLinks.any { it.guid == customerLink.guid } && verificationState != VerificationState.NONE

    @Suppress("IfThenToElvis", "IfThenToSafeAccess")
    private fun checkCustomerLinks(customerLinks: List<CustomerLink>) {
        customerLinks.forEach { customerLink ->
            if (customerLink.verificationState == null) {
                throw RuntimeException("Verification state for link ${customerLink.id} can't be null")
            }

            // Links in state NONE must carry a name and a birth date, while other states may leave
            // them null.
            if (customerLink.verificationState == VerificationState.NONE && (customerLink.name == null || customerLink.birthDate == null)) {
                throw RuntimeException("Customer name and birth date can't be null for customer link in state NONE")
            }
        }
    }

    private fun canCreateCustomerLink() = account != null

    private fun logCacheWarmUpPerformed() {
    }

    private fun logError(throwable: Throwable) {
    }

    companion object {
        /**
         * All precondition failures share this message, so callers cannot tell from it which check
         * failed.
         */
        private const val ERROR_ACCOUNT_ILLEGAL_STATE = "Account in illegal state"
    }
}
