/*
 * Exercises the account flow of the data layer against the replacement backend: term acceptance,
 * activation by SMS code, PIN login with lockout, customer links, and access-token refresh and
 * loss. Each test gets a fresh DataLayer, closed afterwards, and works through its repositories,
 * preferences and API client. The backend's recorded codes and request log are read back to drive
 * and check the flow. apiError turns an expected ApiException into a value for asserting its
 * flags.
 */
package no.welrolin.selfservice.data

import no.welrolin.selfservice.data.DataLayer.Companion.CUSTOMER_KARI
import no.welrolin.selfservice.data.DataLayer.Companion.CUSTOMER_PER_NUMBER
import no.welrolin.selfservice.data.DataLayer.Companion.PHONE_NO_LINKS
import no.welrolin.selfservice.data.DataLayer.Companion.PHONE_ONE_LINK
import no.welrolin.selfservice.data.DataLayer.Companion.PHONE_SEVERAL_LINKS
import no.welrolin.selfservice.data.DataLayer.Companion.PIN
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.model.VerificationState
import no.welrolin.selfservice.data.prefs.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    /**
     * A new DataLayer per test instance, so backend state and preferences do not carry over;
     * tearDown closes it.
     */
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    /**
     * Returns the ApiException the block throws. A block that completes fails the test with "no
     * error", and any other exception propagates unchanged.
     */
    private fun apiError(block: () -> Unit): ApiException =
        try {
            block()
            throw AssertionError("no error")
        } catch (e: ApiException) {
            e
        }

    @Test
    fun activationWithTheSmsCodeStoresTheAccountAndToken() {
        // Terms are checked and accepted before activating, in this order, as every activation in
        // this class does.
        data.terms.checkNewTerms().blockingAwait()
        data.terms.acceptTerms(data.terms.getTerms()!!.version).blockingAwait()
        val account = data.accounts.newActivation(PHONE_ONE_LINK).blockingGet()
        // Only the digits are compared, so formatting in the stored number does not matter.
        assertTrue(account.phoneNumber.filter { it.isDigit() }.endsWith(PHONE_ONE_LINK))
        assertNotNull(data.prefs.appInstanceId)

        // The backend records the code sent for each number; the test reads it instead of
        // receiving an SMS.
        val code = data.backend.lastCodeFor(PHONE_ONE_LINK)!!
        // Picks a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        val wrong = apiError { data.accounts.verifyActivation(if (code == "000000") "111111" else "000000").blockingAwait() }
        assertTrue(wrong.hasErrorCode("otp_invalid"))
        // A wrong code is reported as invalid, not as a lost authorization.
        assertFalse(wrong.isUnauthorized)

        data.accounts.verifyActivation(code).blockingAwait()
        assertNotNull(data.prefs.accessToken)
        assertEquals(account, data.accounts.account)
        // Verification alone stores the account and token but does not activate it; selecting a
        // customer link does, as the links test shows.
        assertFalse(data.accounts.account!!.isActivated)
    }

    @Test
    fun pinLoginAcceptsTheRightPinAndLocksOutAfterWrongOnes() {
        data.activate(PHONE_ONE_LINK)
        val before = data.prefs.accessToken
        data.accounts.loginWithPin(PIN).blockingAwait()
        // A PIN login issues a new access token even when one is already stored.
        assertNotEquals(before, data.prefs.accessToken)

        // Three wrong PINs in a row: the first two report no lockout, the third does.
        val wrong = apiError { data.accounts.loginWithPin("1111").blockingAwait() }
        assertFalse(wrong.isTooManyAttempts)
        assertFalse(wrong.isUnauthorized)
        apiError { data.accounts.loginWithPin("1111").blockingAwait() }
        assertTrue(apiError { data.accounts.loginWithPin("1111").blockingAwait() }.isTooManyAttempts)
        // Once locked out, even the right PIN is refused.
        assertTrue(apiError { data.accounts.loginWithPin(PIN).blockingAwait() }.isTooManyAttempts)
    }

    @Test
    fun customerLinksAreListedSelectedCreatedAndVerified() {
        data.activate(PHONE_SEVERAL_LINKS)
        val links = data.accounts.account!!.customerLinks
        assertEquals(3, links.size)
        val unconfirmed = links.single { !it.isVerified }
        assertEquals(VerificationState.NONE, unconfirmed.verificationState)

        // Denying the one unverified link removes it, leaving 2 of the 3.
        data.accounts.updateVerificationStateForCustomerLink(unconfirmed, VerificationState.DENIED).blockingAwait()
        assertEquals(2, data.accounts.account!!.customerLinks.size)

        // Picking a link records its guid as selected and activates the account.
        data.accounts.selectCustomerLink(links.first { it.guid == CUSTOMER_KARI }).blockingAwait()
        val account = data.accounts.account!!
        assertTrue(account.isActivated)
        assertEquals(CUSTOMER_KARI, account.selectedCustomerLinkGuid)
    }

    @Test
    fun aCustomerNumberLinkIsVerifiedWithTheCodeSentToTheCustomer() {
        data.activate(PHONE_NO_LINKS)
        assertTrue(data.accounts.account!!.customerLinks.isEmpty())

        val created = data.accounts.createCustomerLink(CUSTOMER_PER_NUMBER).blockingGet()
        // The verification code goes to the customer's number, not to the phone that logs in.
        val code = data.backend.lastCodeFor("45678901")!!
        data.accounts.verifyCustomerLink(code, created.customerGuid).blockingAwait()
        // The new link shows up in the account only after the links are reloaded.
        data.accounts.updateCustomerLinks().blockingAwait()
        assertEquals(listOf(CUSTOMER_PER_NUMBER), data.accounts.account!!.customerLinks.map { it.id })
    }

    @Test
    fun aStaleTokenIsRefreshedBeforeTheNextCall() {
        data.loginAs(PHONE_SEVERAL_LINKS, CUSTOMER_KARI)
        val stale = data.prefs.accessToken!!
        // Backdates the last update to one second past the refresh threshold, so the token counts
        // as stale.
        data.prefs.accessTokenLastUpdatedTimestamp =
            System.currentTimeMillis() - AppPreferences.ACCESS_TOKEN_REFRESH_REQUIRED_TIME_MILLIS - 1000

        // Any API call is enough; the refresh happens before the request, and both tokens are
        // replaced.
        data.apiClient.getEvents(CUSTOMER_KARI).blockingGet()
        val fresh = data.prefs.accessToken!!
        assertNotEquals(stale.accessToken, fresh.accessToken)
        assertNotEquals(stale.refreshToken, fresh.refreshToken)
    }

    @Test
    fun aRefusedTokenClearsTheSessionAndAnExpiredOneIsNotSent() {
        data.loginAs(PHONE_SEVERAL_LINKS, CUSTOMER_KARI)
        val session = data.prefs.userSessionId
        // copy changes only the access token and keeps the refresh token.
        data.prefs.accessToken = data.prefs.accessToken!!.copy(accessToken = "revoked")

        // A refused token clears the stored token and starts a new session id.
        assertTrue(apiError { data.apiClient.getInvoices(CUSTOMER_KARI).blockingGet() }.isUnauthorized)
        assertNull(data.prefs.accessToken)
        assertNotEquals(session, data.prefs.userSessionId)

        data.accounts.loginWithPin(PIN).blockingAwait()
        // A zero timestamp makes the token far older than any threshold. The unchanged request
        // count shows the call fails without reaching the backend.
        data.prefs.accessTokenLastUpdatedTimestamp = 0L
        val calls = data.backend.requests().size
        assertTrue(apiError { data.apiClient.getInvoices(CUSTOMER_KARI).blockingGet() }.isUnauthorized)
        assertEquals(calls, data.backend.requests().size)
    }

    @Test
    fun tooManyActivationsForOnePhoneAreRefused() {
        data.terms.checkNewTerms().blockingAwait()
        data.terms.acceptTerms(data.terms.getTerms()!!.version).blockingAwait()
        // Three activations for one phone succeed; the fourth is refused as too many attempts.
        repeat(3) { data.accounts.newActivation(PHONE_ONE_LINK).blockingGet() }
        assertTrue(apiError { data.accounts.newActivation(PHONE_ONE_LINK).blockingGet() }.isTooManyAttempts)
    }
}
