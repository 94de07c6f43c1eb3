/*
 * Walks a user through activation screen by screen with AppFlow: terms, phone, SMS code, PIN,
 * fingerprint and customer links, then login, PIN reset, and the lockout and error screens. Most
 * tests start with launch(), which reopens the splash screen and lets it route by the state that
 * earlier steps stored. So a second launch after onboarding lands on login rather than terms. The
 * phone numbers pick backend accounts with different customer links, and SMS codes are read back
 * from the backend. Some tests call another test method first to reuse its finished onboarding.
 */
package no.welrolin.selfservice.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import android.view.ViewGroup
import androidx.biometric.UserFinger
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectActivity
import no.welrolin.selfservice.ui.screens.activation.account.verify.ActivationAccountVerifyActivity
import no.welrolin.selfservice.ui.screens.activation.reset.ActivationResetActivity
import no.welrolin.selfservice.ui.screens.landing.servicedown.error.ServiceDownErrorActivity
import no.welrolin.selfservice.ui.screens.landing.servicedown.warning.ServiceDownWarningActivity
import no.welrolin.selfservice.ui.screens.landing.splash.SplashActivity
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutActivity
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.ActivationOnboardingPhoneActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.newPhoneIntent
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.ActivationOnboardingPinActivity
import no.welrolin.selfservice.ui.screens.home.HomeActivity
import no.welrolin.selfservice.ui.screens.landing.terms.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivationFlowTest {
    private val flow = AppFlow()

    /**
     * These private wrappers only forward to AppFlow.
     */
    private fun enterLoginPin(pin: String) = flow.enterLoginPin(pin)

    private fun onboard(phone: String) = flow.onboard(phone)

    private fun onboardToFingerprint(phone: String) = flow.onboardToFingerprint(phone)

    @Test
    fun aNewUserGoesFromSplashThroughTermsPhoneCodeAndPinToCompleted() {
        onboard("92345678")
        flow.expect<ActivationCompletedActivity>()
        assertEquals(listOf(flow.app.getString(R.string.activation_completed_get_started)), flow.texts())
    }

    @Test
    fun aReturningUserLogsInWithThePinAfterAWrongOne() {
        // Runs the whole onboarding test first, so the device holds an activated account and
        // launch() leads to login.
        aNewUserGoesFromSplashThroughTermsPhoneCodeAndPinToCompleted()
        flow.launch().follow().expect<ActivationLoginActivity>()
        // A wrong four-digit PIN keeps the user on the login screen with the invalid-PIN text
        // shown.
        enterLoginPin("1111")
        val error = flow.waitFor { flow.view<TextView>(R.id.text_error).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(flow.app.getString(R.string.activation_login_error_pin_invalid), error.text.toString())
        // Three digits are typed so the test can check that the cells fill one per digit; the
        // fourth digit below completes 2580, the PIN set during onboarding.
        enterLoginPin("258")
        val cells = flow.view<ViewGroup>(R.id.view_group_pin_cells)
        assertEquals(listOf("2", "5", "8"), (0 until 3).map { cells.getChildAt(it).findViewById<TextView>(R.id.text_char).text.toString() })
        enterLoginPin("0")
        // Home is only checked as the target of the intent, not opened.
        assertEquals(HomeActivity::class.java.name, flow.nextIntent().component!!.className)
    }

    @Test
    fun tooManyWrongPinsLockTheLoginOut() {
        aNewUserGoesFromSplashThroughTermsPhoneCodeAndPinToCompleted()
        flow.launch().follow().expect<ActivationLoginActivity>()
        // Two wrong PINs each show the error text; the third sends the user to the lockout screen.
        repeat(2) {
            enterLoginPin("1111")
            flow.waitFor<TextView> { flow.view<TextView>(R.id.text_error).takeIf { it.visibility == View.VISIBLE } }
        }
        enterLoginPin("1111")
        flow.follow().expect<ActivationLockoutActivity>()
    }

    /**
     * Steps shared by the tests that stop at the phone screen.
     */
    private fun toPhone() {
        flow.launch().follow().expect<TermsActivity>()
        flow.click(R.id.accept)
        flow.follow().expect<ActivationOnboardingPhoneActivity>()
    }

    private fun sendPhone(phone: String) {
        flow.type(R.id.edit_phone_number, phone)
        flow.click(R.id.button_next)
    }

    @Test
    fun aWrongCodeShowsTheInvalidCodeText() {
        flow.launch().follow().expect<TermsActivity>()
        flow.click(R.id.accept)
        flow.follow().expect<ActivationOnboardingPhoneActivity>()
        flow.type(R.id.edit_phone_number, "92345678")
        flow.click(R.id.button_next)
        flow.follow().expect<ActivationOnboardingOtpActivity>()
        // Picks whichever of the two six-digit values differs from the code the backend issued, so
        // the entry is wrong whatever code was sent.
        val wrong = if (flow.backend.lastCodeFor("92345678") == "000000") "111111" else "000000"
        flow.type(R.id.edit_otp, wrong)
        val error = flow.waitFor { flow.view<TextView>(R.id.text_error).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(flow.app.getString(R.string.activation_otp_error_invalid), error.text.toString())
    }

    @Test
    fun threeWrongCodesLockTheCodeOutAndStartAgainRestarts() {
        toPhone()
        sendPhone("92345678")
        flow.follow().expect<ActivationOnboardingOtpActivity>()
        val wrong = if (flow.backend.lastCodeFor("92345678") == "000000") "111111" else "000000"
        repeat(2) {
            flow.type(R.id.edit_otp, wrong)
            // After each wrong code the field is cleared, and the loop waits for that before the
            // next try; the third wrong code brings up the lockout dialog instead.
            flow.waitFor<TextView> { flow.view<TextView>(R.id.edit_otp).takeIf { it.text.isEmpty() } }
        }
        flow.type(R.id.edit_otp, wrong)
        val dialog = flow.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertTrue(flow.app.getString(R.string.activation_otp_error_lockout) in flow.texts(dialog.window!!.decorView))
        // check fails the test if the positive button has no click listener.
        check(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick())
        assertEquals(SplashActivity::class.java.name, flow.nextIntent().component!!.className)
        // Starting again also deletes the stored account: the app's preferences file no longer
        // holds an account entry.
        assertEquals(null, flow.app.getSharedPreferences("WelroLin", 0).getString("account", null))
    }

    @Test
    fun tooManyActivationsForOneNumberOpenTheActivationLockoutThatCallsSupport() {
        toPhone()
        // Each round sends the number, checks that the code screen is the target, then reopens the
        // phone screen directly; after three accepted sends the fourth is refused.
        repeat(3) {
            sendPhone("92345678")
            assertEquals(ActivationOnboardingOtpActivity::class.java.name, flow.nextIntent().component!!.className)
            flow.open(newPhoneIntent(flow.app))
        }
        sendPhone("92345678")
        flow.follow().expect<ActivationLockoutActivity>()
        // The lockout screen shows exactly these two texts, in this order, and no other visible
        // text.
        assertEquals(listOf(R.string.activation_lockout_message_attempts_limit, R.string.activation_lockout_call_support)
            .map(flow.app::getString), flow.texts())
        flow.click(R.id.button)
        val dial = flow.nextIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the support number from resources, so the check follows whatever
        // that string holds.
        assertEquals("tel:" + flow.app.getString(R.string.phone_number_support), dial.dataString)
    }

    @Test
    fun anEmptyOrShortPhoneNumberCannotBeSent() {
        flow.launch().follow().expect<TermsActivity>()
        flow.click(R.id.accept)
        flow.follow().expect<ActivationOnboardingPhoneActivity>()
        // Next stays disabled for an empty field and for the short 9234, and is enabled by the
        // full eight-digit number.
        assertFalse(flow.view<View>(R.id.button_next).isEnabled)
        flow.type(R.id.edit_phone_number, "9234")
        assertFalse(flow.view<View>(R.id.button_next).isEnabled)
        flow.type(R.id.edit_phone_number, "92345678")
        assertTrue(flow.view<View>(R.id.button_next).isEnabled)
    }

    @Test
    fun anUnconfirmedLinkIsConfirmedThenTheUserSelectsAnAccount() {
        // This number's backend account has a link that needs confirming, so onboarding stops at
        // the confirm screen instead of the completed screen.
        onboard("91234567")
        flow.expect<ActivationAccountConfirmActivity>()
        flow.click(R.id.button_confirm_me_yes)
        flow.follow().expect<ActivationAccountSelectActivity>()
        // The accounts load after the screen opens, so the test waits for all three rows before
        // picking the second.
        val accounts = flow.waitFor { flow.view<ViewGroup>(R.id.view_group_accounts).takeIf { it.childCount == 3 } }
        accounts.getChildAt(1).performClick()
        flow.click(R.id.button_next)
        flow.follow().expect<ActivationCompletedActivity>()
    }

    @Test
    fun aUserWithoutLinksLinksACustomerNumberWithItsCode() {
        // With no customer links onboarding ends on the create screen, where a customer number is
        // linked.
        onboard("93456789")
        flow.expect<ActivationAccountCreateActivity>()
        flow.type(R.id.edit_customer_id, "10045678")
        flow.click(R.id.button_next)
        flow.follow().expect<ActivationAccountVerifyActivity>()
        // The code is read from the backend under a different number than the customer number
        // typed, because that is the key the backend issues it under.
        flow.type(R.id.edit_otp, flow.backend.lastCodeFor("45678901")!!)
        flow.follow().expect<ActivationCompletedActivity>()
    }

    @Test
    fun aForgottenPinStartsOverFromSplash() {
        onboard("92345678")
        flow.launch().follow().expect<ActivationLoginActivity>()
        // Forgot PIN leads to the reset screen; resetting removes the stored account and sends the
        // user back to splash.
        flow.click(R.id.text_forgot_pin)
        flow.follow().expect<ActivationResetActivity>()
        flow.click(R.id.button_reset_pin)
        assertEquals(SplashActivity::class.java.name, flow.nextIntent().component!!.className)
        assertEquals(null, flow.app.getSharedPreferences("WelroLin", 0).getString("account", null))
    }

    @Test
    fun serviceMessagesComeBeforeTheTerms() {
        // A warning article makes splash show the warning before the terms, and its button
        // continues to them; an error article stops at the error screen.
        flow.backend.putArticle("APP_STATUS_WARNING", "<p>Slow answers today</p>")
        flow.launch().follow().expect<ServiceDownWarningActivity>()
        flow.click(R.id.button)
        flow.follow().expect<TermsActivity>()
        flow.backend.putArticle("APP_STATUS_ERROR", "<p>Closed for maintenance</p>")
        flow.launch().follow().expect<ServiceDownErrorActivity>()
    }

    @Test
    fun aFingerprintKeepsThePinAndUnlocksTheLogin() {
        onboardToFingerprint("92345678")
        flow.click(R.id.button_activate)
        // UserFinger.touch passes a fingerprint to the activity's prompt; accepting it lets
        // onboarding finish with the fingerprint enabled.
        UserFinger.touch(flow.expect<ActivationOnboardingFingerprintActivity>())
        flow.follow().expect<ActivationCompletedActivity>()

        flow.launch().follow().expect<ActivationLoginActivity>()
        // Lets the login screen raise its fingerprint prompt before the touch arrives.
        flow.idle()
        UserFinger.touch(flow.expect<ActivationLoginActivity>())
        assertEquals(HomeActivity::class.java.name, flow.nextIntent().component!!.className)
    }

    @Test
    fun theActivationErrorScreenRestartsFromSplashKeepingTheTerms() {
        onboard("92345678")
        // The error screen is opened directly rather than reached through a failure.
        flow.open(ActivationErrorActivity.getStartIntent(flow.app))
        flow.click(R.id.button_restart)
        assertEquals(SplashActivity::class.java.name, flow.nextIntent().component!!.className)
        // After the restart launch skips the terms and lands on the phone screen, so accepted
        // terms survive the restart while the activation does not.
        flow.launch().follow().expect<ActivationOnboardingPhoneActivity>()
    }
}
