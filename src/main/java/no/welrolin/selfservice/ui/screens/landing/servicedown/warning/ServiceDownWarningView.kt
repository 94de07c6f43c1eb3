/*
 * Declares the warning screen's view, adding nothing to BaseView.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.warning

import no.welrolin.selfservice.ui.screens.BaseView

interface ServiceDownWarningView : BaseView
