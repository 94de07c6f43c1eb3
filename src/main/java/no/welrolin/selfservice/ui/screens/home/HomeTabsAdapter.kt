/*
 * Supplies the four home-screen tab fragments to a pager by position; the companion constants name
 * those positions and must stay in step with the order of the list.
 */
package no.welrolin.selfservice.ui.screens.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renteto.wifisdk.ui.dashboard.WiFiDashboardFragment

import no.welrolin.selfservice.ui.screens.events.list.EventsListFragment
import no.welrolin.selfservice.ui.screens.invoices.list.InvoicesListFragment
import no.welrolin.selfservice.ui.screens.products.list.ProductsListFragment

/**
 * With this behavior only the page on screen is resumed; the other pages stay started.
 */
class HomeTabsAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager,
      BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

   companion object {
      const val INDEX_PRODUCTS = 0
      const val INDEX_EVENTS = 1
      const val INDEX_INVOICES = 2
      const val INDEX_WIFI = 3
   }

   /**
    * Built once per adapter, so getItem hands back these same instances, and positions past 3
    * throw.
    */
   private val items = listOf(
         ProductsListFragment(),
         EventsListFragment(),
         InvoicesListFragment(),
         WiFiDashboardFragment()
   )

   override fun getItem(position: Int): Fragment {
      return items[position]
   }

   override fun getCount() = items.count()
}
