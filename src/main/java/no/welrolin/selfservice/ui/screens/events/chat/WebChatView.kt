/*
 * Web chat view contract, adding nothing beyond BaseView.
 */
package no.welrolin.selfservice.ui.screens.events.chat

import no.welrolin.selfservice.ui.screens.BaseView

interface WebChatView: BaseView
