/*
 * Tags each analytics event with the current user session id and passes it to the analytics client
 * held by Injector, and defines the event names and parameter keys that callers pass in. Callers
 * hand an AppPreferences to init once, then call logEvent with one of the EVENT_ constants and,
 * optionally, a Bundle keyed by the PARAM_ constants. logEvent builds a fresh Bundle holding the
 * session id as read from the stored preferences at that moment. It merges the caller's bundle
 * over that Bundle and sends the result. The stored preferences are the only mutable state, and
 * every caller of the singleton shares them.
 */
package no.welrolin.selfservice.data.analytics

import android.os.Bundle

import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.services.di.Injector

private const val TAG = "Analytics"

/**
 * A Kotlin object, so there is one instance per process and the preferences set by init are seen
 * by every caller. The const vals below are compile-time constants inlined at each use site, so
 * editing a string changes the name that is sent, while the Kotlin name stays the same.
 */
object Analytics {

    /**
     * Private key for the session id. logEvent merges the caller's params after this key is set,
     * so a caller bundle that uses the same literal key replaces the session id.
     */
    private const val PARAM_USER_SESSION = "user_session"
    /**
     * Set only through init. Reading it before init has run throws
     * UninitializedPropertyAccessException, and every logEvent call reads it through
     * getReservedEventParams.
     */
    private lateinit var appPreferences: AppPreferences

    /**
     * Must run before the first logEvent. Calling it again replaces the stored preferences for all
     * later events.
     */
    fun init(appPreferences: AppPreferences) {
        // The this. prefix is needed because the parameter shadows the field of the same name.
        this.appPreferences = appPreferences
    }

    /**
     * params defaults to null, so a bare logEvent(EVENT_X) sends only the session id. Example:
     * logEvent(EVENT_MAIN_TAB_CHANGED, a bundle with tab_index = 2) sends main_tab_changed with
     * two entries, user_session set to the current session id and tab_index set to 2.
     */
    fun logEvent(event: String, params: Bundle? = null) {
        // A new Bundle is built on every call, so no parameter carries over from one event to the
        // next.
        val reservedEventParams = getReservedEventParams()
        // With null params the reserved bundle is sent as it is.
        if (params != null) {
            // putAll copies the caller's mappings into the reserved bundle and overwrites equal
            // keys, so on a duplicate key the caller's value wins. The caller's own bundle is only
            // read, never changed.
            reservedEventParams.putAll(params)
        }
        // The merged bundle is sent under the event name exactly as given. Nothing here checks
        // that the name is one of the constants below, so a literal string works just as well.
        Injector.firebaseAnalytics.logEvent(event, reservedEventParams)
    }

    /**
     * Holds the parameters attached to every event, which at present is only the session id. Any
     * new always-sent parameter belongs here, because this bundle is filled before the caller's
     * params are merged over it.
     */
    private fun getReservedEventParams(): Bundle {
        val bundle = Bundle()
        // Reads userSessionId on each call rather than caching it, so each event carries whatever
        // session id the preferences hold at the moment it is logged.
        bundle.putString(PARAM_USER_SESSION, appPreferences.userSessionId)
        return bundle
    }

    /**
     * Event names follow a snake_case pattern: <screen>_screen_opened when a screen is shown,
     * <screen>_click_<target> for taps, and _success / _failed pairs around loads and requests.
     * Keeping new names in this pattern gives each screen's events a shared prefix.
     */
    const val EVENT_SPLASH_SCREEN_OPENED = "splash_screen_opened"

    const val EVENT_SPLASH_TERMS_CHECK_SUCCESS = "splash_terms_check_success"

    const val EVENT_SPLASH_TERMS_CHECK_FAILED = "splash_terms_check_failed"

    /**
     * First group of PIN setup events. The step and mismatch events for the same flow are declared
     * further down, under the same pin_setup_ prefix.
     */
    const val EVENT_PIN_SETUP_SCREEN_OPENED = "pin_setup_screen_opened"

    const val EVENT_PIN_SETUP_SUCCESS = "pin_setup_success"

    const val EVENT_PIN_SETUP_FAILED = "pin_setup_failed"

    /**
     * Fingerprint setup is logged in separate events for the screen, the dialog, the activate and
     * postpone choices, and the result.
     */
    const val EVENT_FINGERPRINT_SETUP_SCREEN_OPENED = "fingerprint_setup_screen_opened"

    const val EVENT_FINGERPRINT_SETUP_DIALOG_SHOWN = "fingerprint_setup_dialog_shown"

    const val EVENT_FINGERPRINT_SETUP_CLICK_ACTIVATE = "fingerprint_setup_click_activate"

    const val EVENT_FINGERPRINT_SETUP_CLICK_POSTPONE = "fingerprint_setup_click_postpone"

    const val EVENT_FINGERPRINT_SETUP_SUCCESS = "fingerprint_setup_success"

    const val EVENT_FINGERPRINT_SETUP_FAILED = "fingerprint_setup_failed"

    /**
     * Login events. The PIN and fingerprint paths each log their own outcome, and the forgot-PIN
     * tap has an event here and another on the forgot PIN screen below.
     */
    const val EVENT_LOGIN_SCREEN_OPENED = "login_screen_opened"

    const val EVENT_LOGIN_SUCCESS = "login_success"

    const val EVENT_LOGIN_FAILED = "login_failed"

    const val EVENT_LOGIN_FINGERPRINT_AUTH_SUCCESS = "login_fingerprint_auth_success"

    const val EVENT_LOGIN_FINGERPRINT_AUTH_FAILED = "login_fingerprint_auth_failed"

    const val EVENT_LOGIN_CLICK_FORGOT_PIN = "login_click_forgot_pin"

    const val EVENT_LOGIN_CLICK_FINGERPRINT_AUTH = "login_click_fingerprint_auth"

    /**
     * Vipps payment events share the vipps_payment_ prefix. The pay-with-Vipps taps are logged by
     * the invoice list and invoice screens under their own names.
     */
    const val EVENT_VIPPS_PAYMENT_INITIALIZED = "vipps_payment_initialized"

    const val EVENT_VIPPS_PAYMENT_NO_APP_FOUND = "vipps_payment_no_app_found"

    const val EVENT_VIPPS_PAYMENT_APP_OPENED = "vipps_payment_app_opened"
    const val EVENT_VIPPS_PAYMENT_SUCCESS = "vipps_payment_success"
    const val EVENT_VIPPS_PAYMENT_FAILED = "vipps_payment_failed"


    const val EVENT_ROUTER_INFO_SCREEN_OPENED = "router_info_screen_opened"

    const val EVENT_ROUTER_INFO_LOAD_SUCCESS = "router_info_load_success"

    const val EVENT_ROUTER_INFO_LOAD_FAILED = "router_info_load_failed"

    const val EVENT_MAIN_SCREEN_OPENED = "main_screen_opened"

    /**
     * The drawer opened and closed pair surrounds the drawer click events that follow.
     */
    const val EVENT_MAIN_DRAWER_MENU_OPENED = "main_drawer_menu_opened"

    const val EVENT_MAIN_DRAWER_MENU_CLOSED = "main_drawer_menu_closed"

    const val EVENT_MAIN_CLICK_DRAWER_ABOUT = "main_click_drawer_about"

    const val EVENT_MAIN_CLICK_DRAWER_SWITCH_ACCOUNT = "main_click_drawer_switch_account"

    const val EVENT_MAIN_CLICK_DRAWER_GOODWILL = "main_click_drawer_goodwill"

    const val EVENT_MAIN_CLICK_DRAWER_LOG_OUT = "main_click_drawer_log_out"

    const val EVENT_MAIN_TAB_CHANGED = "main_tab_changed"

    /**
     * Event list screen: loading results, plus taps on an event, on create case and on start chat.
     */
    const val EVENT_EVENTS_LIST_SCREEN_OPENED = "events_list_screen_opened"

    const val EVENT_EVENTS_LIST_LOADING_SUCCESS = "events_list_loading_success"

    const val EVENT_EVENTS_LIST_LOADING_FAILED = "events_list_loading_failed"

    const val EVENT_EVENTS_LIST_CLICK_EVENT = "events_list_click_event"

    const val EVENT_EVENTS_LIST_CLICK_CREATE_CASE = "events_list_click_create_case"

    const val EVENT_EVENTS_LIST_CLICK_START_CHAT = "events_list_click_start_chat"

    const val EVENT_EVENT_DETAILS_SCREEN_OPENED = "event_details_screen_opened"

    const val EVENT_INTERNET_SERVICE_SCREEN_OPENED = "internet_service_screen_opened"

    const val EVENT_INTERNET_SERVICE_LOAD_SUCCESS = "internet_service_load_success"

    const val EVENT_INTERNET_SERVICE_LOAD_FAILED = "internet_service_load_failed"

    const val EVENT_INTERNET_SERVICE_CLICK_INCIDENT = "internet_service_click_incident"

    /**
     * Two internet-service action events exist with different strings: this one and
     * EVENT_INTERNET_SERVICE_SELECT_AVAILABLE_ACTION further down. Because their strings differ,
     * they are counted as separate events.
     */
    const val EVENT_INTERNET_SERVICE_SELECT_ROUTER_ACTION = "internet_service_select_router_action"

    const val EVENT_INTERNET_SERVICE_INFO_SCREEN_OPENED = "internet_service_info_screen_opened"

    const val EVENT_INTERNET_SERVICE_INFO_LOAD_SUCCESS = "internet_service_info_load_success"

    const val EVENT_INTERNET_SERVICE_INFO_LOAD_FAILED = "internet_service_info_load_failed"

    const val EVENT_TERMS_SCREEN_OPENED = "terms_screen_opened"

    const val EVENT_TERMS_CLICK_ACCEPT = "terms_click_accept"

    const val EVENT_TERMS_ACCEPT_SUCCESS = "terms_accept_success"

    const val EVENT_TERMS_ACCEPT_FAILED = "terms_accept_failed"

    /**
     * Unlike the other terms events, this one carries the reason for the dialog in its name.
     */
    const val EVENT_TERMS_DIALOG_SHOWN_TERMS_UPDATED = "terms_dialog_shown_terms_updated"

    const val EVENT_IN_APP_BROWSER_SCREEN_OPENED = "in_app_browser_screen_opened"

    const val EVENT_IN_APP_BROWSER_CALLBACK_URL_RECEIVED = "in_app_browser_callback_url_received"

    /**
     * The IPTV names mix an iptv_service_ prefix and an iptv_services_ prefix. The strings are
     * sent as written, so a search on one prefix misses the other.
     */
    const val EVENT_IPTV_SERVICE_SCREEN_OPENED = "iptv_service_screen_opened"

    const val EVENT_IPTV_SERVICE_LOAD_SUCCESS = "iptv_service_load_success"

    const val EVENT_IPTV_SERVICE_LOAD_FAILED = "iptv_service_load_failed"

    const val EVENT_IPTV_SERVICES_INFO_SCREEN_OPENED = "iptv_services_info_screen_opened"

    const val EVENT_IPTV_SERVICES_INFO_LOAD_SUCCESS = "iptv_services_info_load_success"

    const val EVENT_IPTV_SERVICES_INFO_LOAD_FAILED = "iptv_services_info_load_failed"

    const val EVENT_IPTV_SERVICE_CLICK_PACKAGE = "iptv_service_click_package"

    const val EVENT_IPTV_PACKAGE_DETAILS_SCREEN_OPENED = "iptv_package_details_screen_opened"

    const val EVENT_IPTV_SERVICE_CLICK_INCIDENT = "iptv_service_click_incident"

    const val EVENT_IPTV_SERVICE_SELECT_AVAILABLE_ACTION = "iptv_service_select_available_action"

    const val EVENT_CASE_REPLY_SCREEN_OPENED = "case_reply_screen_opened"

    const val EVENT_CASE_REPLY_CREATE_SUCCESS = "case_reply_create_success"

    const val EVENT_CASE_REPLY_CREATE_FAILED = "case_reply_create_failed"

    const val EVENT_CASE_REPLY_CLICK_CREATE = "case_reply_click_create"

    const val EVENT_GOODWILL_SCREEN_OPENED = "goodwill_screen_opened"

    const val EVENT_GOODWILL_LOAD_SUCCESS = "goodwill_load_success"

    const val EVENT_GOODWILL_LOAD_FAILED = "goodwill_load_failed"

    const val EVENT_ABOUT_SCREEN_OPENED = "about_screen_opened"

    const val EVENT_ABOUT_LOAD_SUCCESS = "about_load_success"

    const val EVENT_ABOUT_LOAD_FAILED = "about_load_failed"

    /**
     * Create case events. The topic picker taps come before the screen-opened constant in
     * declaration order, but order here has no effect on what is sent.
     */
    const val EVENT_CREATE_CASE_CLICK_SELECT_TOPIC = "create_case_click_select_topic"

    const val EVENT_CREATE_CASE_CLICK_TOPIC = "create_case_click_topic"

    const val EVENT_CREATE_CASE_SCREEN_OPENED = "create_case_screen_opened"

    const val EVENT_CREATE_CASE_CLICK_CREATE = "create_case_click_create"

    const val EVENT_CREATE_CASE_CREATE_SUCCESS = "create_case_create_success"

    const val EVENT_CREATE_CASE_CREATE_FAILED = "create_case_create_failed"

    const val EVENT_CREATE_CASE_LOAD_CATEGORIES_SUCCESS = "create_case_load_categories_success"

    const val EVENT_CREATE_CASE_LOAD_CATEGORIES_FAILED = "create_case_load_categories_failed"

    const val EVENT_BANDWIDTH_MEASUREMENT_INFO_SCREEN_OPENED = "bandwidth_measurement_info_screen_opened"

    const val EVENT_BANDWIDTH_MEASUREMENT_INFO_LOAD_SUCCESS = "bandwidth_measurement_info_load_success"

    const val EVENT_BANDWIDTH_MEASUREMENT_INFO_LOAD_FAILED = "bandwidth_measurement_info_load_failed"

    /**
     * The service down screen logs a warning and an error as different events, besides its open
     * and OK events.
     */
    const val EVENT_SERVICE_DOWN_SCREEN_OPENED = "service_down_screen_opened"

    const val EVENT_SERVICE_DOWN_CLICK_OK = "service_down_click_ok"

    const val EVENT_SERVICE_DOWN_WARNING_LOADED = "service_down_warning_loaded"

    const val EVENT_SERVICE_DOWN_ERROR_LOADED = "service_down_error_loaded"

    const val EVENT_WEB_CHAT_SCREEN_OPENED = "web_chat_screen_opened"

    const val EVENT_INVOICES_LIST_SCREEN_OPENED = "invoices_list_screen_opened"

    const val EVENT_INVOICES_LIST_LOADING_FAILED = "invoices_list_loading_failed"

    const val EVENT_INVOICES_LIST_LOADING_SUCCESS = "invoices_list_loading_success"

    const val EVENT_INVOICES_LIST_CLICK_BILLING_INFO = "invoices_list_click_billing_info"

    /**
     * This name ends with the dialog itself and has no _shown suffix, unlike other dialog events
     * such as terms_dialog_shown_terms_updated.
     */
    const val EVENT_INVOICES_LIST_AVTALEGIRO_DIALOG = "invoices_list_avtalegiro_dialog"

    const val EVENT_INVOICES_LIST_CLICK_SETUP_AVTALEGIRO = "invoices_list_click_setup_avtalegiro"

    const val EVENT_INVOICES_LIST_CLICK_PAY_VIPPS = "invoices_list_click_pay_vipps"

    const val EVENT_INVOICES_LIST_CLICK_HIDE_AVTALEGIRO = "invoices_list_click_hide_avtalegiro"

    const val EVENT_INVOICES_LIST_CLICK_INVOICE = "invoices_list_click_invoice"

    /**
     * The invoice screen logs separate results for the transaction load and the details load, and
     * separate taps for each payment and transaction action.
     */
    const val EVENT_INVOICE_SCREEN_OPENED = "invoice_screen_opened"

    const val EVENT_INVOICE_TRANSACTION_LOAD_SUCCESS = "invoice_transaction_load_success"

    const val EVENT_INVOICE_TRANSACTION_LOAD_FAILED = "invoice_transaction_load_failed"

    const val EVENT_INVOICE_DETAILS_LOAD_SUCCESS = "invoice_details_load_success"

    const val EVENT_INVOICE_DETAILS_LOAD_FAILED = "invoice_details_load_failed"

    const val EVENT_INVOICE_CLICK_PAY_DEBT = "invoice_click_pay_debt"

    const val EVENT_INVOICE_CLICK_PAY_VIPPS = "invoice_click_pay_vipps"

    const val EVENT_INVOICE_CLICK_SETUP_AVTALEGIRO = "invoice_click_setup_avtalegiro"

    const val EVENT_INVOICE_CLICK_TRANSACTION_ACTIONS = "invoice_click_transaction_actions"

    const val EVENT_INVOICE_TRANSACTION_CLICK_SHARE = "invoice_transaction_click_share"

    const val EVENT_INVOICE_TRANSACTION_CLICK_VIEW = "invoice_transaction_click_view"


    /**
     * Debt info screen events. The pay-debt tap that leads here is logged on the invoice screen.
     */
    const val EVENT_INVOICE_DEBT_INFO_SCREEN_OPENED = "invoice_debt_info_screen_opened"

    const val EVENT_INVOICE_DEBT_INFO_LOAD_SUCCESS = "invoice_debt_info_load_success"

    const val EVENT_INVOICE_DEBT_INFO_LOAD_FAILED = "invoice_debt_info_load_failed"

    const val EVENT_INVOICE_DEBT_INFO_CLICK_PAY = "invoice_debt_info_click_pay"

    const val EVENT_INVOICE_INFO_LOAD_SUCCESS = "invoice_info_load_success"

    const val EVENT_INVOICE_INFO_LOAD_FAILED = "invoice_info_load_failed"

    const val EVENT_INVOICE_INFO_SCREEN_OPENED = "invoice_info_screen_opened"

    /**
     * Product list taps on incident and shipment, plus the usual open and load pair.
     */
    const val EVENT_PRODUCTS_LIST_CLICK_INCIDENT = "products_list_click_incident"

    const val EVENT_PRODUCTS_LIST_CLICK_SHIPMENT = "products_list_click_shipment"

    const val EVENT_PRODUCTS_LIST_LOADING_FAILED = "products_list_loading_failed"

    const val EVENT_PRODUCTS_LIST_LOADING_SUCCESS = "products_list_loading_success"

    const val EVENT_PRODUCTS_LIST_SCREEN_OPENED = "products_list_screen_opened"

    const val EVENT_GENERIC_PRODUCT_SCREEN_OPENED = "generic_product_screen_opened"

    const val EVENT_GENERIC_PRODUCT_LOAD_FAILED = "generic_product_load_failed"

    const val EVENT_GENERIC_PRODUCT_LOAD_SUCCESS = "generic_product_load_success"

    const val EVENT_GENERIC_PRODUCT_SELECT_AVAILABLE_ACTION = "generic_product_select_available_action"

    /**
     * This string is distinct from EVENT_INTERNET_SERVICE_SELECT_ROUTER_ACTION above. It ends in
     * available_action, as the generic product and IPTV variants do.
     */
    const val EVENT_INTERNET_SERVICE_SELECT_AVAILABLE_ACTION = "internet_service_select_available_action"

    /**
     * Customer-id linking flow: link creation, the OTP step and its restart and support taps, each
     * with its own prefix.
     */
    const val EVENT_CUSTOMER_ID_CREATE_LINK_SUCCESS = "customer_id_create_link_success"

    const val EVENT_CUSTOMER_ID_CREATE_LINK_FAILED = "customer_id_create_link_failed"

    const val EVENT_CUSTOMER_ID_CLICK_NEXT = "customer_id_click_next"

    const val EVENT_CUSTOMER_ID_CLICK_RESTART = "customer_id_click_restart"

    const val EVENT_CUSTOMER_ID_CLICK_CALL_SUPPORT = "customer_id_click_call_support"

    const val EVENT_CUSTOMER_ID_OTP_VERIFY_SUCCESS = "customer_id_otp_verify_success"

    const val EVENT_CUSTOMER_ID_OTP_VERIFY_FAILED = "customer_id_otp_verify_failed"

    const val EVENT_CUSTOMER_ID_OTP_SCREEN_OPENED = "customer_id_otp_screen_opened"

    const val EVENT_CUSTOMER_ID_OTP_CLICK_RESTART = "customer_id_otp_click_restart"

    const val EVENT_CUSTOMER_ID_OTP_CLICK_CALL_SUPPORT = "customer_id_otp_click_call_support"

    const val EVENT_CUSTOMER_ID_SCREEN_OPENED = "customer_id_screen_opened"

    /**
     * The AvtaleGiro info screen logs its URL load apart from its main load, so two
     * success/failure pairs exist here.
     */
    const val EVENT_AVTALEGIRO_INFO_LOAD_URL_SUCCESS = "avtalegiro_info_load_url_success"

    const val EVENT_AVTALEGIRO_INFO_LOAD_URL_FAILED = "avtalegiro_info_load_url_failed"

    const val EVENT_AVTALEGIRO_INFO_SCREEN_OPENED = "avtalegiro_info_screen_opened"

    const val EVENT_AVTALEGIRO_INFO_LOAD_SUCCESS = "avtalegiro_info_load_success"

    const val EVENT_AVTALEGIRO_INFO_LOAD_FAILED = "avtalegiro_info_load_failed"

    const val EVENT_AVTALEGIRO_INFO_CLICK_ACCEPT = "avtalegiro_info_click_accept"

    /**
     * Product action events cover the article load, the validation, the commit and the
     * configuration load, each as a success/failure pair.
     */
    const val EVENT_PRODUCT_ACTION_ARTICLE_LOAD_SUCCESS = "product_action_article_load_success"

    const val EVENT_PRODUCT_ACTION_ARTICLE_LOAD_FAILED = "product_action_article_load_failed"

    const val EVENT_PRODUCT_ACTION_VALIDATE_SUCCESS = "product_action_validate_success"

    const val EVENT_PRODUCT_ACTION_VALIDATE_FAILED = "product_action_validate_failed"

    const val EVENT_PRODUCT_ACTION_COMMIT_SUCCESS = "product_action_commit_success"

    const val EVENT_PRODUCT_ACTION_COMMIT_FAILED = "product_action_commit_failed"

    const val EVENT_PRODUCT_ACTION_SCREEN_OPENED = "product_action_screen_opened"

    /**
     * The Kotlin name says CONFIGURATIONS but the sent string says config. Search for these events
     * by the string value, not the constant name.
     */
    const val EVENT_PRODUCT_ACTION_CONFIGURATIONS_LOAD_SUCCESS = "product_action_config_load_success"

    const val EVENT_PRODUCT_ACTION_CONFIGURATIONS_LOAD_FAILED = "product_action_config_load_failed"

    const val EVENT_CONFIRM_USER_SCREEN_OPENED = "confirm_user_screen_opened"

    /**
     * Logged when the confirm user screen shows its another-user dialog, separate from the me /
     * not-me taps.
     */
    const val EVENT_CONFIRM_USER_DIALOG_SHOWN_ANOTHER_USER = "confirm_user_dialog_shown_another_user"

    const val EVENT_CONFIRM_USER_LINK_CONFIRM_SUCCESS = "confirm_user_link_confirm_success"

    const val EVENT_CONFIRM_USER_LINK_CONFIRM_FAILED = "confirm_user_link_confirm_failed"

    const val EVENT_CONFIRM_USER_CLICK_ME = "confirm_user_click_me"

    const val EVENT_CONFIRM_USER_CLICK_CALL_SUPPORT = "confirm_user_click_call_support"

    const val EVENT_CONFIRM_USER_CLICK_NOT_ME = "confirm_user_click_not_me"

    /**
     * PIN setup steps, declared apart from the earlier PIN setup events but sharing the pin_setup_
     * prefix.
     */
    const val EVENT_PIN_SETUP_STEP_CREATE_SHOWN = "pin_setup_step_create_shown"

    const val EVENT_PIN_SETUP_STEP_CONFIRM_SHOWN = "pin_setup_step_confirm_shown"

    const val EVENT_PIN_SETUP_MATCH_FAILED = "pin_setup_match_failed"

    /**
     * Account selection events: the select result plus the next and call-support taps.
     */
    const val EVENT_SELECT_ACCOUNT_SCREEN_OPENED = "select_account_screen_opened"

    const val EVENT_SELECT_ACCOUNT_SUCCESS = "select_account_success"

    const val EVENT_SELECT_ACCOUNT_FAILED = "select_account_failed"

    const val EVENT_SELECT_ACCOUNT_CLICK_NEXT = "select_account_click_next"

    const val EVENT_SELECT_ACCOUNT_CLICK_CALL_SUPPORT = "select_account_click_call_support"

    /**
     * Phone activation and its OTP step mirror the customer-id flow: result pairs plus restart and
     * call-support taps.
     */
    const val EVENT_PHONE_SCREEN_OPENED = "phone_screen_opened"

    const val EVENT_PHONE_NEW_ACTIVATION_SUCCESS = "phone_new_activation_success"

    const val EVENT_PHONE_NEW_ACTIVATION_FAILED = "phone_new_activation_failed"

    const val EVENT_PHONE_CLICK_CLEAR_PHONE = "phone_click_clear_phone"

    const val EVENT_PHONE_CLICK_NEXT = "phone_click_next"

    const val EVENT_PHONE_OTP_SCREEN_OPENED = "phone_otp_screen_opened"

    const val EVENT_PHONE_OTP_VERIFY_SUCCESS = "phone_otp_verify_success"

    const val EVENT_PHONE_OTP_VERIFY_FAILED = "phone_otp_verify_failed"

    const val EVENT_PHONE_OTP_CLICK_RESTART = "phone_otp_click_restart"

    const val EVENT_PHONE_OTP_CLICK_CALL_SUPPORT = "phone_otp_click_call_support"

    /**
     * End states of activation: a completed screen with a start tap, and an error screen with
     * support and restart taps.
     */
    const val EVENT_ACTIVATION_COMPLETED_SCREEN_OPENED = "activation_completed_screen_opened"

    const val EVENT_ACTIVATION_COMPLETED_CLICK_START = "activation_completed_click_start"

    const val EVENT_ACTIVATION_ERROR_SCREEN_OPENED = "activation_error_screen_opened"

    const val EVENT_ACTIVATION_ERROR_CLICK_CALL_SUPPORT = "activation_error_click_call_support"

    const val EVENT_ACTIVATION_ERROR_CLICK_RESTART = "activation_error_click_restart"

    /**
     * Account locked and forgot PIN screens both lead to a PIN reset, and each logs its own reset
     * tap.
     */
    const val EVENT_ACCOUNT_LOCKED_SCREEN_OPENED = "account_locked_screen_opened"

    const val EVENT_ACCOUNT_LOCKED_CLICK_CALL_SUPPORT = "account_locked_click_call_support"

    const val EVENT_ACCOUNT_LOCKED_CLICK_RESET_PIN = "account_locked_click_reset_pin"

    const val EVENT_FORGOT_PIN_SCREEN_OPENED = "forgot_pin_screen_opened"

    const val EVENT_FORGOT_PIN_CLICK_RESET = "forgot_pin_click_reset"

    /**
     * Parameter keys for the optional Bundle passed to logEvent. They share one namespace with the
     * private user_session key, so reusing that string here would replace the session id on every
     * event that sets it.
     */
    const val PARAM_DOCUMENT_NUMBER = "document_number"
    const val PARAM_INCIDENT_TYPE = "incident_type"
    const val PARAM_AVTALEGIRO_STATUS = "avtalegiro_status"
    const val PARAM_PRODUCT_TYPE = "product_type"
    const val PARAM_PRODUCT_ID = "product_id"
    const val PARAM_EVENT_TYPE = "event_type"
    const val PARAM_TOPIC_KEY = "topic_key"
    const val PARAM_TAB_INDEX = "tab_index"
    const val PARAM_PACKAGE_NAME = "package_name"
    const val PARAM_ACTION_ARTICLE_ID = "action_article_id"
    const val PARAM_PRODUCT_OFFERING_ID = "product_offering_id"
    const val PARAM_INVOICE_NUMBER = "invoice_number"
    /**
     * The shortest, most general key. Keys are shared across all events, so its meaning comes from
     * the event it is sent with.
     */
    const val PARAM_TYPE = "type"
    const val PARAM_SERIAL_NUMBER = "serial_number"
}
