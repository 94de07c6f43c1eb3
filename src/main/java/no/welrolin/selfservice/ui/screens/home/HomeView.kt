/*
 * Marker view contract for the home screen, adding nothing beyond BaseView.
 */
package no.welrolin.selfservice.ui.screens.home

import no.welrolin.selfservice.ui.screens.BaseView

interface HomeView : BaseView
