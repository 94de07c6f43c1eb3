/*
 * Process-wide map from id to presenter; findOrCreate calls the creator only when the id is
 * missing.
 */
package no.welrolin.selfservice.ui.screens

object PresenterStore {
    private val presenters = mutableMapOf<String, BasePresenter2<*>>()

    fun <P : BasePresenter2<*>> findOrCreate(uuid: String, create: () -> P): P {
        // The unchecked cast relies on each id always being used with one presenter type.
        return presenters.getOrPut(uuid) { create() } as P
    }

    fun remove(uuid: String) = presenters.remove(uuid)
}
