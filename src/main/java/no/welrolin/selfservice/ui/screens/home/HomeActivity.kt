/*
 * Shows the home screen: a ViewPager of four tabs kept in step with a bottom navigation bar, plus
 * a side drawer with account actions. Picking a bottom item moves the pager. Every page change,
 * whether from a swipe or from code, goes through the page listener, which sets the window theme
 * and highlights the matching bottom item. The drawer header shows the current account from the
 * presenter and is rebuilt on each AccountSwitchedEvent from RxBus. Tab fragments call back
 * through HomeInterface to toggle the drawer or jump to the events tab.
 */
package no.welrolin.selfservice.ui.screens.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.shipment.Shipment
import no.welrolin.selfservice.databinding.HomeActivityBinding
import no.welrolin.selfservice.ui.AccountSwitchedEvent
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.drawable
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.about.newAboutIntent
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.events.list.EventsListFragment
import no.welrolin.selfservice.ui.screens.goodwill.newGoodwillIntent
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent
import no.welrolin.selfservice.ui.utils.PhoneNumberFormat
import no.welrolin.selfservice.ui.utils.RxBus

class HomeActivity : BaseActivity<HomeActivityBinding, HomePresenter>(), HomeView, HomeInterface {

    override fun createPresenter() = HomePresenter(this)

    /**
     * The products tab gets the dark theme and every other tab the light one, so the theme follows
     * the page. Positions outside the four adapter indices throw.
     */
    private val viewPagerTabsListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val menuItemId = when (position) {
                HomeTabsAdapter.INDEX_PRODUCTS -> {
                    applyDarkTheme()
                    R.id.home_menu_dashboard
                }
                HomeTabsAdapter.INDEX_EVENTS -> {
                    applyLightTheme()
                    R.id.home_menu_events
                }
                HomeTabsAdapter.INDEX_INVOICES -> {
                    applyLightTheme()
                    R.id.home_menu_invoices
                }
                HomeTabsAdapter.INDEX_WIFI -> {
                    applyLightTheme()
                    R.id.home_menu_wifi
                }
                else -> throw RuntimeException("Wrong position passed: $position")
            }

            // This keeps the bar highlighted on the page the pager reached, including after swipes
            // and after showEvents.
            bindings.bottomNavigation.selectedItemId = menuItemId
        }
    }

    /**
     * Back works in three steps: close an open drawer, then return from any other tab to products,
     * and only on products clear the token and leave. From the invoices tab with the drawer open,
     * it takes three presses to leave.
     */
    override fun onBackPressed() {
        when {
            (bindings.drawerLayout.isDrawerOpen(GravityCompat.START)) -> bindings.drawerLayout.closeDrawer(GravityCompat.START)

            bindings.pager.currentItem != HomeTabsAdapter.INDEX_PRODUCTS -> bindings.pager.setCurrentItem(HomeTabsAdapter.INDEX_PRODUCTS, false)

            else -> {
                // The token is cleared before finishing, the same step logOut performs.
                presenter.clearAccessToken()
                super.onBackPressed()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Link data from an intent delivered to the running activity is posted on RxBus as a Uri.
        // Nothing is posted when the intent or its data is null.
        intent?.data?.let { RxBus.post(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = HomeTabsAdapter(supportFragmentManager)
        bindings.pager.adapter = adapter
        bindings.pager.addOnPageChangeListener(viewPagerTabsListener)

        // The pager jumps without animation. Then main_tab_changed is logged with the index,
        // followed by one screen event per tab; the wifi tab logs no screen event. Returning true
        // lets the bar show the item as selected.
        bindings.bottomNavigation.setOnNavigationItemSelectedListener {
            val tabIndex = getTabIndex(it.itemId)
            bindings.pager.setCurrentItem(tabIndex, false)

            val bundle = Bundle()
            bundle.putInt("tab_index", tabIndex)
            Analytics.logEvent("main_tab_changed", bundle)

            when (tabIndex) {
                HomeTabsAdapter.INDEX_PRODUCTS -> {
                    Analytics.logEvent("products_list_screen_opened")
                }
                HomeTabsAdapter.INDEX_EVENTS -> {
                    Analytics.logEvent("events_list_screen_opened")
                }
                HomeTabsAdapter.INDEX_INVOICES -> {
                    Analytics.logEvent("invoices_list_screen_opened")
                }
            }
            true
        }
        // Reselecting the current item is passed to that tab's fragment only when it is a
        // HomeFragment; the safe cast skips any other fragment type.
        bindings.bottomNavigation.setOnNavigationItemReselectedListener {
            val homeFragment = adapter.getItem(getTabIndex(it.itemId)) as? HomeFragment<*>
            homeFragment?.onTabReselected()
        }

        // Each drawer item logs its own event before acting. Returning true marks the item as
        // handled for every id, including ids not listed.
        bindings.navigation.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.more_item_log_out -> {
                    Analytics.logEvent("main_click_drawer_log_out")
                    presenter.logOut()
                    navigateTo(newSplashIntent(this), true)
                }
                R.id.more_item_goodwill -> {
                    Analytics.logEvent("main_click_drawer_goodwill")
                    navigateTo(newGoodwillIntent(this))
                }
                R.id.more_item_about -> {
                    Analytics.logEvent("main_click_drawer_about")
                    navigateTo(newAboutIntent(this))
                }
                R.id.more_item_switch_account -> {
                    Analytics.logEvent("main_click_drawer_switch_account")
                    navigateTo(newSelectAccountIntent(this, true))
                }
            }
            true
        }

        // The version is a fixed literal, formatted into the more_app_version template shown in
        // the drawer.
        val appVersion = "1.5.3"
        bindings.textAppVersion.text = String.format(string(R.string.more_app_version), appVersion)

        val bottomNavigationMenu = bindings.bottomNavigation.menu
        with(bottomNavigationMenu) {
            findItem(R.id.home_menu_dashboard).setTitle(R.string.tab_dashboard)
            findItem(R.id.home_menu_events).setTitle(R.string.tab_events)
            findItem(R.id.home_menu_invoices).setTitle(R.string.tab_invoices)
            findItem(R.id.home_menu_wifi).setTitle(R.string.tab_wifi)
        }

        val navigationMenu = bindings.navigation.menu
        with(navigationMenu) {
            findItem(R.id.more_item_switch_account).setTitle(R.string.more_item_switch_account)
            findItem(R.id.more_item_goodwill).setTitle(R.string.more_item_goodwill)
            findItem(R.id.more_item_about).setTitle(R.string.more_item_about)
            findItem(R.id.more_item_log_out).setTitle(R.string.more_item_log_out)
        }
    }

    /**
     * The header is bound once after creation and again on each account switch. The subscription
     * is kept in disposables with the activity's other subscriptions.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindNavigationViewHeader()
        disposables.add(RxBus.subscribe(AccountSwitchedEvent::class.java) { bindNavigationViewHeader() })
    }

    /**
     * Each header line is formatted even when its value is null or empty, and is then hidden in
     * that case. The phone number is checked after Norwegian formatting. When header 0 is missing,
     * only the switch-account item is updated, and it is shown only with more than one customer
     * link.
     */
    private fun bindNavigationViewHeader() {
        val headerView = bindings.navigation.getHeaderView(0)
        if (headerView != null) {
            val nameView = headerView.findViewById<TextView>(R.id.text_name)
            val nameText = presenter.getAccountName()
            nameView.text = String.format(string(R.string.more_profile_item_name), nameText)
            nameView.isVisible = !nameText.isNullOrEmpty()

            val phoneView = headerView.findViewById<TextView>(R.id.text_phone_number)
            val phoneNumber = PhoneNumberFormat.formatAsNorwegian(presenter.getAccountPhoneNumber())
            phoneView.text = String.format(string(R.string.more_profile_item_phone), phoneNumber)
            phoneView.isVisible = !phoneNumber.isNullOrEmpty()

            val customerIdView = headerView.findViewById<TextView>(R.id.text_customer_id)
            val customerIdText = presenter.getAccountCustomerId()
            customerIdView.text = String.format(string(R.string.more_profile_item_id), customerIdText)
            customerIdView.isVisible = !customerIdText.isNullOrEmpty()
        }
        bindings.navigation.menu.findItem(R.id.more_item_switch_account).isVisible =
            presenter.hasMultipleCustomerLinks
    }

    /**
     * Uses a solid window colour and adds the light-status-bar flag. The or keeps every other
     * system UI bit as it was.
     */
    private fun applyLightTheme() {
        window.setBackgroundDrawable(ColorDrawable(color(R.color.window_background)))
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Uses the background image and clears only the light-status-bar flag; and with inv() leaves
     * the other bits untouched.
     */
    private fun applyDarkTheme() {
        window.setBackgroundDrawable(drawable(R.drawable.window_background_image))
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * The inverse of the mapping in onPageSelected. Unknown menu ids throw.
     */
    private fun getTabIndex(menuItemId: Int) = when (menuItemId) {
        R.id.home_menu_dashboard -> HomeTabsAdapter.INDEX_PRODUCTS
        R.id.home_menu_events -> HomeTabsAdapter.INDEX_EVENTS
        R.id.home_menu_invoices -> HomeTabsAdapter.INDEX_INVOICES
        R.id.home_menu_wifi -> HomeTabsAdapter.INDEX_WIFI
        else -> throw IllegalArgumentException("Unknown menu ID: $menuItemId")
    }

    /**
     * Lock mode is respected. A visible drawer closes unless it is locked open. Otherwise the
     * drawer opens unless it is locked closed, so a drawer that is hidden and locked closed stays
     * shut. A drawer locked open falls to the second branch, which calls openDrawer again and logs
     * main_drawer_menu_opened.
     */
    override fun toggleDrawerMenu() {
        val drawerLayout = bindings.drawerLayout
        val lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START)
        when {
            drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                Analytics.logEvent("main_drawer_menu_closed")
            }
            lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED -> {
                drawerLayout.openDrawer(GravityCompat.START)
                Analytics.logEvent("main_drawer_menu_opened")
            }
        }
    }

    override fun showEvents() {
        // There is no animation; the page listener then applies the light theme and highlights the
        // events item.
        bindings.pager.setCurrentItem(HomeTabsAdapter.INDEX_EVENTS, false)
    }

    override fun showEventForProduct(product: Product) {
        // The pager is switched first, then the adapter's events item is asked to scroll. The hard
        // cast throws if the item at INDEX_EVENTS is not an EventsListFragment.
        showEvents()
        (bindings.pager.adapter as HomeTabsAdapter).let { adapter ->
            val fragment = adapter.getItem(HomeTabsAdapter.INDEX_EVENTS) as EventsListFragment
            fragment.scrollToEventFor(product)
        }
    }

    override fun showEventForShipping(shipment: Shipment) {
        // This follows the same order as showEventForProduct, passing the shipment instead.
        showEvents()
        (bindings.pager.adapter as HomeTabsAdapter).let { adapter ->
            val fragment = adapter.getItem(HomeTabsAdapter.INDEX_EVENTS) as EventsListFragment
            fragment.scrollToEventFor(shipment)
        }
    }
}
