/*
 * Maps each name to a fixed int in a single final class whose only members are public static final
 * int fields, each set from a hex literal. There are no methods, no mutable state and no order of
 * calls. Each field is a compile-time constant, so Java copies its value into any class that reads
 * it, and those classes must be rebuilt to see a changed number. Reading down the file, each value
 * is larger than the one above, all values share the upper digits 0x7f07, and the low digits run
 * in consecutive stretches with gaps between some of them.
 */
package com.ralsadex.uicompat;

/**
 * Every member is static, so code reads these values through the class name and an instance holds
 * nothing. The class is final and cannot be subclassed, so a subclass cannot add names to the
 * table.
 */
public final class R$drawable {
    /**
     * The table's smallest low part is 0x0009, not 0x0000. Code cannot treat the first constant as
     * the base of the range or assume a value of 0x7f070000 belongs to any name here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070009;
    public static final int abc_action_bar_item_background_material = 0x7f07000a;
    public static final int abc_btn_borderless_material = 0x7f07000b;
    public static final int abc_btn_check_material = 0x7f07000c;
    public static final int abc_btn_check_material_anim = 0x7f07000d;
    /**
     * This constant and the next hold 0x7f07000e and 0x7f07000f, which are one apart, while their
     * name suffixes 000 and 015 differ by fifteen. A number inside a name is therefore not an
     * offset into the values.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000f;
    public static final int abc_btn_colored_material = 0x7f070010;
    public static final int abc_btn_default_mtrl_shape = 0x7f070011;
    public static final int abc_btn_radio_material = 0x7f070012;
    public static final int abc_btn_radio_material_anim = 0x7f070013;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070014;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070015;
    /**
     * These two hold 0x7f070016 and 0x7f070017, adjacent values, although the suffixes 00001 and
     * 00012 are far apart. Only the order of the names' characters sets the order of the values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070016;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070017;
    public static final int abc_cab_background_internal_bg = 0x7f070018;
    public static final int abc_cab_background_top_material = 0x7f070019;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001a;
    public static final int abc_control_background_material = 0x7f07001b;
    public static final int abc_dialog_material_background = 0x7f07001c;
    public static final int abc_edit_text_material = 0x7f07001d;
    public static final int abc_ic_ab_back_material = 0x7f07001e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001f;
    public static final int abc_ic_clear_material = 0x7f070020;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_go_search_api_material = 0x7f070022;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_overflow_material = 0x7f070025;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070026;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070027;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070028;
    public static final int abc_ic_search_api_material = 0x7f070029;
    /**
     * The three star sizes come first, then the three half-star sizes at 0x7f07002d to 0x7f07002f.
     * The names sort this way because the character after star_ is compared, and "b" sorts before
     * "h", so each group stays together.
     */
    public static final int abc_ic_star_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_black_48dp = 0x7f07002c;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002d;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002e;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002f;
    public static final int abc_ic_voice_search_api_material = 0x7f070030;
    public static final int abc_item_background_holo_dark = 0x7f070031;
    public static final int abc_item_background_holo_light = 0x7f070032;
    public static final int abc_list_divider_material = 0x7f070033;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070034;
    public static final int abc_list_focused_holo = 0x7f070035;
    public static final int abc_list_longpressed_holo = 0x7f070036;
    public static final int abc_list_pressed_holo_dark = 0x7f070037;
    public static final int abc_list_pressed_holo_light = 0x7f070038;
    /**
     * This name and the next differ only in their last word, and the values 0x7f070039 and
     * 0x7f07003a are consecutive. The dark and light pairs in this part of the table alternate
     * values in the same way.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070039;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f07003a;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f07003b;
    public static final int abc_list_selector_disabled_holo_light = 0x7f07003c;
    public static final int abc_list_selector_holo_dark = 0x7f07003d;
    public static final int abc_list_selector_holo_light = 0x7f07003e;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003f;
    public static final int abc_popup_background_mtrl_mult = 0x7f070040;
    public static final int abc_ratingbar_indicator_material = 0x7f070041;
    public static final int abc_ratingbar_material = 0x7f070042;
    public static final int abc_ratingbar_small_material = 0x7f070043;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070045;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070046;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070047;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070048;
    public static final int abc_seekbar_thumb_material = 0x7f070049;
    public static final int abc_seekbar_tick_mark_material = 0x7f07004a;
    public static final int abc_seekbar_track_material = 0x7f07004b;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f07004c;
    public static final int abc_spinner_textfield_background_material = 0x7f07004d;
    public static final int abc_switch_thumb_material = 0x7f07004e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004f;
    public static final int abc_tab_indicator_material = 0x7f070050;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070051;
    public static final int abc_text_cursor_material = 0x7f070052;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070053;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070054;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070055;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070056;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070057;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070058;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f07005a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005c;
    public static final int abc_textfield_search_material = 0x7f07005d;
    /**
     * This ends the longest unbroken run, which climbs by one on every line from 0x7f070009 at the
     * top to 0x7f07005e here, 86 constants in all. The next constant is 0x7f070061, so 0x7f07005f
     * and 0x7f070060 belong to no name in this class.
     */
    public static final int abc_vector_test = 0x7f07005e;
    /**
     * This value sits alone. The next constant jumps from 0x7f070061 to 0x7f070070, so a lookup
     * that steps through every number between two names will meet numbers with no field here.
     */
    public static final int background_spinner = 0x7f070061;
    /**
     * The eight constants from here to 0x7f070077 form a consecutive run, sorted checkbox before
     * radio and, within each, by the words that follow. Any code that indexes this run by adding
     * to the first value works only inside these eight.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070070;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070071;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070072;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070073;
    public static final int btn_radio_off_mtrl = 0x7f070074;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070075;
    public static final int btn_radio_on_mtrl = 0x7f070076;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070077;
    /**
     * The values jump from 0x7f070077 to 0x7f070084 here. The name starts with a digit after
     * element_, and digits sort before letters, which is why it comes ahead of the btn names that
     * follow.
     */
    public static final int element_4_bg = 0x7f070084;
    public static final int element_4_pro_bg = 0x7f070085;
    public static final int element_btn_background_disable = 0x7f070086;
    public static final int element_btn_background_disable_bottom_corner = 0x7f070087;
    public static final int element_btn_background_disable_no_corner = 0x7f070088;
    public static final int element_btn_background_disable_top_corner = 0x7f070089;
    public static final int element_btn_background_green_focus = 0x7f07008a;
    public static final int element_btn_background_normal = 0x7f07008b;
    public static final int element_btn_background_normal_bottom_corner = 0x7f07008c;
    public static final int element_btn_background_normal_focus = 0x7f07008d;
    public static final int element_btn_background_normal_focus_bottom_corner = 0x7f07008e;
    public static final int element_btn_background_normal_focus_no_corner = 0x7f07008f;
    public static final int element_btn_background_normal_focus_top_corner = 0x7f070090;
    public static final int element_btn_background_normal_no_corner = 0x7f070091;
    public static final int element_btn_background_normal_top_corner = 0x7f070092;
    public static final int element_btn_green_background_select = 0x7f070093;
    /**
     * The values skip from 0x7f070093 to 0x7f070096 here, leaving 0x7f070094 and 0x7f070095
     * unnamed. From this line to the white_90 entry below, the values are consecutive again.
     */
    public static final int element_card_ui4_dialog = 0x7f070096;
    public static final int element_card_ui4_focus_block = 0x7f070097;
    public static final int element_card_ui4_focus_linebox = 0x7f070098;
    public static final int element_card_ui4_plus_dialog = 0x7f070099;
    public static final int element_card_ui4_plus_focus_block = 0x7f07009a;
    public static final int element_card_ui4_plus_focus_linebox = 0x7f07009b;
    public static final int element_card_ui4_plus_toast = 0x7f07009c;
    public static final int element_card_ui4_toast = 0x7f07009d;
    public static final int element_check_box_select = 0x7f07009e;
    public static final int element_check_box_selected_focus = 0x7f07009f;
    /**
     * These selected and unselected names are not grouped by state. The ui5 set at 0x7f0700a1 to
     * 0x7f0700a5 sits between selected_normal and unselected_focus, because "ui5" sorts before
     * "unselected".
     */
    public static final int element_check_box_selected_normal = 0x7f0700a0;
    public static final int element_check_box_ui5_select = 0x7f0700a1;
    public static final int element_check_box_ui5_selected_focus = 0x7f0700a2;
    public static final int element_check_box_ui5_selected_normal = 0x7f0700a3;
    public static final int element_check_box_ui5_unselected_focus = 0x7f0700a4;
    public static final int element_check_box_ui5_unselected_normal = 0x7f0700a5;
    public static final int element_check_box_unselected_focus = 0x7f0700a6;
    public static final int element_check_box_unselected_normal = 0x7f0700a7;
    public static final int element_dialog_background = 0x7f0700a8;
    public static final int element_divider_declare = 0x7f0700a9;
    public static final int element_divider_default = 0x7f0700aa;
    public static final int element_divider_list_use = 0x7f0700ab;
    public static final int element_edit_text_background_disable = 0x7f0700ac;
    public static final int element_edit_text_background_focus = 0x7f0700ad;
    public static final int element_edit_text_background_no_focus = 0x7f0700ae;
    public static final int element_edit_text_background_select = 0x7f0700af;
    public static final int element_edit_text_cursor_view = 0x7f0700b0;
    public static final int element_edit_text_shadow_view = 0x7f0700b1;
    public static final int element_gradient_vip = 0x7f0700b2;
    public static final int element_icon_about = 0x7f0700b3;
    public static final int element_icon_about_white = 0x7f0700b4;
    public static final int element_icon_tips_red = 0x7f0700b5;
    public static final int element_icon_triangle_left = 0x7f0700b6;
    public static final int element_icon_triangle_right = 0x7f0700b7;
    public static final int element_icon_ui4_arrow_right = 0x7f0700b8;
    public static final int element_icon_ui5_arrow_right = 0x7f0700b9;
    public static final int element_icon_ui5_arrow_right_select = 0x7f0700ba;
    public static final int element_icon_ui5_triangle_left = 0x7f0700bb;
    public static final int element_icon_ui5_triangle_right = 0x7f0700bc;
    public static final int element_indicator_normal_view = 0x7f0700bd;
    public static final int element_indicator_select_view = 0x7f0700be;
    public static final int element_left_icon_ui5_select = 0x7f0700bf;
    public static final int element_list_left_icon = 0x7f0700c0;
    public static final int element_list_left_icon_black = 0x7f0700c1;
    /**
     * This name takes 0x7f0700c2. The numbered names that follow start one higher, at 0x7f0700c3,
     * so this entry is not frame 00.
     */
    public static final int element_loading = 0x7f0700c2;
    /**
     * The eighteen numbered loading constants, 00 through 17, hold consecutive values 0x7f0700c3
     * through 0x7f0700d4. For example, 0x7f0700c3 plus 9 gives 0x7f0700cc, the value of
     * element_loading_09. Such arithmetic stays correct only while the run has no gaps and the
     * names keep two-digit suffixes. With a one-digit suffix, for example, a name ending _2 would
     * sort after _17 and break the run.
     */
    public static final int element_loading_00 = 0x7f0700c3;
    public static final int element_loading_01 = 0x7f0700c4;
    public static final int element_loading_02 = 0x7f0700c5;
    public static final int element_loading_03 = 0x7f0700c6;
    public static final int element_loading_04 = 0x7f0700c7;
    public static final int element_loading_05 = 0x7f0700c8;
    public static final int element_loading_06 = 0x7f0700c9;
    public static final int element_loading_07 = 0x7f0700ca;
    public static final int element_loading_08 = 0x7f0700cb;
    public static final int element_loading_09 = 0x7f0700cc;
    public static final int element_loading_10 = 0x7f0700cd;
    public static final int element_loading_11 = 0x7f0700ce;
    public static final int element_loading_12 = 0x7f0700cf;
    public static final int element_loading_13 = 0x7f0700d0;
    public static final int element_loading_14 = 0x7f0700d1;
    public static final int element_loading_15 = 0x7f0700d2;
    public static final int element_loading_16 = 0x7f0700d3;
    public static final int element_loading_17 = 0x7f0700d4;
    public static final int element_notice_background = 0x7f0700d5;
    public static final int element_operation_failed = 0x7f0700d6;
    public static final int element_operation_success = 0x7f0700d7;
    public static final int element_operation_warning = 0x7f0700d8;
    public static final int element_progress_background = 0x7f0700d9;
    public static final int element_scrollbar_background = 0x7f0700da;
    public static final int element_scrollbar_drawable = 0x7f0700db;
    public static final int element_scrollbar_drawable_no_focus = 0x7f0700dc;
    public static final int element_scrollbar_drawable_select = 0x7f0700dd;
    public static final int element_switch_text_padding_horizontal = 0x7f0700de;
    public static final int element_tcl_btn_background_select = 0x7f0700df;
    /**
     * The suffixes sort as text, not as numbers. The order is 12, 24, 30, 6, 60, 8, 90, so _6
     * holds 0x7f0700e3, greater than _30 at 0x7f0700e2. The white group below follows the same
     * rule, with _4 placed after _30.
     */
    public static final int element_tcl_card_black_12 = 0x7f0700e0;
    public static final int element_tcl_card_black_24 = 0x7f0700e1;
    public static final int element_tcl_card_black_30 = 0x7f0700e2;
    public static final int element_tcl_card_black_6 = 0x7f0700e3;
    public static final int element_tcl_card_black_60 = 0x7f0700e4;
    public static final int element_tcl_card_black_8 = 0x7f0700e5;
    public static final int element_tcl_card_black_90 = 0x7f0700e6;
    public static final int element_tcl_card_white_12 = 0x7f0700e7;
    public static final int element_tcl_card_white_24 = 0x7f0700e8;
    public static final int element_tcl_card_white_30 = 0x7f0700e9;
    public static final int element_tcl_card_white_4 = 0x7f0700ea;
    public static final int element_tcl_card_white_6 = 0x7f0700eb;
    public static final int element_tcl_card_white_60 = 0x7f0700ec;
    public static final int element_tcl_card_white_8 = 0x7f0700ed;
    /**
     * This white_90 value, 0x7f0700ee, closes a consecutive run that began at 0x7f070096. The next
     * constant is 0x7f0700f3, leaving four numbers between them unnamed.
     */
    public static final int element_tcl_card_white_90 = 0x7f0700ee;
    /**
     * From here to element_text_btn_background_select the values again rise by one per line, from
     * 0x7f0700f3 to 0x7f070115. The mask, navigation, poster, progress and seekbar names are all
     * part of this one stretch.
     */
    public static final int element_tcl_dialog_and_toast_background_ui5 = 0x7f0700f3;
    public static final int element_tcl_icon_triangle_left_ui5_select = 0x7f0700f4;
    public static final int element_tcl_icon_triangle_right_ui5_select = 0x7f0700f5;
    public static final int element_tcl_mask_bottom = 0x7f0700f6;
    public static final int element_tcl_mask_left = 0x7f0700f7;
    public static final int element_tcl_mask_right = 0x7f0700f8;
    public static final int element_tcl_mask_top = 0x7f0700f9;
    /**
     * Inside the navigation names, the 4x forms are placed by character order. normal_focus_4x
     * sits at 0x7f0700fc, between middle_focus and select, and select_4x directly follows select.
     */
    public static final int element_tcl_navigation_item_bg_full_focus = 0x7f0700fa;
    public static final int element_tcl_navigation_item_bg_middle_focus = 0x7f0700fb;
    public static final int element_tcl_navigation_item_bg_normal_focus_4x = 0x7f0700fc;
    public static final int element_tcl_navigation_item_bg_select = 0x7f0700fd;
    public static final int element_tcl_navigation_item_bg_select_4x = 0x7f0700fe;
    public static final int element_tcl_poster_ai_corner_background = 0x7f0700ff;
    public static final int element_tcl_poster_corner_sign_background = 0x7f070100;
    public static final int element_tcl_poster_episodes_background = 0x7f070101;
    public static final int element_tcl_poster_score_background = 0x7f070102;
    public static final int element_tcl_progress_bar_select = 0x7f070103;
    public static final int element_tcl_progress_disable = 0x7f070104;
    public static final int element_tcl_progress_drawable = 0x7f070105;
    public static final int element_tcl_progress_drawable_white = 0x7f070106;
    public static final int element_tcl_progress_focus = 0x7f070107;
    public static final int element_tcl_progress_normal = 0x7f070108;
    /**
     * The seekbar progress names sort black, black_select, normal, normal_60, white, white_select,
     * so each plain name comes right before its longer form. The values run 0x7f070109 to
     * 0x7f07010e with no gap.
     */
    public static final int element_tcl_seekbar_progress_black = 0x7f070109;
    public static final int element_tcl_seekbar_progress_black_select = 0x7f07010a;
    public static final int element_tcl_seekbar_progress_normal = 0x7f07010b;
    public static final int element_tcl_seekbar_progress_normal_60 = 0x7f07010c;
    public static final int element_tcl_seekbar_progress_white = 0x7f07010d;
    public static final int element_tcl_seekbar_progress_white_select = 0x7f07010e;
    public static final int element_tcl_seekbar_thumb_black_select = 0x7f07010f;
    public static final int element_tcl_seekbar_thumb_white_drawable = 0x7f070110;
    public static final int element_tcl_seekbar_thumb_white_select = 0x7f070111;
    public static final int element_tcl_tag_bg_select = 0x7f070112;
    public static final int element_tcl_toast_background_ui4_and_ui4pro = 0x7f070113;
    public static final int element_tcl_translate_background_select = 0x7f070114;
    /**
     * This name follows element_tcl_translate_background_select because "tcl" sorts before "tex",
     * so the value 0x7f070115 is one above it. It ends the run that began at 0x7f0700f3.
     */
    public static final int element_text_btn_background_select = 0x7f070115;
    /**
     * After 0x7f070115 the values break into small pieces: 0x7f07011b here, 0x7f07011d, then
     * 0x7f070121 and 0x7f070122, then 0x7f07012d to 0x7f070130. Only neighbours within those
     * pieces differ by one.
     */
    public static final int gradient = 0x7f07011b;
    public static final int ic_button_background = 0x7f07011d;
    public static final int ic_edit_border = 0x7f070121;
    public static final int ic_grid = 0x7f070122;
    /**
     * ic_nub and ic_nub2 are adjacent at 0x7f07012d and 0x7f07012e, because a name sorts before
     * any longer name that starts with it. The next name, ic_spinner, continues the run.
     */
    public static final int ic_nub = 0x7f07012d;
    public static final int ic_nub2 = 0x7f07012e;
    public static final int ic_spinner = 0x7f07012f;
    public static final int ic_thumb = 0x7f070130;
    /**
     * This is the widest jump in the class, from 0x7f070130 to 0x7f070188. The twelve names from
     * here to notify_panel_notification_icon_bg are consecutive, ending at 0x7f070193.
     */
    public static final int notification_action_background = 0x7f070188;
    public static final int notification_bg = 0x7f070189;
    public static final int notification_bg_low = 0x7f07018a;
    public static final int notification_bg_low_normal = 0x7f07018b;
    public static final int notification_bg_low_pressed = 0x7f07018c;
    /**
     * Because "low" sorts before "normal", all four low names take 0x7f07018a to 0x7f07018c.
     * bg_normal and bg_normal_pressed come after them and after bg_low_pressed.
     */
    public static final int notification_bg_normal = 0x7f07018d;
    public static final int notification_bg_normal_pressed = 0x7f07018e;
    public static final int notification_icon_background = 0x7f07018f;
    public static final int notification_template_icon_bg = 0x7f070190;
    public static final int notification_template_icon_low_bg = 0x7f070191;
    public static final int notification_tile_bg = 0x7f070192;
    public static final int notify_panel_notification_icon_bg = 0x7f070193;
    /**
     * The value skips 0x7f070194 and lands on 0x7f070195. The next name skips again to 0x7f070197,
     * so these last entries are not one run.
     */
    public static final int popbackground_spinner = 0x7f070195;
    /**
     * A name added to this class needs a value no other field uses. If two fields were equal, a
     * switch listing both as case labels would not compile, and code comparing ids could not tell
     * the two names apart.
     */
    public static final int text_cursor = 0x7f070197;
    public static final int tooltip_frame_dark = 0x7f070198;
    /**
     * This is the largest value in the class, 0x7f070199, and it shares the 0x7f07 upper digits
     * with every other field. Since each value here is larger than the one above, a range check
     * from 0x7f070009 to this value covers every field. Several numbers inside that range match no
     * name.
     */
    public static final int tooltip_frame_light = 0x7f070199;
}
