/*
 * Declares the Dagger component that links AppModule's singleton bindings to objects the app
 * creates itself: the Application, Analytics, Formatters and the screen presenters. Dagger
 * generates DaggerAppComponent from this interface, and Injector.init builds an instance of it
 * with an AppModule. That instance owns the cache behind every @Singleton binding. Each inject
 * overload is a members-injection method: it takes an object that already exists and fills its
 * @Inject fields from the graph. The object must therefore be created first, and inject must run
 * before any injected field is read.
 */
package no.welrolin.selfservice.services.di

import dagger.Component

import javax.inject.Singleton

import no.welrolin.selfservice.Application
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.ui.screens.about.AboutPresenter
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmPresenter
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreatePresenter
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectPresenter
import no.welrolin.selfservice.ui.screens.activation.account.verify.ActivationAccountVerifyPresenter
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedPresenter
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorPresenter
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutPresenter
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginPresenter
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintPresenter
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpPresenter
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.ActivationOnboardingPhonePresenter
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.PinSetupPresenter
import no.welrolin.selfservice.ui.screens.activation.reset.ActivationResetPresenter
import no.welrolin.selfservice.ui.screens.browser.BrowserPresenter
import no.welrolin.selfservice.ui.screens.events.chat.WebChatPresenter
import no.welrolin.selfservice.ui.screens.events.create.case_.EventCreateCasePresenter
import no.welrolin.selfservice.ui.screens.events.details.case_.EventDetailsCasePresenter
import no.welrolin.selfservice.ui.screens.events.details.case_.reply.EventDetailsCaseReplyPresenter
import no.welrolin.selfservice.ui.screens.events.details.chat.EventDetailsChatPresenter
import no.welrolin.selfservice.ui.screens.events.details.email.EventDetailsEmailPresenter
import no.welrolin.selfservice.ui.screens.events.details.order.EventDetailsOrderPresenter
import no.welrolin.selfservice.ui.screens.events.details.sms.EventDetailsSmsPresenter
import no.welrolin.selfservice.ui.screens.events.list.EventsListPresenter
import no.welrolin.selfservice.ui.screens.events.reply.case_.EventReplyCasePresenter
import no.welrolin.selfservice.ui.screens.goodwill.GoodwillPresenter
import no.welrolin.selfservice.ui.screens.home.HomePresenter
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsPresenter
import no.welrolin.selfservice.ui.screens.invoices.info.InvoiceInfoPresenter
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroPresenter
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionPresenter
import no.welrolin.selfservice.ui.screens.invoices.list.InvoicesListPresenter
import no.welrolin.selfservice.ui.screens.landing.servicedown.warning.ServiceDownWarningPresenter
import no.welrolin.selfservice.ui.screens.landing.splash.SplashPresenter
import no.welrolin.selfservice.ui.screens.landing.terms.TermsPresenter
import no.welrolin.selfservice.ui.screens.products.action.ProductActionPresenter
import no.welrolin.selfservice.ui.screens.products.details.generic.ProductDetailsGenericPresenter
import no.welrolin.selfservice.ui.screens.products.details.internet.ProductDetailsInternetPresenter
import no.welrolin.selfservice.ui.screens.products.details.tv.ProductDetailsTvPresenter
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.ProductDetailsTvPackagePresenter
import no.welrolin.selfservice.ui.screens.products.info.internet.ProductInfoInternetPresenter
import no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth.BandwidthMeasurementInfoPresenter
import no.welrolin.selfservice.ui.screens.products.info.tv.ProductInfoTvPresenter
import no.welrolin.selfservice.ui.screens.products.list.ProductsListPresenter
import no.welrolin.selfservice.ui.screens.products.troubleshooting.ProductTroubleshootingPresenter
import no.welrolin.selfservice.ui.screens.products.troubleshooting.step.InternetProductTroubleshootingStepPresenter
import no.welrolin.selfservice.ui.utils.Formatters

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /* App */

    fun inject(app: Application)

    /* Services */

    fun inject(analytics: Analytics)

    /**
     * Dagger chooses the members injector by the parameter's declared type at compile time. An
     * object passed to one of these methods gets only the fields declared on that type and its
     * supertypes. Fields added by a subclass are left unset.
     */
    fun inject(formatters: Formatters)

    /* Views */

    fun inject(presenter: AboutPresenter)

    fun inject(presenter: ServiceDownWarningPresenter)

    fun inject(presenter: TermsPresenter)

    fun inject(presenter: SplashPresenter)

    fun inject(presenter: HomePresenter)

    /**
     * The order of these declarations has no effect, because Dagger generates a separate injector
     * for each parameter type.
     */
    fun inject(presenter: ActivationLoginPresenter)

    fun inject(presenter: ActivationLockoutPresenter)

    fun inject(presenter: ActivationErrorPresenter)

    fun inject(presenter: ActivationCompletedPresenter)

    fun inject(presenter: ActivationOnboardingOtpPresenter)

    fun inject(presenter: ActivationOnboardingPhonePresenter)

    fun inject(presenter: ActivationAccountSelectPresenter)

    fun inject(presenter: ActivationAccountVerifyPresenter)

    fun inject(presenter: ActivationAccountCreatePresenter)

    fun inject(presenter: ActivationAccountConfirmPresenter)

    fun inject(presenter: ActivationResetPresenter)

    fun inject(presenter: ActivationOnboardingFingerprintPresenter)

    fun inject(presenter: PinSetupPresenter)

    fun inject(presenter: InvoicesListPresenter)

    fun inject(presenter: InvoiceInfoPresenter)

    fun inject(presenter: InvoiceDetailsPresenter)

    fun inject(presenter: InvoiceInfoAvtaleGiroPresenter)

    fun inject(presenter: InvoiceInfoDebtCollectionPresenter)

    fun inject(presenter: BrowserPresenter)

    fun inject(presenter: ProductsListPresenter)

    fun inject(presenter: ProductActionPresenter)

    fun inject(presenter: ProductDetailsTvPresenter)

    fun inject(presenter: ProductDetailsTvPackagePresenter)

    fun inject(presenter: ProductDetailsInternetPresenter)

    fun inject(presenter: ProductDetailsGenericPresenter)

    fun inject(presenter: ProductInfoInternetPresenter)

    fun inject(presenter: BandwidthMeasurementInfoPresenter)

    fun inject(presenter: ProductInfoTvPresenter)

    fun inject(presenter: GoodwillPresenter)

    fun inject(presenter: EventDetailsSmsPresenter)

    fun inject(presenter: EventsListPresenter)

    fun inject(presenter: EventDetailsCaseReplyPresenter)

    fun inject(presenter: EventDetailsCasePresenter)

    fun inject(presenter: EventDetailsEmailPresenter)

    fun inject(presenter: EventDetailsOrderPresenter)

    fun inject(presenter: EventDetailsChatPresenter)

    /**
     * The injected values are the component's singleton instances, so every presenter that asks
     * for the same repository receives the same object and shares whatever state it holds.
     */
    fun inject(presenter: WebChatPresenter)

    fun inject(presenter: EventCreateCasePresenter)

    fun inject(presenter: EventReplyCasePresenter)

    fun inject(presenter: ProductTroubleshootingPresenter)

    /**
     * Calling inject again on the same presenter assigns its fields again, and because the
     * bindings are singletons they get the same objects as before.
     */
    fun inject(presenter: InternetProductTroubleshootingStepPresenter)
}
