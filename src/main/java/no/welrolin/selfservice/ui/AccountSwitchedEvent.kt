/*
 * An empty class with no state, so only its type carries meaning.
 */
package no.welrolin.selfservice.ui

class AccountSwitchedEvent
