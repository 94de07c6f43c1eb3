/*
 * Declares the error screen's view, adding nothing to BaseView.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.error

import no.welrolin.selfservice.ui.screens.BaseView

interface ServiceDownErrorView : BaseView
