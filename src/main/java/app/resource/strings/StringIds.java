/*
 * Integer string resource ids, kept in two groups. The first group is written as constant
 * initialisers, and the second holds the network and error message ids assigned in a static
 * initialiser. Every id in the second group is passed by NetworkErrorHandler to
 * ApiError.setMessageResId and to Resources.getString.
 */
package app.resource.strings;

public final class StringIds {

    /**
     * A field initialised inline with a constant is a compile-time constant, so the compiler
     * copies its value into every class that reads it. Changing one here takes effect elsewhere
     * only after those classes are recompiled.
     */
    public static final int app_name = 2131820572;

    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int search_menu_title = 2131820717;
    public static final int status_bar_notification_info_overflow = 2131820736;

    /**
     * These are blank finals, so each must be assigned exactly once in the static block below, and
     * leaving one out is a compile error. They are not compile-time constants, so readers fetch
     * the value at run time and cannot use it as a switch case label.
     */
    public static final int network_error;
    public static final int network_error_request;
    public static final int network_forbidden;
    public static final int network_gateway_error;
    public static final int network_gateway_timeout;
    public static final int network_http_not_support;
    public static final int network_method_not_support;
    public static final int network_not_found;
    public static final int network_request_large;
    public static final int network_server_error;
    public static final int network_service_unavailable;
    public static final int network_timeout;
    public static final int network_unauthorized;
    public static final int network_uri_long;
    public static final int parse_error;
    public static final int ssl_error;
    public static final int un_connect_error;
    public static final int unknown_error;

    static {
        // Each value must equal the id that Resources holds for the matching string, because
        // NetworkErrorHandler resolves message text from it with getString. A wrong id makes
        // getString throw or return a different string.
        network_error = 2131820685;
        network_error_request = 2131820686;
        network_forbidden = 2131820687;
        network_gateway_error = 2131820688;
        network_gateway_timeout = 2131820689;
        network_http_not_support = 2131820690;
        network_method_not_support = 2131820691;
        network_not_found = 2131820692;
        network_request_large = 2131820693;
        network_server_error = 2131820694;
        network_service_unavailable = 2131820695;
        network_timeout = 2131820696;
        network_unauthorized = 2131820697;
        network_uri_long = 2131820698;
        parse_error = 2131820700;
        ssl_error = 2131820735;
        un_connect_error = 2131820743;
        unknown_error = 2131820744;
    }
}
