/*
 * Bundles an observable data stream, its State stream and an update function.
 */
package no.welrolin.selfservice.data.domain

import io.reactivex.Observable

class Request<T>(val data: Observable<T>,
                 val state: Observable<State>,
                 val update: () -> Unit)
