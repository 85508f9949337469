/*
 * Holds int identifiers as public static final fields, with no methods and no instance state.
 * Fields given a literal where they are declared are compile-time constants, so their values are
 * copied into any class that reads them when that class is compiled. The rest are blank finals set
 * once in the static initializer, so readers fetch them at run time after this class is
 * initialized. Values rise in declaration order and are all distinct, in four consecutive runs:
 * 2131230749 to 2131230834, 2131230858 to 2131230865, 2131231094 to 2131231105, and 2131231183 to
 * 2131231184.
 */
package app.res.ids;

public final class DrawableIds {
    /**
     * Blank final: declaring it without a value is legal only because the static block assigns it
     * exactly once, and dropping or repeating that assignment is a compile error. It is not a
     * constant variable, so it cannot serve as a case label in a switch, and callers read its
     * value, 2131230749, at run time once this class is initialized.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * A constant variable: 2131230750 is inlined into callers at their compile time, so changing
     * it here leaves already compiled callers holding the old number until they are rebuilt.
     * Unlike the blank finals, it may be used as a switch case label.
     */
    public static final int abc_action_bar_item_background_material = 2131230750;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * These two sit at 2131230754 and 2131230755, directly after abc_btn_check_material_anim at
     * 2131230753, which keeps the first run free of gaps.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230754;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230755;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230760;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230761;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230762;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230763;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230767;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230771;
    public static final int abc_ic_clear_material = 2131230772;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230774;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230777;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230781;
    public static final int abc_ic_star_black_16dp = 2131230782;
    public static final int abc_ic_star_black_36dp = 2131230783;
    public static final int abc_ic_star_black_48dp = 2131230784;
    public static final int abc_ic_star_half_black_16dp = 2131230785;
    public static final int abc_ic_star_half_black_36dp = 2131230786;
    public static final int abc_ic_star_half_black_48dp = 2131230787;
    public static final int abc_ic_voice_search_api_material = 2131230788;
    public static final int abc_item_background_holo_dark = 2131230789;
    public static final int abc_item_background_holo_light = 2131230790;
    public static final int abc_list_divider_material = 2131230791;
    /**
     * Takes 2131230792, the slot between abc_list_divider_material (2131230791) and
     * abc_list_focused_holo (2131230793); whether a field is set inline or in the static block
     * changes only when its value is read, not its number.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230793;
    public static final int abc_list_longpressed_holo = 2131230794;
    public static final int abc_list_pressed_holo_dark = 2131230795;
    public static final int abc_list_pressed_holo_light = 2131230796;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
    public static final int abc_list_selector_background_transition_holo_light = 2131230798;
    public static final int abc_list_selector_disabled_holo_dark = 2131230799;
    public static final int abc_list_selector_disabled_holo_light = 2131230800;
    public static final int abc_list_selector_holo_dark = 2131230801;
    public static final int abc_list_selector_holo_light = 2131230802;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230821;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Closes the first run at 2131230834; the next field jumps by 24 to 2131230858, so the values
     * are not one unbroken range and no field can be computed from another by an offset.
     */
    public static final int abc_vector_test = 2131230834;
    /**
     * Every field from here to the end is given its value inline, so each one is a compile-time
     * constant.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230858;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230859;
    public static final int btn_checkbox_unchecked_mtrl = 2131230860;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230861;
    public static final int btn_radio_off_mtrl = 2131230862;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230863;
    public static final int btn_radio_on_mtrl = 2131230864;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230865;
    /**
     * Third run: twelve values from 2131231094 through 2131231105, starting 229 above the last
     * btn_ value at 2131230865.
     */
    public static final int notification_action_background = 2131231094;
    public static final int notification_bg = 2131231095;
    public static final int notification_bg_low = 2131231096;
    public static final int notification_bg_low_normal = 2131231097;
    public static final int notification_bg_low_pressed = 2131231098;
    public static final int notification_bg_normal = 2131231099;
    public static final int notification_bg_normal_pressed = 2131231100;
    public static final int notification_icon_background = 2131231101;
    public static final int notification_template_icon_bg = 2131231102;
    public static final int notification_template_icon_low_bg = 2131231103;
    public static final int notification_tile_bg = 2131231104;
    public static final int notify_panel_notification_icon_bg = 2131231105;
    /**
     * Last run of two, 2131231183 and 2131231184, the highest values in this class.
     */
    public static final int tooltip_frame_dark = 2131231183;
    public static final int tooltip_frame_light = 2131231184;

    static {
        // Assignments run in source order when the class is first initialized, which the first
        // read of any blank final here triggers; reads of the inline constants do not trigger it,
        // because the compiler has already replaced them with their values. Each value fills a gap
        // left between the inline constants, e.g. 2131230749 sits just below
        // abc_action_bar_item_background_material at 2131230750.
        abc_ab_share_pack_mtrl_alpha = 2131230749;
        abc_btn_borderless_material = 2131230751;
        abc_btn_check_material = 2131230752;
        abc_btn_check_material_anim = 2131230753;
        abc_btn_colored_material = 2131230756;
        abc_btn_default_mtrl_shape = 2131230757;
        abc_btn_radio_material = 2131230758;
        abc_btn_radio_material_anim = 2131230759;
        abc_cab_background_internal_bg = 2131230764;
        abc_cab_background_top_material = 2131230765;
        abc_cab_background_top_mtrl_alpha = 2131230766;
        abc_dialog_material_background = 2131230768;
        abc_edit_text_material = 2131230769;
        abc_ic_ab_back_material = 2131230770;
        abc_ic_commit_search_api_mtrl_alpha = 2131230773;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230775;
        abc_ic_menu_cut_mtrl_alpha = 2131230776;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230778;
        abc_ic_menu_selectall_mtrl_alpha = 2131230779;
        abc_ic_menu_share_mtrl_alpha = 2131230780;
        abc_list_divider_mtrl_alpha = 2131230792;
        abc_menu_hardkey_panel_mtrl_mult = 2131230803;
        abc_popup_background_mtrl_mult = 2131230804;
        abc_ratingbar_indicator_material = 2131230805;
        abc_ratingbar_material = 2131230806;
        abc_ratingbar_small_material = 2131230807;
        abc_seekbar_thumb_material = 2131230813;
        abc_seekbar_tick_mark_material = 2131230814;
        abc_seekbar_track_material = 2131230815;
        abc_spinner_mtrl_am_alpha = 2131230816;
        abc_spinner_textfield_background_material = 2131230817;
        abc_switch_thumb_material = 2131230818;
        abc_switch_track_mtrl_alpha = 2131230819;
        abc_tab_indicator_material = 2131230820;
        abc_text_cursor_material = 2131230822;
        abc_text_select_handle_left_mtrl_dark = 2131230823;
        abc_text_select_handle_left_mtrl_light = 2131230824;
        abc_text_select_handle_middle_mtrl_dark = 2131230825;
        abc_text_select_handle_middle_mtrl_light = 2131230826;
        abc_text_select_handle_right_mtrl_dark = 2131230827;
        abc_text_select_handle_right_mtrl_light = 2131230828;
        abc_textfield_activated_mtrl_alpha = 2131230829;
        abc_textfield_default_mtrl_alpha = 2131230830;
        abc_textfield_search_activated_mtrl_alpha = 2131230831;
        abc_textfield_search_default_mtrl_alpha = 2131230832;
        // The last blank final, at 2131230833; the only value left in the first run, 2131230834,
        // is set inline on abc_vector_test.
        abc_textfield_search_material = 2131230833;
    }
}
