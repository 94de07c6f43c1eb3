package no.welrolin.selfservice.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import no.welrolin.selfservice.R
import no.welrolin.selfservice.TestApplication
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectActivity
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.ActivationOnboardingPhoneActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.ActivationOnboardingPinActivity
import no.welrolin.selfservice.ui.screens.home.HomeActivity
import no.welrolin.selfservice.ui.screens.landing.terms.TermsActivity
import no.welrolin.selfservice.ui.screens.landing.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives the program as a user does: starts SplashActivity as the launcher does, follows each intent
 * a screen sends, and waits on the main looper while the app talks to the replacement backend.
 */
class AppFlow {
    val app = RuntimeEnvironment.getApplication()
    val backend get() = TestApplication.backend
    lateinit var screen: Activity
        private set

    init {
        // Without this grant the app cannot post notifications on newer Android versions, and push
        // tests would see none.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun launch(): AppFlow = open(Intent(app, SplashActivity::class.java))

    fun open(intent: Intent): AppFlow {
        // The class comes from the explicit component. An implicit intent, such as ACTION_DIAL,
        // has none and fails on the !!.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume, as a launch would.
        screen = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return this
    }

    /** Waits until the screen sends the app elsewhere and opens that screen. */
    fun follow(): AppFlow = open(nextIntent())

    /** Waits for the intent the screen sends. */
    fun nextIntent(): Intent = waitFor { shadowOf(screen).nextStartedActivity }

    /**
     * Inline and reified, so the check uses the type at the call site and the result needs no cast
     * there.
     */
    inline fun <reified A : Activity> expect(): A {
        check(screen is A) { "on ${screen.javaClass.simpleName}, expected ${A::class.java.simpleName}" }
        return screen as A
    }

    fun <V : View> view(id: Int): V = screen.findViewById(id)

    fun type(id: Int, text: String) {
        view<TextView>(id).text = text
        idle()
    }

    fun click(id: Int) {
        // performClick returns false when no click listener is set, so a dead control fails here
        // instead of silently doing nothing.
        check(view<View>(id).performClick()) { "nothing happened" }
        idle()
    }

    /**
     * Taps [view]'s centre as a finger does: DOWN and UP go to its window's root, so a control that
     * something else covers, or that is not shown, does not get the tap.
     */
    fun touch(view: View) {
        // Window coordinates, because the events go to the root view of that window.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(0, 0, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            // Events from obtain are pooled, so each one is recycled after it is dispatched.
            event.recycle()
        }
        idle()
    }

    /**
     * Returns the first non-null value. Null means "not yet"; the timeout is 10 s of wall-clock
     * time.
     */
    fun <T> waitFor(timeoutMillis: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out on ${screen.javaClass.simpleName}" }
            // The real sleep lets background threads, such as network calls, move on. idle(20)
            // then moves the looper clock so delayed main thread posts come due.
            Thread.sleep(20)
            idle(20)
        }
    }

    /** Runs what is due on the main thread, and lets its clock move on by the time the test waits. */
    fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /**
     * Each digit clicks the button named button_digit_<digit>. getIdentifier returns 0 for a
     * character with no such button, and the click then fails.
     */
    fun enterLoginPin(pin: String) = pin.forEach {
        click(app.resources.getIdentifier("button_digit_$it", "id", app.packageName))
    }

    /** Terms, phone, SMS code, PIN twice and "not now" for the fingerprint. */
    fun onboard(phone: String) {
        onboardToFingerprint(phone)
        click(R.id.text_not_now)
        follow()
    }

    /** Terms, phone, SMS code and PIN twice, to the fingerprint offer. */
    fun onboardToFingerprint(phone: String) {
        launch().follow().expect<TermsActivity>()
        click(R.id.accept)
        follow().expect<ActivationOnboardingPhoneActivity>()
        type(R.id.edit_phone_number, phone)
        click(R.id.button_next)
        follow().expect<ActivationOnboardingOtpActivity>()
        type(R.id.edit_otp, backend.lastCodeFor(phone)!!)
        follow().expect<ActivationOnboardingPinActivity>()
        // The PIN is typed twice, to set and to confirm. Waiting for the field to clear shows the
        // first entry was taken. "2580" must match the PIN used in signIn.
        type(R.id.edit_pin_hidden, "2580")
        waitFor { view<TextView>(R.id.edit_pin_hidden).text.isEmpty().takeIf { it } }
        type(R.id.edit_pin_hidden, "2580")
        follow().expect<ActivationOnboardingFingerprintActivity>()
    }

    /**
     * A new user with [phone] onboards, confirms the links, picks the account at [account] (Kari
     * Nordmann, 10012345, by default), then logs in with the PIN and lands on Home.
     */
    fun signIn(phone: String = "91234567", account: Int = 0): HomeActivity {
        onboard(phone)
        // The confirm and select screens appear only for numbers with links to confirm or choose,
        // so each is handled only if it is shown.
        if (screen is ActivationAccountConfirmActivity) {
            click(R.id.button_confirm_me_yes)
            follow()
        }
        if (screen is ActivationAccountSelectActivity) {
            // Rows load asynchronously; wait until row [account] exists before clicking it.
            waitFor { view<ViewGroup>(R.id.view_group_accounts).takeIf { it.childCount > account } }
                .getChildAt(account).performClick()
            click(R.id.button_next)
            follow()
        }
        expect<ActivationCompletedActivity>()
        launch().follow().expect<ActivationLoginActivity>()
        enterLoginPin("2580")
        return follow().expect()
    }

    /** The texts a user sees on the screen, top to bottom. */
    fun texts(view: View = screen.window.decorView): List<String> = when {
        // A hidden view hides its whole subtree. Blank texts are dropped, and children are walked
        // in order, so the list reads top to bottom.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
