/*
 * Gives the browser screen its own view type, adding nothing to BaseView.
 */
package no.welrolin.selfservice.ui.screens.browser

import no.welrolin.selfservice.ui.screens.BaseView

interface BrowserView : BaseView
