/*
 * Flag checks that test whether an event's classes list contains a marker.
 */
package no.welrolin.selfservice.data.domain.events

val Event.isSpinning: Boolean
    get() = Event.Class.SPINNING in classes

val Event.isMuted: Boolean
    get() = Event.Class.MUTED in classes
