/*
 * Ordered PIN setup stages: first entry, then confirmation entry.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.pin

enum class PinSetupStep {
    CREATE,
    CONFIRM
}
