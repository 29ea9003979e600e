/*
 * Maps names to fixed int identifiers, held as public static final fields of a final class that
 * has no methods and no mutable state, so any code in the program reads them directly by name.
 * Every value is distinct, and the values rise with the character-code order of the field names,
 * with uppercase-led names first. Most fields are compile-time constants that referencing classes
 * copy in when they are compiled. The four blank finals near the end get their values from the
 * static initializer when the class is first initialized, so they are read at run time and cannot
 * serve as switch case labels.
 */
package com.ralsadex.banner;

/** @noinspection all*/
public final class R$id {
    /**
     * Initialized with a constant expression, so this field, and every other field given its value
     * on its own declaration line, is a constant variable. A class that reads it has 2131230721
     * fixed into it when that class is compiled. Changing the number here leaves such classes
     * holding the old value until they are rebuilt.
     */
    public static final int BLACK_40 = 2131230721;
    public static final int BLACK_64 = 2131230722;
    public static final int BLACK_96 = 2131230723;
    public static final int BOTTOM_END = 2131230724;
    public static final int BOTTOM_START = 2131230725;
    /**
     * Values skip numbers that no field in this class holds: BOTTOM_START is 2131230725 and this
     * is 2131230727, so 2131230726 belongs to nothing here. Code must never derive one field's
     * value by adding to another's; BOTTOM_START + 1 is not Element_Confirm_Tips.
     */
    public static final int Element_Confirm_Tips = 2131230727;
    public static final int Element_Delete_Tips = 2131230728;
    public static final int Element_Dialog_Tips = 2131230729;
    public static final int Element_Edge_bound_Tips = 2131230730;
    public static final int Element_Error_Tips = 2131230731;
    public static final int Element_Finish_Tips = 2131230732;
    public static final int Element_Switch_Tips = 2131230733;
    /**
     * Ordering is by character code with case kept, not by dictionary order. HORIZONTAL follows
     * the Element_ names because 'H' (72) comes after 'E' (69), and 2131230734 and 2131230736 are
     * skipped around it.
     */
    public static final int HORIZONTAL = 2131230735;
    public static final int NO_DEBUG = 2131230737;
    /**
     * NO_DEBUG (2131230737) sorts before NotoSansCJKsc_DemiLight (2131230738) because uppercase
     * 'O' is 79 and lowercase 'o' is 111. The same rule puts every uppercase-led name ahead of
     * accelerate further down.
     */
    public static final int NotoSansCJKsc_DemiLight = 2131230738;
    public static final int NotoSansCJKsc_Light = 2131230739;
    public static final int NotoSansCJKsc_Light_Bold = 2131230740;
    public static final int NotoSansCJKsc_Medium = 2131230741;
    public static final int NotoSansCJKsc_Medium_Bold = 2131230742;
    public static final int NotoSansCJKsc_Regular = 2131230743;
    public static final int NotoSansCJKsc_Thin = 2131230744;
    public static final int NotoSansCJKsc_Thin_Bold = 2131230745;
    public static final int NotoSansHans_Black = 2131230746;
    public static final int NotoSansHans_Light = 2131230747;
    public static final int Roboto_Bold = 2131230748;
    public static final int Roboto_Light = 2131230749;
    public static final int Roboto_Medium = 2131230750;
    public static final int Roboto_Regular = 2131230751;
    public static final int SHOW_ALL = 2131230753;
    public static final int SHOW_PATH = 2131230754;
    public static final int SHOW_PROGRESS = 2131230755;
    /**
     * Sans_Serif lands after SHOW_PROGRESS because the second characters compare 'a' (97) against
     * 'H' (72). The value 2131230756 between them is held by no field here.
     */
    public static final int Sans_Serif = 2131230757;
    public static final int TOP_END = 2131230758;
    public static final int TOP_START = 2131230759;
    public static final int VERTICAL = 2131230760;
    public static final int WHITE_40 = 2131230761;
    public static final int WHITE_64 = 2131230762;
    public static final int WHITE_96 = 2131230763;
    /**
     * The first lowercase-led name. Every value from here through wrap_content is larger than any
     * uppercase-led value above, which ends at WHITE_96 = 2131230763.
     */
    public static final int accelerate = 2131230764;
    /**
     * Sorts ahead of the numbered custom actions because 'a' in action precedes 'c' in custom at
     * the first differing character.
     */
    public static final int accessibility_action_clickable_span = 2131230765;
    /**
     * Numbered suffixes sort as text, not as numbers. _1 is 2131230767, then _10 through _19 take
     * 2131230768 to 2131230777, and _2 only arrives at 2131230778. Code wanting action n must name
     * the field instead of adding n to this value: 2131230766 + 2 gives 2131230768, which is _10,
     * not _2.
     */
    public static final int accessibility_custom_action_0 = 2131230766;
    public static final int accessibility_custom_action_1 = 2131230767;
    public static final int accessibility_custom_action_10 = 2131230768;
    public static final int accessibility_custom_action_11 = 2131230769;
    public static final int accessibility_custom_action_12 = 2131230770;
    public static final int accessibility_custom_action_13 = 2131230771;
    public static final int accessibility_custom_action_14 = 2131230772;
    public static final int accessibility_custom_action_15 = 2131230773;
    public static final int accessibility_custom_action_16 = 2131230774;
    public static final int accessibility_custom_action_17 = 2131230775;
    public static final int accessibility_custom_action_18 = 2131230776;
    public static final int accessibility_custom_action_19 = 2131230777;
    public static final int accessibility_custom_action_2 = 2131230778;
    public static final int accessibility_custom_action_20 = 2131230779;
    public static final int accessibility_custom_action_21 = 2131230780;
    public static final int accessibility_custom_action_22 = 2131230781;
    public static final int accessibility_custom_action_23 = 2131230782;
    public static final int accessibility_custom_action_24 = 2131230783;
    public static final int accessibility_custom_action_25 = 2131230784;
    public static final int accessibility_custom_action_26 = 2131230785;
    public static final int accessibility_custom_action_27 = 2131230786;
    public static final int accessibility_custom_action_28 = 2131230787;
    public static final int accessibility_custom_action_29 = 2131230788;
    public static final int accessibility_custom_action_3 = 2131230789;
    /**
     * _30 and _31 follow _3 (2131230789) because "3" is a prefix of "30", and a shorter prefix
     * sorts first.
     */
    public static final int accessibility_custom_action_30 = 2131230790;
    public static final int accessibility_custom_action_31 = 2131230791;
    /**
     * _4 to _9 take 2131230792 through 2131230797, directly after _31 at 2131230791. This closes
     * the numbered run, whose highest suffix shown is 31.
     */
    public static final int accessibility_custom_action_4 = 2131230792;
    public static final int accessibility_custom_action_5 = 2131230793;
    public static final int accessibility_custom_action_6 = 2131230794;
    public static final int accessibility_custom_action_7 = 2131230795;
    public static final int accessibility_custom_action_8 = 2131230796;
    public static final int accessibility_custom_action_9 = 2131230797;
    /**
     * Names sharing this prefix form one unbroken run from action_bar at 2131230798 to actions at
     * 2131230815, with no skipped number inside it.
     */
    public static final int action_bar = 2131230798;
    public static final int action_bar_activity_content = 2131230799;
    public static final int action_bar_container = 2131230800;
    public static final int action_bar_root = 2131230801;
    public static final int action_bar_spinner = 2131230802;
    public static final int action_bar_subtitle = 2131230803;
    public static final int action_bar_title = 2131230804;
    public static final int action_container = 2131230805;
    public static final int action_context_bar = 2131230806;
    public static final int action_divider = 2131230807;
    public static final int action_image = 2131230808;
    public static final int action_menu_divider = 2131230809;
    public static final int action_menu_presenter = 2131230810;
    public static final int action_mode_bar = 2131230811;
    public static final int action_mode_bar_stub = 2131230812;
    public static final int action_mode_close_button = 2131230813;
    public static final int action_text = 2131230814;
    public static final int actions = 2131230815;
    public static final int activity_chooser_view_content = 2131230816;
    public static final int activity_device_h5_webView = 2131230817;
    public static final int add = 2131230818;
    /**
     * 2131230819 is skipped after add, so this starts at 2131230820. 2131230824 is likewise unused
     * between all and animateToEnd.
     */
    public static final int al_back_btn = 2131230820;
    public static final int alertTitle = 2131230821;
    public static final int aligned = 2131230822;
    public static final int all = 2131230823;
    public static final int animateToEnd = 2131230825;
    public static final int animateToStart = 2131230826;
    public static final int asConfigured = 2131230827;
    public static final int async = 2131230828;
    public static final int auto = 2131230829;
    public static final int autoComplete = 2131230830;
    public static final int autoCompleteToEnd = 2131230831;
    public static final int autoCompleteToStart = 2131230832;
    public static final int automatic = 2131230833;
    public static final int background = 2131230834;
    public static final int barrier = 2131230835;
    public static final int baseline = 2131230836;
    public static final int blocking = 2131230839;
    public static final int bottom = 2131230840;
    public static final int bounce = 2131230841;
    public static final int broccoliTag = 2131230842;
    public static final int btn_element_dialog_left = 2131230843;
    public static final int btn_element_dialog_right = 2131230844;
    public static final int btn_element_item_large_button_right_Button = 2131230845;
    public static final int btn_element_notice_left_button = 2131230846;
    public static final int btn_element_notice_right_button = 2131230847;
    public static final int btn_msg_ignore = 2131230848;
    public static final int btn_msg_look_out = 2131230849;
    public static final int btn_msg_look_out_single = 2131230850;
    /**
     * btn_msg_look_out_single ends at 2131230850 and this starts at 2131230854. 2131230851 to
     * 2131230853 belong to no field here.
     */
    public static final int button = 2131230854;
    public static final int buttonPanel = 2131230855;
    public static final int cancel_button = 2131230858;
    public static final int center = 2131230859;
    public static final int center_horizontal = 2131230860;
    public static final int center_vertical = 2131230861;
    public static final int chain = 2131230862;
    public static final int checkbox = 2131230865;
    public static final int checked = 2131230866;
    public static final int chip = 2131230867;
    public static final int chip_group = 2131230868;
    public static final int chronometer = 2131230869;
    public static final int clear_text = 2131230872;
    public static final int clip_horizontal = 2131230873;
    public static final int clip_vertical = 2131230874;
    public static final int confirm_button = 2131230876;
    public static final int container = 2131230877;
    public static final int content = 2131230878;
    public static final int contentPanel = 2131230879;
    public static final int coordinator = 2131230880;
    public static final int cos = 2131230881;
    public static final int custom = 2131230882;
    public static final int customPanel = 2131230883;
    public static final int cut = 2131230884;
    public static final int date_picker_actions = 2131230885;
    public static final int decelerate = 2131230886;
    public static final int decelerateAndComplete = 2131230887;
    public static final int decor_content_parent = 2131230888;
    public static final int default_activity_button = 2131230889;
    public static final int deltaRelative = 2131230890;
    /**
     * Four numbers, 2131230891 to 2131230893, are skipped after deltaRelative before the design_
     * run begins here.
     */
    public static final int design_bottom_sheet = 2131230894;
    public static final int design_menu_item_action_area = 2131230895;
    public static final int design_menu_item_action_area_stub = 2131230896;
    public static final int design_menu_item_text = 2131230897;
    public static final int design_navigation_view = 2131230898;
    public static final int dev_power_on_dot = 2131230899;
    public static final int dialog_bt_left = 2131230900;
    public static final int dialog_bt_right = 2131230901;
    public static final int dialog_button = 2131230902;
    public static final int dialog_tv_content = 2131230903;
    public static final int dialog_tv_title = 2131230904;
    /**
     * The drag direction names sort as text, so Down, End, Left, Right, Start, Up take 2131230910
     * to 2131230915 in that order rather than any spatial grouping.
     */
    public static final int dragDown = 2131230910;
    public static final int dragEnd = 2131230911;
    public static final int dragLeft = 2131230912;
    public static final int dragRight = 2131230913;
    public static final int dragStart = 2131230914;
    public static final int dragUp = 2131230915;
    public static final int dropdown_menu = 2131230917;
    /**
     * easeIn, easeInOut and easeOut follow the prefix rule: easeIn is a prefix of easeInOut, so it
     * takes the smaller value, 2131230918.
     */
    public static final int easeIn = 2131230918;
    public static final int easeInOut = 2131230919;
    public static final int easeOut = 2131230920;
    public static final int edit_query = 2131230921;
    public static final int element_item_small_switch = 2131230923;
    public static final int element_layout_id_switch = 2131230924;
    public static final int element_layout_id_tips_red = 2131230925;
    public static final int end = 2131230926;
    public static final int error_iv = 2131230929;
    public static final int et_element_tips_red = 2131230930;
    public static final int expand_activities_button = 2131230932;
    public static final int expanded_menu = 2131230933;
    public static final int fade = 2131230935;
    public static final int fill = 2131230937;
    public static final int fill_horizontal = 2131230938;
    public static final int fill_vertical = 2131230939;
    public static final int filled = 2131230940;
    public static final int fixed = 2131230943;
    public static final int fl_web_root_view = 2131230944;
    public static final int flip = 2131230945;
    public static final int focus_holder_view = 2131230946;
    public static final int forever = 2131230947;
    public static final int fps_view = 2131230948;
    public static final int fragment_container_view_tag = 2131230949;
    public static final int ghost_view = 2131230951;
    public static final int ghost_view_holder = 2131230952;
    /**
     * Between ghost_view_holder at 2131230952 and this at 2131230958, five numbers are unused by
     * any field here.
     */
    public static final int glide_custom_view_target_tag = 2131230958;
    public static final int gone = 2131230959;
    public static final int group_divider = 2131230963;
    public static final int hardware = 2131230966;
    public static final int home = 2131230968;
    public static final int honorRequest = 2131230970;
    public static final int icon = 2131230971;
    public static final int icon_group = 2131230972;
    public static final int ignore = 2131230974;
    public static final int ignoreRequest = 2131230975;
    public static final int image = 2131230976;
    public static final int img_add_device = 2131230977;
    public static final int img_arrow = 2131230978;
    public static final int img_device_icon = 2131230979;
    public static final int img_device_icon_single = 2131230980;
    public static final int img_device_on_off = 2131230981;
    public static final int img_device_setting = 2131230982;
    public static final int img_empty_focus_bg = 2131230983;
    public static final int img_empty_unfocus_bg = 2131230984;
    public static final int img_icon = 2131230985;
    public static final int img_progress_icon = 2131230986;
    public static final int indicator_banner = 2131230987;
    public static final int info = 2131230988;
    public static final int invisible = 2131230989;
    public static final int iot_iv_qr_code = 2131230991;
    public static final int iot_lottie_layer_name = 2131230992;
    public static final int iot_mde_battery = 2131230993;
    public static final int iot_mde_ble = 2131230994;
    public static final int iot_mde_icon = 2131230995;
    /**
     * The iot_ names run without a break from 2131230991 to 2131231004, but 2131230990 before them
     * is skipped.
     */
    public static final int iot_mde_name = 2131230996;
    public static final int iot_mde_status = 2131230997;
    public static final int iot_sdk_title = 2131230998;
    public static final int iot_tv_qr_code = 2131230999;
    public static final int iot_tv_qr_code_click = 2131231000;
    public static final int iot_tws_device_info = 2131231001;
    public static final int iot_tws_device_item = 2131231002;
    public static final int iot_tws_forget = 2131231003;
    public static final int iot_tws_on_off = 2131231004;
    public static final int italic = 2131231005;
    public static final int item_touch_helper_previous_elevation = 2131231006;
    public static final int iv_element_notice_icon = 2131231008;
    public static final int iv_element_tcl_remote_tips = 2131231009;
    public static final int iv_element_toast_icon = 2131231010;
    /**
     * After this at 2131231011, 2131231012 is unused and 2131231013 and 2131231014 belong to the
     * two blank finals set in the static block, so iv_message jumps to 2131231024.
     */
    public static final int iv_ic = 2131231011;
    public static final int iv_message = 2131231024;
    public static final int iv_qrcode = 2131231025;
    public static final int jumpToEnd = 2131231028;
    public static final int jumpToStart = 2131231029;
    public static final int labeled = 2131231030;
    public static final int large = 2131231031;
    public static final int largeLabel = 2131231032;
    public static final int layout = 2131231033;
    /**
     * layout is a prefix of layout_dev_item_parent and so takes the lower value, 2131231033
     * against 2131231034.
     */
    public static final int layout_dev_item_parent = 2131231034;
    public static final int layout_msg_text = 2131231035;
    public static final int layout_msg_text_single = 2131231036;
    public static final int lbrv_focus_animator_tag = 2131231038;
    public static final int leanback_horizontal = 2131231039;
    public static final int leanback_tag_background_url = 2131231040;
    public static final int leanback_tag_image_url = 2131231041;
    public static final int left = 2131231042;
    public static final int line1 = 2131231043;
    public static final int line3 = 2131231044;
    public static final int linear = 2131231045;
    public static final int listMode = 2131231046;
    public static final int list_item = 2131231047;
    public static final int list_layout = 2131231048;
    public static final int ll_dev_empty = 2131231049;
    public static final int ll_dev_item = 2131231050;
    /**
     * 2131231051 is skipped before this, and 2131231054 between here and
     * ll_element_item_large_left_text is filled by ll_element_indicator_views from the static
     * block.
     */
    public static final int ll_element_dialog_base_background = 2131231052;
    public static final int ll_element_dialog_btn_view_group = 2131231053;
    public static final int ll_element_item_large_left_text = 2131231055;
    public static final int ll_element_item_small_left_text = 2131231056;
    public static final int ll_element_notice = 2131231057;
    public static final int ll_element_toast_root = 2131231058;
    public static final int ll_empty_item = 2131231059;
    public static final int load_error_layout = 2131231062;
    public static final int loading_icon_circle = 2131231063;
    public static final int loading_icon_rect1 = 2131231064;
    public static final int loading_icon_rect2 = 2131231065;
    public static final int lottie_layer_name = 2131231066;
    public static final int lottien_animation_loading = 2131231067;
    public static final int masked = 2131231069;
    public static final int message = 2131231070;
    public static final int middle = 2131231071;
    public static final int mini = 2131231072;
    public static final int month_grid = 2131231073;
    public static final int month_navigation_bar = 2131231074;
    public static final int month_navigation_fragment_toggle = 2131231075;
    public static final int month_navigation_next = 2131231076;
    public static final int month_navigation_previous = 2131231077;
    public static final int month_title = 2131231078;
    public static final int motion_base = 2131231079;
    /**
     * The mtrl_ names form one unbroken run from 2131231080 to 2131231099, so the next name,
     * multiply, gets 2131231100.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231080;
    public static final int mtrl_calendar_days_of_week = 2131231081;
    public static final int mtrl_calendar_frame = 2131231082;
    public static final int mtrl_calendar_main_pane = 2131231083;
    public static final int mtrl_calendar_months = 2131231084;
    public static final int mtrl_calendar_selection_frame = 2131231085;
    public static final int mtrl_calendar_text_input_frame = 2131231086;
    public static final int mtrl_calendar_year_selector_frame = 2131231087;
    public static final int mtrl_card_checked_layer_id = 2131231088;
    public static final int mtrl_child_content_container = 2131231089;
    public static final int mtrl_internal_children_alpha_tag = 2131231090;
    public static final int mtrl_picker_fullscreen = 2131231091;
    public static final int mtrl_picker_header = 2131231092;
    public static final int mtrl_picker_header_selection_text = 2131231093;
    public static final int mtrl_picker_header_title_and_selection = 2131231094;
    public static final int mtrl_picker_header_toggle = 2131231095;
    public static final int mtrl_picker_text_input_date = 2131231096;
    public static final int mtrl_picker_text_input_range_end = 2131231097;
    public static final int mtrl_picker_text_input_range_start = 2131231098;
    public static final int mtrl_picker_title_text = 2131231099;
    public static final int multiply = 2131231100;
    public static final int navigation_header_container = 2131231102;
    public static final int none = 2131231106;
    public static final int normal = 2131231107;
    public static final int notification_background = 2131231108;
    public static final int notification_main_column = 2131231109;
    public static final int notification_main_column_container = 2131231110;
    public static final int nub = 2131231111;
    public static final int object_spinner = 2131231112;
    public static final int off = 2131231113;
    public static final int on = 2131231114;
    public static final int outline = 2131231115;
    public static final int oval = 2131231116;
    public static final int packed = 2131231117;
    public static final int parallax = 2131231118;
    public static final int parent = 2131231119;
    public static final int parentPanel = 2131231120;
    public static final int parentRelative = 2131231121;
    public static final int parent_matrix = 2131231122;
    public static final int password_toggle = 2131231123;
    public static final int path = 2131231124;
    public static final int pathRelative = 2131231125;
    public static final int percent = 2131231127;
    public static final int pin = 2131231128;
    public static final int position = 2131231129;
    public static final int postLayout = 2131231130;
    public static final int poster = 2131231131;
    public static final int progress = 2131231136;
    /**
     * progress is a prefix of every progress_ name, so it holds 2131231136, below all of them.
     * 2131231132 to 2131231135 before it are unused here.
     */
    public static final int progress_bar_element_item_progress = 2131231137;
    public static final int progress_circular = 2131231138;
    public static final int progress_horizontal = 2131231139;
    public static final int progress_web_loading = 2131231140;
    public static final int radio = 2131231141;
    public static final int rect = 2131231144;
    public static final int rectangles = 2131231145;
    public static final int reload_tv = 2131231146;
    public static final int restart = 2131231147;
    public static final int reverse = 2131231148;
    public static final int reverseSawtooth = 2131231149;
    public static final int right = 2131231150;
    public static final int right_icon = 2131231151;
    public static final int right_side = 2131231152;
    /**
     * The rl_element_ run covers 2131231153 to 2131231166 without a break, and rl_web_tool_bar
     * then skips to 2131231167.
     */
    public static final int rl_element_dialog_content = 2131231153;
    public static final int rl_element_item_large = 2131231154;
    public static final int rl_element_item_large_button_right = 2131231155;
    public static final int rl_element_item_large_right = 2131231156;
    public static final int rl_element_item_root_progress = 2131231157;
    public static final int rl_element_item_small = 2131231158;
    public static final int rl_element_item_small_right = 2131231159;
    public static final int rl_element_navigation_item_background = 2131231160;
    public static final int rl_element_notice_button = 2131231161;
    public static final int rl_element_notice_content = 2131231162;
    public static final int rl_element_switch = 2131231163;
    public static final int rl_element_tag_background = 2131231164;
    public static final int rl_web_tool_bar = 2131231167;
    public static final int root = 2131231169;
    public static final int root_view = 2131231170;
    public static final int roundRect = 2131231171;
    public static final int round_border = 2131231172;
    public static final int rounded = 2131231173;
    public static final int save_non_transition_alpha = 2131231175;
    public static final int save_overlay_view = 2131231176;
    public static final int sawtooth = 2131231177;
    public static final int scale = 2131231178;
    public static final int screen = 2131231179;
    public static final int scrollIndicatorDown = 2131231181;
    public static final int scrollIndicatorUp = 2131231182;
    public static final int scrollView = 2131231183;
    public static final int scrollable = 2131231184;
    public static final int search_badge = 2131231185;
    public static final int search_bar = 2131231186;
    public static final int search_button = 2131231187;
    public static final int search_close_btn = 2131231188;
    public static final int search_edit_frame = 2131231189;
    public static final int search_go_btn = 2131231190;
    public static final int search_mag_icon = 2131231191;
    public static final int search_plate = 2131231192;
    public static final int search_src_text = 2131231193;
    public static final int search_voice_btn = 2131231194;
    public static final int select_dialog_listview = 2131231196;
    public static final int selected = 2131231197;
    public static final int setting_icon = 2131231198;
    public static final int shader_surfaceview = 2131231199;
    public static final int shadow_container_id = 2131231200;
    public static final int shortcut = 2131231201;
    public static final int sin = 2131231205;
    public static final int slide = 2131231207;
    public static final int small = 2131231208;
    public static final int smallLabel = 2131231209;
    public static final int snackbar_action = 2131231210;
    public static final int snackbar_text = 2131231211;
    public static final int software = 2131231214;
    public static final int spacer = 2131231215;
    public static final int spline = 2131231216;
    public static final int split_action_bar = 2131231217;
    public static final int spread = 2131231218;
    public static final int spread_inside = 2131231219;
    public static final int square = 2131231220;
    public static final int src_atop = 2131231221;
    public static final int src_in = 2131231222;
    public static final int src_over = 2131231223;
    public static final int standard = 2131231224;
    public static final int start = 2131231225;
    public static final int startHorizontal = 2131231226;
    public static final int startVertical = 2131231227;
    public static final int staticLayout = 2131231228;
    public static final int staticPostLayout = 2131231229;
    public static final int stop = 2131231230;
    public static final int stretch = 2131231231;
    public static final int submenuarrow = 2131231232;
    public static final int submit_area = 2131231233;
    public static final int switch_btn = 2131231235;
    public static final int tab = 2131231236;
    public static final int tabMode = 2131231237;
    /**
     * The tag_accessibility_ entries hold 2131231238 to 2131231241. 2131231242 and 2131231243 are
     * skipped before tag_screen_reader_focusable.
     */
    public static final int tag_accessibility_actions = 2131231238;
    public static final int tag_accessibility_clickable_spans = 2131231239;
    public static final int tag_accessibility_heading = 2131231240;
    public static final int tag_accessibility_pane_title = 2131231241;
    public static final int tag_screen_reader_focusable = 2131231244;
    public static final int tag_transition_group = 2131231245;
    public static final int tag_unhandled_key_event_manager = 2131231246;
    public static final int tag_unhandled_key_listeners = 2131231247;
    public static final int test_checkbox_android_button_tint = 2131231253;
    public static final int test_checkbox_app_button_tint = 2131231254;
    /**
     * text (2131231255) sorts before text2 (2131231256) and textSpacerNoButtons (2131231258)
     * because a shorter prefix comes first. 'S' (83) sorts before '_' (95), so textSpacer precedes
     * text_input.
     */
    public static final int text = 2131231255;
    public static final int text2 = 2131231256;
    public static final int textSpacerNoButtons = 2131231258;
    public static final int textSpacerNoTitle = 2131231259;
    public static final int text_input_end_icon = 2131231261;
    public static final int text_input_start_icon = 2131231262;
    public static final int textinput_counter = 2131231263;
    public static final int textinput_error = 2131231264;
    public static final int textinput_helper_text = 2131231265;
    public static final int time = 2131231267;
    public static final int title = 2131231268;
    public static final int titleDividerNoCustom = 2131231269;
    public static final int title_template = 2131231271;
    public static final int top = 2131231273;
    public static final int topPanel = 2131231274;
    public static final int touch_outside = 2131231275;
    public static final int transition_current_scene = 2131231278;
    public static final int transition_layout_save = 2131231279;
    public static final int transition_position = 2131231280;
    public static final int transition_scene_layoutid_cache = 2131231281;
    public static final int transition_transform = 2131231282;
    public static final int triangle = 2131231283;
    /**
     * tv_devicename ends at 2131231285 and 2131231286 is skipped. The tv_element_ names then run
     * from 2131231287 to 2131231306, before tv_message jumps to 2131231313.
     */
    public static final int tv_content = 2131231284;
    public static final int tv_devicename = 2131231285;
    public static final int tv_element_dialog_base_title = 2131231287;
    public static final int tv_element_dialog_content = 2131231288;
    public static final int tv_element_item_large_button_right_info = 2131231289;
    public static final int tv_element_item_large_desc_info = 2131231290;
    public static final int tv_element_item_large_right_info = 2131231291;
    public static final int tv_element_item_large_title = 2131231292;
    public static final int tv_element_item_progress_left_text = 2131231293;
    public static final int tv_element_item_progress_right_text = 2131231294;
    public static final int tv_element_item_small_desc_info = 2131231295;
    public static final int tv_element_item_small_right_info = 2131231296;
    public static final int tv_element_item_small_title = 2131231297;
    public static final int tv_element_navigation_item_text = 2131231298;
    public static final int tv_element_notice_desc = 2131231299;
    public static final int tv_element_notice_title = 2131231300;
    public static final int tv_element_switch_text = 2131231301;
    public static final int tv_element_tag_text = 2131231302;
    public static final int tv_element_tcl_remote_tips_left = 2131231303;
    public static final int tv_element_tcl_remote_tips_right = 2131231304;
    public static final int tv_element_tips_red = 2131231305;
    public static final int tv_element_toast_content = 2131231306;
    public static final int tv_message = 2131231313;
    public static final int tv_title = 2131231320;
    public static final int tv_web_title = 2131231324;
    /**
     * The txt_ names run unbroken from 2131231325 to 2131231336. The _single variants take the
     * value right after their base names because each base name is a prefix of its variant.
     */
    public static final int txt_add_device = 2131231325;
    public static final int txt_add_device_guide = 2131231326;
    public static final int txt_content = 2131231327;
    public static final int txt_device_location = 2131231328;
    public static final int txt_device_name = 2131231329;
    public static final int txt_device_state_value = 2131231330;
    public static final int txt_device_switch = 2131231331;
    public static final int txt_msg_content = 2131231332;
    public static final int txt_msg_content_single = 2131231333;
    public static final int txt_msg_time = 2131231334;
    public static final int txt_msg_title = 2131231335;
    public static final int txt_msg_title_single = 2131231336;
    public static final int type_spinner = 2131231337;
    public static final int unchecked = 2131231338;
    public static final int uniform = 2131231339;
    public static final int unlabeled = 2131231340;
    public static final int up = 2131231341;
    /**
     * Six numbers, 2131231342 to 2131231347, are unused between up and this.
     */
    public static final int view_add_device = 2131231348;
    public static final int view_dev_loading = 2131231349;
    public static final int view_element_item_large_left_icon = 2131231350;
    public static final int view_element_item_large_right_icon = 2131231351;
    public static final int view_element_item_progress_left_icon = 2131231352;
    public static final int view_element_item_small_left_icon = 2131231353;
    public static final int view_element_item_small_right_icon = 2131231354;
    public static final int view_element_switch_left = 2131231355;
    public static final int view_element_switch_right = 2131231356;
    public static final int view_empty_device = 2131231357;
    public static final int view_offset_helper = 2131231358;
    public static final int view_remote_item = 2131231359;
    public static final int view_tree_lifecycle_owner = 2131231362;
    public static final int visible = 2131231363;
    public static final int visible_removing_fragment_view_tag = 2131231364;
    public static final int webview_parent = 2131231365;
    public static final int wrap = 2131231367;
    /**
     * The highest value in the class, and BLACK_40 at 2131230721 is the lowest. Every value here,
     * including the four set in the static block, lies in 2131230721..2131231368 and is positive.
     */
    public static final int wrap_content = 2131231368;

    /**
     * Declared final without an initializer, so it is a blank final that the static block below
     * must assign exactly once; a missing or second assignment fails to compile. Not being a
     * constant variable, it cannot be a case label. case title compiles, but case
     * element_indicator_select_view does not and needs an if/else chain instead.
     */
    public static final int element_indicator_select_view;

    /**
     * Same blank-final form as the field above. Readers fetch its value at run time, so, unlike
     * the fields at the top, a changed value here reaches callers without recompiling them.
     */
    public static final int iv_item_banner;
    public static final int iv_item_banner_shadow;
    /**
     * Its number still falls inside the sorted sequence. 2131231054 lies between
     * ll_element_dialog_btn_view_group at 2131231053 and ll_element_item_large_left_text at
     * 2131231055, matching where its name sorts even though it is declared apart from them.
     */
    public static final int ll_element_indicator_views;

    static {
        // Runs once, when the class is initialized, which the first read of any of these four
        // fields triggers. Reading a constant field such as title does not trigger it on its own.
        // 2131230922 fills the slot between edit_query (2131230921) and element_item_small_switch
        // (2131230923).
        element_indicator_select_view = 2131230922;

        // These two take the consecutive values 2131231013 and 2131231014, after iv_ic at
        // 2131231011. The shorter name iv_item_banner is a prefix of iv_item_banner_shadow and
        // gets the lower number.
        iv_item_banner = 2131231013;
        iv_item_banner_shadow = 2131231014;
        // Assigned last in the block, but order within the block does not matter here, since none
        // of the four assignments reads another field.
        ll_element_indicator_views = 2131231054;
    }
}
