/*
 * Marker view for the completed screen; it adds nothing to BaseView.
 */
package no.welrolin.selfservice.ui.screens.activation.completed

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationCompletedView : BaseView
