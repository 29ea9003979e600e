/*
 * Gives each drawable resource name in the program an int identifier, which Android code passes to
 * resource-loading calls to fetch the matching drawable. The class has no methods and no mutable
 * state: every member is a public static final int with a constant initializer, so no call order
 * matters and nothing is computed at run time. Because the initializers are constants, Java copies
 * each value into any class that reads it when that class is compiled, rather than looking it up
 * here later. The values rise strictly from top to bottom but skip ranges in places, so no
 * identifier can be worked out from another by a fixed offset.
 */
package com.ralsadex.tv.dashboard_iot;

/**
 * The binary name with a dollar sign is how the nested class R.drawable is stored, so Java source
 * refers to these constants as R.drawable.name. The class is final and declares no constructor, so
 * the compiler gives it a default one; creating an instance is allowed but reaches nothing, since
 * every member is static. Code elsewhere should hold these values only as opaque keys: compare
 * them, store them or pass them to resource calls, but never do arithmetic on them.
 */
public final class R$drawable
{
    /**
     * From here through avd_show_password the values run without a break, from 2131165193 to
     * 2131165280. That is 88 entries, each exactly one more than the last. Even inside an unbroken
     * run like this, stepping to the next value with +1 only works by accident of the order, so
     * callers should name the constant they want.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165193;
    public static final int abc_action_bar_item_background_material = 2131165194;
    public static final int abc_btn_borderless_material = 2131165195;
    public static final int abc_btn_check_material = 2131165196;
    public static final int abc_btn_check_material_anim = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165198;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165199;
    public static final int abc_btn_colored_material = 2131165200;
    public static final int abc_btn_default_mtrl_shape = 2131165201;
    public static final int abc_btn_radio_material = 2131165202;
    public static final int abc_btn_radio_material_anim = 2131165203;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165204;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165205;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165206;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165207;
    public static final int abc_cab_background_internal_bg = 2131165208;
    public static final int abc_cab_background_top_material = 2131165209;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165210;
    public static final int abc_control_background_material = 2131165211;
    public static final int abc_dialog_material_background = 2131165212;
    public static final int abc_edit_text_material = 2131165213;
    public static final int abc_ic_ab_back_material = 2131165214;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165215;
    public static final int abc_ic_clear_material = 2131165216;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165217;
    public static final int abc_ic_go_search_api_material = 2131165218;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_overflow_material = 2131165221;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165222;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165223;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165224;
    public static final int abc_ic_search_api_material = 2131165225;
    public static final int abc_ic_star_black_16dp = 2131165226;
    public static final int abc_ic_star_black_36dp = 2131165227;
    public static final int abc_ic_star_black_48dp = 2131165228;
    public static final int abc_ic_star_half_black_16dp = 2131165229;
    public static final int abc_ic_star_half_black_36dp = 2131165230;
    public static final int abc_ic_star_half_black_48dp = 2131165231;
    public static final int abc_ic_voice_search_api_material = 2131165232;
    public static final int abc_item_background_holo_dark = 2131165233;
    public static final int abc_item_background_holo_light = 2131165234;
    public static final int abc_list_divider_material = 2131165235;
    public static final int abc_list_divider_mtrl_alpha = 2131165236;
    public static final int abc_list_focused_holo = 2131165237;
    public static final int abc_list_longpressed_holo = 2131165238;
    public static final int abc_list_pressed_holo_dark = 2131165239;
    public static final int abc_list_pressed_holo_light = 2131165240;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165241;
    public static final int abc_list_selector_background_transition_holo_light = 2131165242;
    public static final int abc_list_selector_disabled_holo_dark = 2131165243;
    public static final int abc_list_selector_disabled_holo_light = 2131165244;
    public static final int abc_list_selector_holo_dark = 2131165245;
    public static final int abc_list_selector_holo_light = 2131165246;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165247;
    public static final int abc_popup_background_mtrl_mult = 2131165248;
    public static final int abc_ratingbar_indicator_material = 2131165249;
    public static final int abc_ratingbar_material = 2131165250;
    public static final int abc_ratingbar_small_material = 2131165251;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165253;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165254;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165255;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165256;
    public static final int abc_seekbar_thumb_material = 2131165257;
    public static final int abc_seekbar_tick_mark_material = 2131165258;
    public static final int abc_seekbar_track_material = 2131165259;
    public static final int abc_spinner_mtrl_am_alpha = 2131165260;
    public static final int abc_spinner_textfield_background_material = 2131165261;
    public static final int abc_switch_thumb_material = 2131165262;
    public static final int abc_switch_track_mtrl_alpha = 2131165263;
    public static final int abc_tab_indicator_material = 2131165264;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165265;
    public static final int abc_text_cursor_material = 2131165266;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165267;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165268;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165269;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165270;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165271;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165272;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165273;
    public static final int abc_textfield_default_mtrl_alpha = 2131165274;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165275;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165276;
    public static final int abc_textfield_search_material = 2131165277;
    public static final int abc_vector_test = 2131165278;
    /**
     * These two entries finish the first unbroken run, ending at 2131165280.
     */
    public static final int avd_hide_password = 2131165279;
    public static final int avd_show_password = 2131165280;
    /**
     * The next value is 2131165296, after 2131165280 above. The 15 values from 2131165281 to
     * 2131165295 are not declared anywhere in this class, so a loop over the range would hit
     * numbers with no name here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165296;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165297;
    public static final int btn_checkbox_unchecked_mtrl = 2131165298;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165299;
    public static final int btn_radio_off_mtrl = 2131165300;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165301;
    public static final int btn_radio_on_mtrl = 2131165302;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165303;
    /**
     * There is another break before this group: btn_radio_on_to_off_mtrl_animation ends at
     * 2131165303, and this entry starts at 2131165307. The six design_ entries then run in order
     * from 2131165307 to 2131165312.
     */
    public static final int design_bottom_navigation_item_background = 2131165307;
    public static final int design_fab_background = 2131165308;
    public static final int design_ic_visibility = 2131165309;
    public static final int design_ic_visibility_off = 2131165310;
    public static final int design_password_eye = 2131165311;
    public static final int design_snackbar_background = 2131165312;
    /**
     * This is the largest break in the class. After 2131165312 the values jump to 2131165477, so
     * 164 numbers in between have no constant here. The two ic_launcher entries are 2131165477 and
     * 2131165478.
     */
    public static final int ic_launcher_background = 2131165477;
    public static final int ic_launcher_foreground = 2131165478;
    /**
     * Two more numbers, 2131165479 and 2131165480, are skipped here. The four ic_mtrl entries then
     * take 2131165481 to 2131165484.
     */
    public static final int ic_mtrl_checked_circle = 2131165481;
    public static final int ic_mtrl_chip_checked_black = 2131165482;
    public static final int ic_mtrl_chip_checked_circle = 2131165483;
    public static final int ic_mtrl_chip_close_circle = 2131165484;
    /**
     * The iot_ entries take one unbroken run from 2131165496 to 2131165553, which is 58 values in
     * a row. Entries whose names differ only by a suffix such as focus, normal or unfocus are
     * still separate identifiers. Code that switches between them has to pick the right constant
     * for each state.
     */
    public static final int iot_activity_bg = 2131165496;
    public static final int iot_add_empty_focus = 2131165497;
    public static final int iot_add_empty_normal = 2131165498;
    public static final int iot_add_focus = 2131165499;
    public static final int iot_add_loading = 2131165500;
    public static final int iot_add_normal = 2131165501;
    public static final int iot_arrow_right = 2131165502;
    public static final int iot_device_default = 2131165503;
    /**
     * The names in this run differ only in their middle or trailing words, for example setting
     * versus setting_layout, or normal versus offline_normal. Picking the wrong neighbour still
     * compiles, because every entry is just an int. A mistake shows up only as a different
     * drawable on screen.
     */
    public static final int iot_device_setting_focus = 2131165504;
    public static final int iot_device_setting_layout_focus = 2131165505;
    public static final int iot_device_setting_normal = 2131165506;
    public static final int iot_device_setting_offline_focus = 2131165507;
    public static final int iot_device_setting_offline_normal = 2131165508;
    public static final int iot_empty_add_focus = 2131165509;
    public static final int iot_empty_add_normal = 2131165510;
    public static final int iot_error = 2131165511;
    public static final int iot_ic_remote_close = 2131165512;
    public static final int iot_ic_remote_open = 2131165513;
    public static final int iot_ic_remote_switch = 2131165514;
    public static final int iot_ic_remote_switch_focus = 2131165515;
    public static final int iot_icon_add = 2131165516;
    public static final int iot_icon_downloading_qrcode = 2131165517;
    public static final int iot_icon_empty = 2131165518;
    /**
     * These four placeholder identifiers cover every pairing of the online/offline and
     * focus/unfocus name parts, with values 2131165519 to 2131165522. A caller choosing among them
     * has to test both conditions to get the right one.
     */
    public static final int iot_icon_placeholder_offline_focus = 2131165519;
    public static final int iot_icon_placeholder_offline_unfocus = 2131165520;
    public static final int iot_icon_placeholder_online_focus = 2131165521;
    public static final int iot_icon_placeholder_online_unfocus = 2131165522;
    public static final int iot_loading_item_bg_focus = 2131165523;
    public static final int iot_main_bg = 2131165524;
    public static final int iot_mde_headset_black = 2131165525;
    public static final int iot_mde_headset_white = 2131165526;
    public static final int iot_network_failed_bg = 2131165527;
    public static final int iot_phone = 2131165528;
    public static final int iot_pop_up_bg = 2131165529;
    public static final int iot_qr_logo = 2131165530;
    /**
     * Because these are compile-time constants, they can be used as case labels in a switch
     * statement. Changing a value here does nothing for classes compiled earlier. Those classes
     * keep the old number until they are rebuilt, which can make them fetch the wrong drawable.
     */
    public static final int iot_selector_add_device_bg_focus = 2131165531;
    public static final int iot_selector_btn_white_focus = 2131165532;
    public static final int iot_selector_empty_devices = 2131165533;
    public static final int iot_selector_icon_add_devices = 2131165534;
    public static final int iot_selector_icon_empty_devices = 2131165535;
    public static final int iot_selector_item_bg_focus = 2131165536;
    public static final int iot_shape_bg_msg_popu = 2131165537;
    public static final int iot_shape_bg_toast = 2131165538;
    public static final int iot_shape_dev_bg_item = 2131165539;
    public static final int iot_shape_dialog_bg = 2131165540;
    public static final int iot_shape_focus_bg = 2131165541;
    public static final int iot_shape_green_dot = 2131165542;
    public static final int iot_shape_normal_bg = 2131165543;
    public static final int iot_shape_qrcode_bg = 2131165544;
    /**
     * The nine tws entries form a three-by-three set: connect, connecting and disconnect, each in
     * btn_focus, focus and unfocus forms. Their values run from 2131165545 to 2131165553.
     */
    public static final int iot_tws_connect_btn_focus = 2131165545;
    public static final int iot_tws_connect_focus = 2131165546;
    public static final int iot_tws_connect_unfocus = 2131165547;
    public static final int iot_tws_connecting_btn_focus = 2131165548;
    public static final int iot_tws_connecting_focus = 2131165549;
    public static final int iot_tws_connecting_unfocus = 2131165550;
    public static final int iot_tws_disconnect_btn_focus = 2131165551;
    public static final int iot_tws_disconnect_focus = 2131165552;
    public static final int iot_tws_disconnect_unfocus = 2131165553;
    /**
     * After the iot_ run ends at 2131165553, the values pick up again at 2131165562. The nine
     * mtrl_ entries then run without a break up to 2131165570.
     */
    public static final int mtrl_dialog_background = 2131165562;
    public static final int mtrl_dropdown_arrow = 2131165563;
    public static final int mtrl_ic_arrow_drop_down = 2131165564;
    public static final int mtrl_ic_arrow_drop_up = 2131165565;
    public static final int mtrl_ic_cancel = 2131165566;
    public static final int mtrl_ic_error = 2131165567;
    public static final int mtrl_popupmenu_background = 2131165568;
    public static final int mtrl_popupmenu_background_dark = 2131165569;
    public static final int mtrl_tabs_default_indicator = 2131165570;
    /**
     * This entry stands alone at 2131165573, with breaks on both sides: 2131165571 and 2131165572
     * before it, and 2131165574 and 2131165575 after it.
     */
    public static final int navigation_empty_icon = 2131165573;
    /**
     * The twelve notification-related entries, including notify_panel_notification_icon_bg, run
     * without a break from 2131165576 to 2131165587.
     */
    public static final int notification_action_background = 2131165576;
    public static final int notification_bg = 2131165577;
    public static final int notification_bg_low = 2131165578;
    public static final int notification_bg_low_normal = 2131165579;
    public static final int notification_bg_low_pressed = 2131165580;
    public static final int notification_bg_normal = 2131165581;
    public static final int notification_bg_normal_pressed = 2131165582;
    public static final int notification_icon_background = 2131165583;
    public static final int notification_template_icon_bg = 2131165584;
    public static final int notification_template_icon_low_bg = 2131165585;
    public static final int notification_tile_bg = 2131165586;
    public static final int notify_panel_notification_icon_bg = 2131165587;
    /**
     * This value, 2131165590, follows two more skipped numbers. It sits between the notification
     * group and the two tooltip entries.
     */
    public static final int test_custom_background = 2131165590;
    /**
     * The last two entries skip 2131165591 and finish the class at 2131165593, the highest value
     * in it.
     */
    public static final int tooltip_frame_dark = 2131165592;
    public static final int tooltip_frame_light = 2131165593;
}
