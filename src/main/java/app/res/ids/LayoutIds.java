/*
 * Holds int identifiers as public static final fields with no behavior. Some are compile-time
 * constants set where they are declared, and the rest are blank finals filled in by the static
 * initializer when the class is first initialized. Values rise in declaration order and are all
 * distinct, forming one consecutive run from 2131492864 to 2131492891, followed by scattered
 * values from 2131492933 up to 2131493246.
 */
package app.res.ids;

public final class LayoutIds {
    /**
     * Blank final, so it is read at run time rather than inlined and cannot be a switch case
     * label; its value, 2131492864, comes from the static block.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    /**
     * Breaks the run: 2131492933 is 42 above abc_tooltip at 2131492891, and the values after it
     * are spaced unevenly, e.g. 2131493214 then 2131493221.
     */
    public static final int custom_dialog = 2131492933;
    public static final int notification_action = 2131493213;
    public static final int notification_action_tombstone = 2131493214;
    public static final int notification_template_custom_big = 2131493221;
    public static final int notification_template_icon_group = 2131493222;
    public static final int notification_template_part_chronometer = 2131493226;
    public static final int notification_template_part_time = 2131493227;
    public static final int select_dialog_item_material = 2131493239;
    public static final int select_dialog_multichoice_material = 2131493240;
    public static final int select_dialog_singlechoice_material = 2131493241;
    /**
     * The only blank final declared after the later inline values; the static block gives it
     * 2131493246, above select_dialog_singlechoice_material at 2131493241, so it holds the largest
     * value in this class.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each assignment must target a distinct blank final exactly once. These values fill the
        // slots left open between the inline constants, e.g. 2131492866 and 2131492867 fall
        // between abc_action_bar_up_container at 2131492865 and abc_action_mode_bar at 2131492868.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_activity_chooser_view = 2131492870;
        abc_activity_chooser_view_list_item = 2131492871;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131493246;
    }
}
