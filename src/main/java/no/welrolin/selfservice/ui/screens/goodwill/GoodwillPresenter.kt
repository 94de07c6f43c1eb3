/*
 * Loads the goodwill article when the view is created and hands the result to the view on the main
 * thread. It logs analytics events when the screen opens and when the load succeeds or fails. The
 * repository is injected in init, so it is set before onViewCreated reads it.
 */
package no.welrolin.selfservice.ui.screens.goodwill

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class GoodwillPresenter(
    view: GoodwillView
) : BasePresenter<GoodwillView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    init {
        // This must run before articleRepository is read, or the lateinit access throws
        // UninitializedPropertyAccessException.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("goodwill_screen_opened")

        articleRepository
            .goodwillArticle
            .doOnSubscribe { view?.showProgress(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null value counts as a failure but is still passed on, so the view shows its
                // warning.
                Analytics.logEvent(if (it.value != null) "goodwill_load_success" else "goodwill_load_failed")
                view?.showProgress(false)
                view?.showGoodwill(it.value)
            }
            .unsubscribeOnDestroy()
    }
}
