/*
 * Stateless singleton item that only reports the SETUP_AVTALEGIRO_PROMPT type, so the adapter
 * binds nothing for it.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

object SetupAvtaleGiroPromptItem : AdapterItem() {
    override val type: AdapterItemType
        get() = AdapterItemType.SETUP_AVTALEGIRO_PROMPT
}
