/*
 * Logs the screen opening, then loads the about article on the main thread and passes its HTML to
 * the view. The subscription ends on destroy, and the repository is injected in init, before
 * onViewCreated.
 */
package no.welrolin.selfservice.ui.screens.about

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class AboutPresenter(view: AboutView) : BasePresenter<AboutView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    init {
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Analytics.logEvent("about_screen_opened")

        articleRepository.aboutArticle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Success means only a non-null value, so blank HTML is logged as success
                    // while the activity still shows its error layout.
                    Analytics.logEvent(if (it.value != null) "about_load_success" else "about_load_failed")
                    view?.showInfo(it.value)
                }.unsubscribeOnDestroy()
    }
}
