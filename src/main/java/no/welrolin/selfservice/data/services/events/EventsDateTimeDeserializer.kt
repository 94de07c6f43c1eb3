/*
 * Date deserializer for event timestamps with milliseconds and a literal 'Z'.
 */
package no.welrolin.selfservice.data.services.events

import no.welrolin.selfservice.data.utils.DateTimeDeserializer

class EventsDateTimeDeserializer : DateTimeDeserializer("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
