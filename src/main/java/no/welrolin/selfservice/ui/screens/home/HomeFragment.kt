/*
 * Base for tab fragments, which must rebuild their state and handle reselection, and can reach the
 * host as HomeInterface.
 */
package no.welrolin.selfservice.ui.screens.home

import androidx.viewbinding.ViewBinding

import no.welrolin.selfservice.ui.screens.BaseFragment

abstract class HomeFragment<B : ViewBinding> : BaseFragment<B>() {

    abstract fun invalidateState()

    abstract fun onTabReselected()

    fun requireHome(): HomeInterface {
        return requireActivity() as HomeInterface
    }
}
