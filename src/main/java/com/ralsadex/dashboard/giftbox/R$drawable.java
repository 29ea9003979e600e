/*
 * Maps drawable resource names to fixed int IDs, one public static final int field per drawable,
 * so Java code can name a drawable by field instead of by a raw number. Each value shares the same
 * upper 16 bits, 0x7f07, and differs only in the low 16 bits. The values increase strictly down
 * the listing, so no two names share an ID. All fields but one are compile-time constants;
 * user_unlogin_focus is a blank final set in the static initializer at the bottom. No methods
 * exist, and the class keeps no state beyond these values.
 */
package com.ralsadex.dashboard.giftbox;

/**
 * Holds constants only; the class is final, so it cannot be subclassed. Its fields are the int
 * form that Android drawable lookups such as Resources.getDrawable(int) and
 * View.setBackgroundResource(int) take. An ID from here passed to a lookup in another package's
 * resources does not name the same drawable there. Because the compile-time constant fields are
 * inlined by javac, a caller usually never loads this class at run time. The one exception is
 * user_unlogin_focus, whose value is read through the field.
 */
public final class R$drawable {
	/**
	 * Every field whose initializer is a literal is a Java constant variable: javac copies the
	 * number into each class that reads it. Changing a value here therefore has no effect on
	 * already compiled callers until they are rebuilt. The same inlining lets these fields serve
	 * as case labels in a switch statement. The abc_ names that follow keep the prefix they were
	 * declared with; their values run upward from 0x7f070009 without a break through
	 * abc_vector_test at 0x7f07005e.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070009;
	public static final int abc_action_bar_item_background_material = 0x7f07000a;
	public static final int abc_btn_borderless_material = 0x7f07000b;
	public static final int abc_btn_check_material = 0x7f07000c;
	public static final int abc_btn_check_material_anim = 0x7f07000d;
	/**
	 * This name and the _015 entry below differ only in their numeric suffix and sit on the
	 * consecutive values 0x7f07000e and 0x7f07000f. Treat them as separate drawables, not as a
	 * numeric range: nothing in this class links a suffix to its value. The same holds for the
	 * radio pair at 0x7f070014 and 0x7f070015, and for the switch pair with suffixes _00001 and
	 * _00012.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000e;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000f;
	public static final int abc_btn_colored_material = 0x7f070010;
	public static final int abc_btn_default_mtrl_shape = 0x7f070011;
	public static final int abc_btn_radio_material = 0x7f070012;
	public static final int abc_btn_radio_material_anim = 0x7f070013;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070014;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070015;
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
	 * The star entries come in three sizes for each of two variants, six fields on the consecutive
	 * values 0x7f07002a through 0x7f07002f. A caller that picks among them must name each field.
	 * Adding a size value to one of these IDs does not reliably yield another drawable, because
	 * the ordering follows the names and not the sizes.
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
	public static final int abc_vector_test = 0x7f07005e;
	/**
	 * Here the abc_ block ends and names without that prefix begin. Ordering by value still
	 * matches the name order across the boundary: abc_vector_test is 0x7f07005e and
	 * avd_hide_password is 0x7f07005f. That continuity is what lets a reader binary-search this
	 * listing by name to find a value.
	 */
	public static final int avd_hide_password = 0x7f07005f;
	public static final int avd_show_password = 0x7f070060;
	public static final int background_spinner = 0x7f070061;
	public static final int bg_dialog_over = 0x7f070062;
	public static final int bg_prize_info_item = 0x7f070064;
	public static final int bg_task_list_item = 0x7f070065;
	public static final int bg_task_result_dialog = 0x7f070066;
	public static final int bg_tv_service_def_focused = 0x7f070067;
	public static final int bg_tv_services_blue = 0x7f070068;
	public static final int bg_tv_services_green = 0x7f070069;
	/**
	 * The bt_ entries sort before the btn_ entries below because the underscore character, 0x5F,
	 * sorts before the letter n, 0x6E. Keep that in mind when searching by name: bt_unfocus_net at
	 * 0x7f07006e comes just before btn_background_color at 0x7f07006f.
	 */
	public static final int bt_bg_go_task = 0x7f07006a;
	public static final int bt_focus_background = 0x7f07006b;
	public static final int bt_focus_net = 0x7f07006c;
	public static final int bt_no_focus_background = 0x7f07006d;
	public static final int bt_unfocus_net = 0x7f07006e;
	public static final int btn_background_color = 0x7f07006f;
	/**
	 * Four state drawables and four _animation drawables for checkbox and radio are interleaved by
	 * name, not grouped by kind. They occupy 0x7f070070 through 0x7f070077. The int alone does not
	 * tell a caller whether an entry is static or animated, so code that needs one kind must
	 * choose the field by its name.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f070070;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070071;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f070072;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070073;
	public static final int btn_radio_off_mtrl = 0x7f070074;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070075;
	public static final int btn_radio_on_mtrl = 0x7f070076;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070077;
	public static final int dash_board_button_background = 0x7f070078;
	public static final int dash_board_dialog_button_background = 0x7f070079;
	public static final int dash_board_list_item_background = 0x7f07007a;
	public static final int design_bottom_navigation_item_background = 0x7f07007b;
	public static final int design_fab_background = 0x7f07007c;
	public static final int design_ic_visibility = 0x7f07007d;
	public static final int design_ic_visibility_off = 0x7f07007e;
	public static final int design_password_eye = 0x7f07007f;
	public static final int design_snackbar_background = 0x7f070080;
	public static final int edit_btn_icon = 0x7f070081;
	public static final int edit_focus = 0x7f070082;
	public static final int edit_normal = 0x7f070083;
	/**
	 * The element_ group starting here is the largest run in the class. It extends to
	 * element_text_btn_background_select at 0x7f070115, 146 consecutive values. The digit 4 in
	 * element_4_bg sorts before the letter b, which is why it leads the group.
	 */
	public static final int element_4_bg = 0x7f070084;
	public static final int element_4_pro_bg = 0x7f070085;
	public static final int element_btn_background_disable = 0x7f070086;
	public static final int element_btn_background_disable_bottom_corner = 0x7f070087;
	public static final int element_btn_background_disable_no_corner = 0x7f070088;
	public static final int element_btn_background_disable_top_corner = 0x7f070089;
	/**
	 * Many element_btn_background_ names share a stem and differ only in suffixes such as _focus,
	 * _bottom_corner, _top_corner and _no_corner. A caller choosing among them must select the
	 * exact field; the IDs are not laid out in a grid that could be indexed by state and corner.
	 * For example, normal_bottom_corner is 0x7f07008c, but normal_top_corner is 0x7f070092, six
	 * entries later.
	 */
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
	public static final int element_card_item_selected = 0x7f070094;
	public static final int element_card_item_unselect = 0x7f070095;
	/**
	 * Card, check box and icon entries appear with and without _ui4, _ui4_plus and _ui5 in their
	 * names. Each variant is a separate field with its own ID; nothing in this class selects one
	 * variant over another. Any choice between them is made by the code that reads the fields.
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
	 * element_loading, at 0x7f0700c2, is a separate drawable from the numbered frames below it.
	 * The numbered frames run from _00 through _17, 18 fields on the consecutive values 0x7f0700c3
	 * to 0x7f0700d4. Worked example: 0x7f0700d4 - 0x7f0700c3 = 0x11 = 17, and 17 + 1 gives 18
	 * frames.
	 */
	public static final int element_loading = 0x7f0700c2;
	/**
	 * Because the frames are consecutive, frame n happens to equal element_loading_00 + n for n
	 * from 0 to 17; for n = 5 that gives 0x7f0700c3 + 5 = 0x7f0700c8, which is element_loading_05.
	 * Code that relies on this arithmetic breaks if any entry is added or removed in this range.
	 * Naming each field keeps callers correct when the values shift.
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
	 * The card entries carry a color word and a number, and they sort by text, not by number. That
	 * is why _12 precedes _6 and _60 precedes _8: black_12 is 0x7f0700e0, while black_6 is
	 * 0x7f0700e3. Code that iterates over these fields by value will therefore not visit them in
	 * numeric-suffix order.
	 */
	public static final int element_tcl_card_black_12 = 0x7f0700e0;
	public static final int element_tcl_card_black_24 = 0x7f0700e1;
	public static final int element_tcl_card_black_30 = 0x7f0700e2;
	public static final int element_tcl_card_black_6 = 0x7f0700e3;
	public static final int element_tcl_card_black_60 = 0x7f0700e4;
	public static final int element_tcl_card_black_8 = 0x7f0700e5;
	public static final int element_tcl_card_black_90 = 0x7f0700e6;
	/**
	 * The white card set does not mirror the black set above it. It has a _4 entry that the black
	 * set lacks, so the two sets contain eight and seven fields. A lookup that maps a black field
	 * to its white counterpart by a fixed offset would land on the wrong entry.
	 */
	public static final int element_tcl_card_white_12 = 0x7f0700e7;
	public static final int element_tcl_card_white_24 = 0x7f0700e8;
	public static final int element_tcl_card_white_30 = 0x7f0700e9;
	public static final int element_tcl_card_white_4 = 0x7f0700ea;
	public static final int element_tcl_card_white_6 = 0x7f0700eb;
	public static final int element_tcl_card_white_60 = 0x7f0700ec;
	public static final int element_tcl_card_white_8 = 0x7f0700ed;
	public static final int element_tcl_card_white_90 = 0x7f0700ee;
	public static final int element_tcl_dashboard_background = 0x7f0700ef;
	public static final int element_tcl_dashboard_user_layout_background = 0x7f0700f0;
	public static final int element_tcl_dashboard_user_layout_background_focused = 0x7f0700f1;
	public static final int element_tcl_dashboard_user_layout_background_no_focus = 0x7f0700f2;
	public static final int element_tcl_dialog_and_toast_background_ui5 = 0x7f0700f3;
	public static final int element_tcl_icon_triangle_left_ui5_select = 0x7f0700f4;
	public static final int element_tcl_icon_triangle_right_ui5_select = 0x7f0700f5;
	public static final int element_tcl_mask_bottom = 0x7f0700f6;
	public static final int element_tcl_mask_left = 0x7f0700f7;
	public static final int element_tcl_mask_right = 0x7f0700f8;
	public static final int element_tcl_mask_top = 0x7f0700f9;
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
	public static final int element_text_btn_background_select = 0x7f070115;
	/**
	 * The names from here on are short and mixed: entrance icons, gift and prize backgrounds,
	 * generic ic_ icons and launcher layers. They keep the same strict ascending order, so any new
	 * name inserted among them would shift every later value. Callers that use the fields rather
	 * than copied numbers stay correct after such a shift once rebuilt.
	 */
	public static final int entrance_ic_more = 0x7f070116;
	public static final int entrance_ic_more_focus = 0x7f070117;
	public static final int entrance_ic_more_normal = 0x7f070118;
	public static final int get_draw_chance_hint = 0x7f070119;
	public static final int gift_item_background = 0x7f07011a;
	public static final int gradient = 0x7f07011b;
	public static final int head_the_ring = 0x7f07011c;
	public static final int ic_button_background = 0x7f07011d;
	public static final int ic_calendar_black_24dp = 0x7f07011e;
	public static final int ic_clear_black_24dp = 0x7f07011f;
	public static final int ic_edit_black_24dp = 0x7f070120;
	public static final int ic_edit_border = 0x7f070121;
	public static final int ic_grid = 0x7f070122;
	public static final int ic_keyboard_arrow_left_black_24dp = 0x7f070123;
	public static final int ic_keyboard_arrow_right_black_24dp = 0x7f070124;
	public static final int ic_launcher_background = 0x7f070125;
	public static final int ic_launcher_foreground = 0x7f070126;
	public static final int ic_menu_arrow_down_black_24dp = 0x7f070127;
	public static final int ic_menu_arrow_up_black_24dp = 0x7f070128;
	/**
	 * The ic_mtrl_ entries sort here, after ic_menu_ and before ic_nub, because they keep the ic_
	 * prefix. The mtrl_ entries without that prefix appear much lower, starting at 0x7f07017a.
	 * Search for the full name, not for the shared word.
	 */
	public static final int ic_mtrl_checked_circle = 0x7f070129;
	public static final int ic_mtrl_chip_checked_black = 0x7f07012a;
	public static final int ic_mtrl_chip_checked_circle = 0x7f07012b;
	public static final int ic_mtrl_chip_close_circle = 0x7f07012c;
	public static final int ic_nub = 0x7f07012d;
	public static final int ic_nub2 = 0x7f07012e;
	public static final int ic_spinner = 0x7f07012f;
	public static final int ic_thumb = 0x7f070130;
	public static final int ic_tv_services_gallery = 0x7f070131;
	public static final int ic_tv_services_media_center = 0x7f070132;
	public static final int ic_tv_services_safety_guard = 0x7f070133;
	public static final int icon_user_no_login = 0x7f070137;
	/**
	 * The iot_ entries form a block from 0x7f070138 to 0x7f070171, 58 values. Many come in pairs
	 * or triples that differ only by _focus, _unfocus, _normal or _offline. Each member of such a
	 * set is a distinct ID, so code switching on focus state must name both fields; none is
	 * derived from another at run time by this class.
	 */
	public static final int iot_activity_bg = 0x7f070138;
	public static final int iot_add_empty_focus = 0x7f070139;
	public static final int iot_add_empty_normal = 0x7f07013a;
	public static final int iot_add_focus = 0x7f07013b;
	public static final int iot_add_loading = 0x7f07013c;
	public static final int iot_add_normal = 0x7f07013d;
	public static final int iot_arrow_right = 0x7f07013e;
	public static final int iot_device_default = 0x7f07013f;
	public static final int iot_device_setting_focus = 0x7f070140;
	public static final int iot_device_setting_layout_focus = 0x7f070141;
	public static final int iot_device_setting_normal = 0x7f070142;
	public static final int iot_device_setting_offline_focus = 0x7f070143;
	public static final int iot_device_setting_offline_normal = 0x7f070144;
	public static final int iot_empty_add_focus = 0x7f070145;
	public static final int iot_empty_add_normal = 0x7f070146;
	public static final int iot_error = 0x7f070147;
	public static final int iot_ic_remote_close = 0x7f070148;
	public static final int iot_ic_remote_open = 0x7f070149;
	public static final int iot_ic_remote_switch = 0x7f07014a;
	public static final int iot_ic_remote_switch_focus = 0x7f07014b;
	public static final int iot_icon_add = 0x7f07014c;
	public static final int iot_icon_downloading_qrcode = 0x7f07014d;
	public static final int iot_icon_empty = 0x7f07014e;
	public static final int iot_icon_placeholder_offline_focus = 0x7f07014f;
	public static final int iot_icon_placeholder_offline_unfocus = 0x7f070150;
	public static final int iot_icon_placeholder_online_focus = 0x7f070151;
	public static final int iot_icon_placeholder_online_unfocus = 0x7f070152;
	public static final int iot_loading_item_bg_focus = 0x7f070153;
	public static final int iot_main_bg = 0x7f070154;
	public static final int iot_mde_headset_black = 0x7f070155;
	public static final int iot_mde_headset_white = 0x7f070156;
	public static final int iot_network_failed_bg = 0x7f070157;
	public static final int iot_phone = 0x7f070158;
	public static final int iot_pop_up_bg = 0x7f070159;
	public static final int iot_qr_logo = 0x7f07015a;
	public static final int iot_selector_add_device_bg_focus = 0x7f07015b;
	public static final int iot_selector_btn_white_focus = 0x7f07015c;
	public static final int iot_selector_empty_devices = 0x7f07015d;
	public static final int iot_selector_icon_add_devices = 0x7f07015e;
	public static final int iot_selector_icon_empty_devices = 0x7f07015f;
	public static final int iot_selector_item_bg_focus = 0x7f070160;
	public static final int iot_shape_bg_msg_popu = 0x7f070161;
	public static final int iot_shape_bg_toast = 0x7f070162;
	public static final int iot_shape_dev_bg_item = 0x7f070163;
	public static final int iot_shape_dialog_bg = 0x7f070164;
	public static final int iot_shape_focus_bg = 0x7f070165;
	public static final int iot_shape_green_dot = 0x7f070166;
	public static final int iot_shape_normal_bg = 0x7f070167;
	public static final int iot_shape_qrcode_bg = 0x7f070168;
	/**
	 * The tws entries form three sets of three: connect, connecting and disconnect, each with a
	 * _btn_focus, _focus and _unfocus member. They occupy nine consecutive values from 0x7f070169
	 * to 0x7f070171, ordered by name within each set.
	 */
	public static final int iot_tws_connect_btn_focus = 0x7f070169;
	public static final int iot_tws_connect_focus = 0x7f07016a;
	public static final int iot_tws_connect_unfocus = 0x7f07016b;
	public static final int iot_tws_connecting_btn_focus = 0x7f07016c;
	public static final int iot_tws_connecting_focus = 0x7f07016d;
	public static final int iot_tws_connecting_unfocus = 0x7f07016e;
	public static final int iot_tws_disconnect_btn_focus = 0x7f07016f;
	public static final int iot_tws_disconnect_focus = 0x7f070170;
	public static final int iot_tws_disconnect_unfocus = 0x7f070171;
	public static final int item_preview_background = 0x7f070172;
	public static final int layout_expired_flag = 0x7f070173;
	/**
	 * The mtrl_ entries are kept as a separate run from the ic_mtrl_ ones above.
	 * mtrl_dialog_background is 0x7f07017a and mtrl_tabs_default_indicator is 0x7f070182. As
	 * elsewhere, only the name decides where an entry sits.
	 */
	public static final int mtrl_dialog_background = 0x7f07017a;
	public static final int mtrl_dropdown_arrow = 0x7f07017b;
	public static final int mtrl_ic_arrow_drop_down = 0x7f07017c;
	public static final int mtrl_ic_arrow_drop_up = 0x7f07017d;
	public static final int mtrl_ic_cancel = 0x7f07017e;
	public static final int mtrl_ic_error = 0x7f07017f;
	public static final int mtrl_popupmenu_background = 0x7f070180;
	public static final int mtrl_popupmenu_background_dark = 0x7f070181;
	public static final int mtrl_tabs_default_indicator = 0x7f070182;
	public static final int my_gift_list_empty = 0x7f070183;
	public static final int my_gift_list_item_background = 0x7f070184;
	public static final int navigation_empty_icon = 0x7f070185;
	public static final int net_dialog_bg = 0x7f070186;
	public static final int net_dialog_bt_bg = 0x7f070187;
	/**
	 * The notification entries run from 0x7f070188 to 0x7f070193. The bg_low and bg_normal names
	 * each have pressed variants as separate fields. The last entry,
	 * notify_panel_notification_icon_bg, sorts after them because notify_ follows notification_
	 * letter by letter at the fourth differing character, y against i.
	 */
	public static final int notification_action_background = 0x7f070188;
	public static final int notification_bg = 0x7f070189;
	public static final int notification_bg_low = 0x7f07018a;
	public static final int notification_bg_low_normal = 0x7f07018b;
	public static final int notification_bg_low_pressed = 0x7f07018c;
	public static final int notification_bg_normal = 0x7f07018d;
	public static final int notification_bg_normal_pressed = 0x7f07018e;
	public static final int notification_icon_background = 0x7f07018f;
	public static final int notification_template_icon_bg = 0x7f070190;
	public static final int notification_template_icon_low_bg = 0x7f070191;
	public static final int notification_tile_bg = 0x7f070192;
	public static final int notify_panel_notification_icon_bg = 0x7f070193;
	public static final int placeholder_banner = 0x7f070194;
	public static final int popbackground_spinner = 0x7f070195;
	public static final int test_custom_background = 0x7f070196;
	public static final int text_cursor = 0x7f070197;
	public static final int tooltip_frame_dark = 0x7f070198;
	public static final int tooltip_frame_light = 0x7f070199;
	public static final int tv_service_list_item_background = 0x7f07019a;
	public static final int tv_service_list_item_background_edit = 0x7f07019b;
	public static final int tv_service_list_item_background_move = 0x7f07019c;
	/**
	 * Unlike every other field, this one has no initializer; it is a blank final, so Java requires
	 * the static block below to assign it exactly once. Since it is not a constant variable, javac
	 * does not inline it: each reader loads R$drawable and reads the field at run time. It also
	 * cannot serve as a switch case label, though its value sits in order between 0x7f07019c and
	 * 0x7f07019e like the rest.
	 */
	public static final int user_unlogin_focus;
	/**
	 * This entry and wifi close the listing; wifi holds the highest value, 0x7f07019f. Any code
	 * scanning these IDs for a maximum would find it here, not at the user_unlogin_focus field
	 * above, which is assigned later in source text.
	 */
	public static final int user_unlogin_normal = 0x7f07019e;
	public static final int wifi = 0x7f07019f;

	static {
		// Runs once, when R$drawable is initialized, which a read of user_unlogin_focus triggers.
		// Until this line runs, the field would read as its default 0; a class that reads it
		// during this class's own initialization would see that 0. The value 0x7f07019d fits the
		// ordering: its low 16 bits are 0x019d, or 413, one above the 412 of
		// tv_service_list_item_background_move.
		user_unlogin_focus = 0x7f07019d;
	}
}
