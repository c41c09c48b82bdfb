/*
 * Names int values in ascending declaration order, grouped into contiguous runs separated by gaps,
 * with no two fields sharing a value and no methods or instance state. Most fields are
 * compile-time constants that the compiler inlines into the classes using them, so changing one
 * means recompiling those classes. Eight are blank finals filled by the static block and read from
 * this class at run time.
 */
package app.res;

/**
 * Final, so it cannot be extended; it declares no instance fields, so an object made through the
 * implicit constructor offers nothing beyond the static fields.
 */
public final class DrawableResources {
  /**
   * Starts the longest run: 86 fields through abc_vector_test, each one higher than the last, from
   * 2131230868 to 2131230953 (2131230953 - 2131230868 + 1 = 86).
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230868;
  
  public static final int abc_action_bar_item_background_material = 2131230869;
  
  public static final int abc_btn_borderless_material = 2131230870;
  
  public static final int abc_btn_check_material = 2131230871;
  
  public static final int abc_btn_check_material_anim = 2131230872;
  
  /**
   * The _000 and _015 pair take consecutive values, 2131230873 and 2131230874, although their
   * suffixes differ by fifteen.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230873;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230874;
  
  public static final int abc_btn_colored_material = 2131230875;
  
  public static final int abc_btn_default_mtrl_shape = 2131230876;
  
  public static final int abc_btn_radio_material = 2131230877;
  
  public static final int abc_btn_radio_material_anim = 2131230878;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230879;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230880;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230881;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230882;
  
  public static final int abc_cab_background_internal_bg = 2131230883;
  
  public static final int abc_cab_background_top_material = 2131230884;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230885;
  
  public static final int abc_control_background_material = 2131230886;
  
  public static final int abc_dialog_material_background = 2131230887;
  
  public static final int abc_edit_text_material = 2131230888;
  
  public static final int abc_ic_ab_back_material = 2131230889;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230890;
  
  public static final int abc_ic_clear_material = 2131230891;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230892;
  
  public static final int abc_ic_go_search_api_material = 2131230893;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230894;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230895;
  
  public static final int abc_ic_menu_overflow_material = 2131230896;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230897;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230898;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230899;
  
  public static final int abc_ic_search_api_material = 2131230900;
  
  /**
   * The star values rise by size and then by half-star variant: 16dp, 36dp and 48dp get 2131230901
   * to 2131230903, and their half versions 2131230904 to 2131230906.
   */
  public static final int abc_ic_star_black_16dp = 2131230901;
  
  public static final int abc_ic_star_black_36dp = 2131230902;
  
  public static final int abc_ic_star_black_48dp = 2131230903;
  
  public static final int abc_ic_star_half_black_16dp = 2131230904;
  
  public static final int abc_ic_star_half_black_36dp = 2131230905;
  
  public static final int abc_ic_star_half_black_48dp = 2131230906;
  
  public static final int abc_ic_voice_search_api_material = 2131230907;
  
  public static final int abc_item_background_holo_dark = 2131230908;
  
  public static final int abc_item_background_holo_light = 2131230909;
  
  public static final int abc_list_divider_material = 2131230910;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230911;
  
  public static final int abc_list_focused_holo = 2131230912;
  
  public static final int abc_list_longpressed_holo = 2131230913;
  
  public static final int abc_list_pressed_holo_dark = 2131230914;
  
  public static final int abc_list_pressed_holo_light = 2131230915;
  
  /**
   * The transition selectors take 2131230916 for dark and 2131230917 for light, the same
   * dark-before-light order every dark/light pair in the holo entries follows.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230916;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230917;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230918;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230919;
  
  public static final int abc_list_selector_holo_dark = 2131230920;
  
  public static final int abc_list_selector_holo_light = 2131230921;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230922;
  
  public static final int abc_popup_background_mtrl_mult = 2131230923;
  
  public static final int abc_ratingbar_indicator_material = 2131230924;
  
  public static final int abc_ratingbar_material = 2131230925;
  
  public static final int abc_ratingbar_small_material = 2131230926;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230927;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230928;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230929;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230930;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230931;
  
  public static final int abc_seekbar_thumb_material = 2131230932;
  
  public static final int abc_seekbar_tick_mark_material = 2131230933;
  
  public static final int abc_seekbar_track_material = 2131230934;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230935;
  
  public static final int abc_spinner_textfield_background_material = 2131230936;
  
  public static final int abc_switch_thumb_material = 2131230937;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230938;
  
  public static final int abc_tab_indicator_material = 2131230939;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230940;
  
  public static final int abc_text_cursor_material = 2131230941;
  
  /**
   * The six select-handle entries alternate dark then light for left, middle and right, taking
   * 2131230942 through 2131230947.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230942;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230943;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230944;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230945;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230946;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230947;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230948;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230949;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230950;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230951;
  
  public static final int abc_textfield_search_material = 2131230952;
  
  /**
   * Ends the first run; the next value, for avd_hide_password, jumps by 42 to 2131230995.
   */
  public static final int abc_vector_test = 2131230953;
  
  public static final int avd_hide_password = 2131230995;
  
  public static final int avd_show_password = 2131230996;
  
  /**
   * Eight btn_ fields run from 2131231029 to 2131231036, each state followed by the animation that
   * leaves it.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231029;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231030;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231031;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231032;
  
  public static final int btn_radio_off_mtrl = 2131231033;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231034;
  
  public static final int btn_radio_on_mtrl = 2131231035;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231036;
  
  /**
   * Blank final assigned 2131231123 in the static block; because it is not a constant expression
   * it cannot appear as a switch case label, and reading it triggers initialization of this class.
   */
  public static final int design_bottom_navigation_item_background;
  
  public static final int design_fab_background = 2131231124;
  
  public static final int design_ic_visibility = 2131231125;
  
  public static final int design_ic_visibility_off = 2131231126;
  
  /**
   * Also set in the static block, to 2131231127, which places it between design_ic_visibility_off
   * and design_snackbar_background in the 2131231123 to 2131231128 run.
   */
  public static final int design_password_eye;
  
  public static final int design_snackbar_background = 2131231128;
  
  /**
   * Four-value run from 2131231391 to 2131231394, with no gap between the checked-circle and chip
   * entries.
   */
  public static final int ic_mtrl_checked_circle = 2131231391;
  
  public static final int ic_mtrl_chip_checked_black = 2131231392;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231393;
  
  public static final int ic_mtrl_chip_close_circle = 2131231394;
  
  /**
   * The material_ run covers 2131231671 to 2131231677; the calendar and edit entries come from the
   * static block, interleaved with inline values 2131231672 and 2131231674 onward.
   */
  public static final int material_ic_calendar_black_24dp;
  
  public static final int material_ic_clear_black_24dp = 2131231672;
  
  public static final int material_ic_edit_black_24dp;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231674;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231675;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231676;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231677;
  
  /**
   * The mtrl_ run is 2131231701 through 2131231709 with no holes, three of its values (2131231702,
   * 2131231703, 2131231705) assigned in the static block.
   */
  public static final int mtrl_dialog_background = 2131231701;
  
  public static final int mtrl_dropdown_arrow;
  
  public static final int mtrl_ic_arrow_drop_down;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231704;
  
  public static final int mtrl_ic_cancel;
  
  public static final int mtrl_ic_error = 2131231706;
  
  public static final int mtrl_popupmenu_background = 2131231707;
  
  public static final int mtrl_popupmenu_background_dark = 2131231708;
  
  public static final int mtrl_tabs_default_indicator = 2131231709;
  
  /**
   * Isolated value 2131231716, set in the static block; it is 7 above mtrl_tabs_default_indicator
   * and 7 below notification_action_background.
   */
  public static final int navigation_empty_icon;
  
  /**
   * Twelve notification entries run from 2131231723 to 2131231734, ending with
   * notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 2131231723;
  
  public static final int notification_bg = 2131231724;
  
  public static final int notification_bg_low = 2131231725;
  
  public static final int notification_bg_low_normal = 2131231726;
  
  public static final int notification_bg_low_pressed = 2131231727;
  
  public static final int notification_bg_normal = 2131231728;
  
  public static final int notification_bg_normal_pressed = 2131231729;
  
  public static final int notification_icon_background = 2131231730;
  
  public static final int notification_template_icon_bg = 2131231731;
  
  public static final int notification_template_icon_low_bg = 2131231732;
  
  public static final int notification_tile_bg = 2131231733;
  
  public static final int notify_panel_notification_icon_bg = 2131231734;
  
  /**
   * Stands alone at 2131231882; the two tooltip frames follow as the pair 2131231896 and
   * 2131231897.
   */
  public static final int test_custom_background = 2131231882;
  
  public static final int tooltip_frame_dark = 2131231896;
  
  public static final int tooltip_frame_light = 2131231897;
  
  static {
    design_bottom_navigation_item_background = 2131231123;
    design_password_eye = 2131231127;
    material_ic_calendar_black_24dp = 2131231671;
    material_ic_edit_black_24dp = 2131231673;
    mtrl_dropdown_arrow = 2131231702;
    mtrl_ic_arrow_drop_down = 2131231703;
    mtrl_ic_cancel = 2131231705;
    navigation_empty_icon = 2131231716;
  }
}
