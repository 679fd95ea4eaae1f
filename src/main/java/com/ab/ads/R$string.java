/*
 * Maps string resource names to fixed int IDs, so other code can refer to each entry by field name
 * rather than by number. The class holds only static final fields and a private constructor, so it
 * keeps no state beyond these values. Java copies static final int fields set from literals into
 * the classes that read them, so a changed value here takes effect elsewhere only after those
 * classes are recompiled.
 */
package com.ab.ads;

/**
 * All values in this class are distinct and rise in declaration order, so each ID matches exactly
 * one field name.
 */
public final class R$string {
  /**
   * Starts a contiguous run: ab_save_img is 2131755009, and each following field up to
   * abc_toolbar_collapse_description adds one, ending at 2131755036, which makes 28 entries.
   */
  public static final int ab_save_img = 2131755009;

  public static final int abc_action_bar_home_description = 2131755010;

  public static final int abc_action_bar_up_description = 2131755011;

  public static final int abc_action_menu_overflow_description = 2131755012;

  public static final int abc_action_mode_done = 2131755013;

  public static final int abc_activity_chooser_view_see_all = 2131755014;

  public static final int abc_activitychooserview_choose_application = 2131755015;

  public static final int abc_capital_off = 2131755016;

  public static final int abc_capital_on = 2131755017;

  public static final int abc_menu_alt_shortcut_label = 2131755018;

  public static final int abc_menu_ctrl_shortcut_label = 2131755019;

  public static final int abc_menu_delete_shortcut_label = 2131755020;

  public static final int abc_menu_enter_shortcut_label = 2131755021;

  public static final int abc_menu_function_shortcut_label = 2131755022;

  public static final int abc_menu_meta_shortcut_label = 2131755023;

  public static final int abc_menu_shift_shortcut_label = 2131755024;

  public static final int abc_menu_space_shortcut_label = 2131755025;

  public static final int abc_menu_sym_shortcut_label = 2131755026;

  public static final int abc_prepend_shortcut_label = 2131755027;

  public static final int abc_search_hint = 2131755028;

  public static final int abc_searchview_description_clear = 2131755029;

  public static final int abc_searchview_description_query = 2131755030;

  public static final int abc_searchview_description_search = 2131755031;

  public static final int abc_searchview_description_submit = 2131755032;

  public static final int abc_searchview_description_voice = 2131755033;

  public static final int abc_shareactionprovider_share_with = 2131755034;

  public static final int abc_shareactionprovider_share_with_application = 2131755035;

  public static final int abc_toolbar_collapse_description = 2131755036;

  /**
   * The numbering jumps here: from 2131755036 to 2131755061 is a gap of 25, so no field in this
   * class holds an ID in between, and an ID cannot be computed by adding an offset across runs.
   */
  public static final int app_name = 2131755061;

  /**
   * Another gap: 2131755526 minus 2131755061 is 465.
   */
  public static final int search_menu_title = 2131755526;

  /**
   * A gap of 36 after search_menu_title; this entry stands alone between two gaps.
   */
  public static final int status_bar_notification_info_overflow = 2131755562;

  /**
   * Begins the last contiguous run of 49 tt_appdownloader fields, from 2131755595 through
   * 2131755643 (2131755643 minus 2131755595 is 48, plus one), each one above the field before it.
   */
  public static final int tt_appdownloader_button_cancel_download = 2131755595;

  public static final int tt_appdownloader_button_queue_for_wifi = 2131755596;

  public static final int tt_appdownloader_button_start_now = 2131755597;

  public static final int tt_appdownloader_download_percent = 2131755598;

  public static final int tt_appdownloader_download_remaining = 2131755599;

  public static final int tt_appdownloader_download_unknown_title = 2131755600;

  /**
   * The three duration fields sit on the consecutive IDs 2131755601 to 2131755603, in the order
   * hours, minutes, seconds.
   */
  public static final int tt_appdownloader_duration_hours = 2131755601;

  public static final int tt_appdownloader_duration_minutes = 2131755602;

  public static final int tt_appdownloader_duration_seconds = 2131755603;

  public static final int tt_appdownloader_jump_unknown_source = 2131755604;

  public static final int tt_appdownloader_label_cancel = 2131755605;

  public static final int tt_appdownloader_label_cancel_directly = 2131755606;

  public static final int tt_appdownloader_label_ok = 2131755607;

  public static final int tt_appdownloader_label_reserve_wifi = 2131755608;

  /**
   * The notification fields take 29 consecutive IDs, from 2131755609 through 2131755637.
   */
  public static final int tt_appdownloader_notification_download = 2131755609;

  public static final int tt_appdownloader_notification_download_complete_open = 2131755610;

  public static final int tt_appdownloader_notification_download_complete_with_install = 2131755611;

  public static final int tt_appdownloader_notification_download_complete_without_install = 2131755612;

  public static final int tt_appdownloader_notification_download_continue = 2131755613;

  public static final int tt_appdownloader_notification_download_delete = 2131755614;

  public static final int tt_appdownloader_notification_download_failed = 2131755615;

  public static final int tt_appdownloader_notification_download_install = 2131755616;

  public static final int tt_appdownloader_notification_download_open = 2131755617;

  public static final int tt_appdownloader_notification_download_pause = 2131755618;

  public static final int tt_appdownloader_notification_download_restart = 2131755619;

  public static final int tt_appdownloader_notification_download_resume = 2131755620;

  public static final int tt_appdownloader_notification_download_space_failed = 2131755621;

  public static final int tt_appdownloader_notification_download_waiting_net = 2131755622;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 2131755623;

  public static final int tt_appdownloader_notification_downloading = 2131755624;

  public static final int tt_appdownloader_notification_install_finished_open = 2131755625;

  public static final int tt_appdownloader_notification_insufficient_space_error = 2131755626;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 2131755627;

  public static final int tt_appdownloader_notification_no_internet_error = 2131755628;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131755629;

  public static final int tt_appdownloader_notification_paused_in_background = 2131755630;

  public static final int tt_appdownloader_notification_pausing = 2131755631;

  public static final int tt_appdownloader_notification_prepare = 2131755632;

  public static final int tt_appdownloader_notification_request_btn_no = 2131755633;

  public static final int tt_appdownloader_notification_request_btn_yes = 2131755634;

  public static final int tt_appdownloader_notification_request_message = 2131755635;

  public static final int tt_appdownloader_notification_request_title = 2131755636;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131755637;

  public static final int tt_appdownloader_resume_in_wifi = 2131755638;

  public static final int tt_appdownloader_tip = 2131755639;

  public static final int tt_appdownloader_wifi_recommended_body = 2131755640;

  public static final int tt_appdownloader_wifi_recommended_title = 2131755641;

  public static final int tt_appdownloader_wifi_required_body = 2131755642;

  public static final int tt_appdownloader_wifi_required_title = 2131755643;

  /**
   * Private and empty, so the class cannot be created from outside and serves only to hold the
   * constants above.
   */
  private R$string() {
  }
}
