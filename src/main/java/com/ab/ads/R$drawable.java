/*
 * Maps drawable names to int resource identifiers held as compile-time constants, so other code
 * can name an image or shape by a field instead of a raw number. The class holds no behaviour or
 * state and cannot be instantiated. Each field is a static final int with a constant initializer,
 * so the Java compiler copies the number into every class that reads it. A changed value therefore
 * reaches only callers that are recompiled, and a class compiled against an older copy keeps the
 * old number.
 */
package com.ab.ads;

/**
 * Declared final with a private constructor, so the fields are reached only statically, as
 * R$drawable.name, and no subclass can add to them. Every field is a plain int, which is what
 * Android calls that take a drawable resource id accept, such as Resources.getDrawable or
 * ImageView.setImageResource. The type system does not tell these ints apart from any other int,
 * so passing an id from a different kind of resource, or a field from a different class, still
 * compiles.
 */
public final class R$drawable
{
  /**
   * The abc_ constants rise from 2131165234 here to 2131165312 at abc_vector_test in declaration
   * order, but not in steps of one. No field holds 2131165238, which falls between
   * abc_btn_check_material and the next entry. Code must therefore look an entry up by its field
   * name; it cannot step through the block by adding one to a previous value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165234;
  public static final int abc_action_bar_item_background_material = 2131165235;
  public static final int abc_btn_borderless_material = 2131165236;
  public static final int abc_btn_check_material = 2131165237;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165239;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165240;
  public static final int abc_btn_colored_material = 2131165241;
  public static final int abc_btn_default_mtrl_shape = 2131165242;
  public static final int abc_btn_radio_material = 2131165243;
  /**
   * The same kind of gap recurs here: no field holds 2131165244, between abc_btn_radio_material at
   * 2131165243 and this value, 2131165245.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165245;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165246;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165247;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165248;
  public static final int abc_cab_background_internal_bg = 2131165249;
  public static final int abc_cab_background_top_material = 2131165250;
  public static final int abc_cab_background_top_mtrl_alpha = 2131165251;
  public static final int abc_control_background_material = 2131165252;
  public static final int abc_dialog_material_background = 2131165253;
  public static final int abc_edit_text_material = 2131165254;
  public static final int abc_ic_ab_back_material = 2131165255;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165256;
  public static final int abc_ic_clear_material = 2131165257;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165258;
  public static final int abc_ic_go_search_api_material = 2131165259;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165260;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165261;
  public static final int abc_ic_menu_overflow_material = 2131165262;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165263;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165264;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165265;
  public static final int abc_ic_search_api_material = 2131165266;
  public static final int abc_ic_voice_search_api_material = 2131165267;
  public static final int abc_item_background_holo_dark = 2131165268;
  public static final int abc_item_background_holo_light = 2131165269;
  public static final int abc_list_divider_material = 2131165270;
  public static final int abc_list_divider_mtrl_alpha = 2131165271;
  public static final int abc_list_focused_holo = 2131165272;
  public static final int abc_list_longpressed_holo = 2131165273;
  public static final int abc_list_pressed_holo_dark = 2131165274;
  public static final int abc_list_pressed_holo_light = 2131165275;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165276;
  public static final int abc_list_selector_background_transition_holo_light = 2131165277;
  public static final int abc_list_selector_disabled_holo_dark = 2131165278;
  public static final int abc_list_selector_disabled_holo_light = 2131165279;
  public static final int abc_list_selector_holo_dark = 2131165280;
  public static final int abc_list_selector_holo_light = 2131165281;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165282;
  public static final int abc_popup_background_mtrl_mult = 2131165283;
  public static final int abc_ratingbar_indicator_material = 2131165284;
  public static final int abc_ratingbar_material = 2131165285;
  public static final int abc_ratingbar_small_material = 2131165286;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165287;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165288;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165289;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165290;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165291;
  public static final int abc_seekbar_thumb_material = 2131165292;
  public static final int abc_seekbar_tick_mark_material = 2131165293;
  public static final int abc_seekbar_track_material = 2131165294;
  public static final int abc_spinner_mtrl_am_alpha = 2131165295;
  public static final int abc_spinner_textfield_background_material = 2131165296;
  /**
   * No field holds 2131165297 or 2131165298, so this value is three above
   * abc_spinner_textfield_background_material (2131165296) rather than one.
   */
  public static final int abc_switch_thumb_material = 2131165299;
  public static final int abc_switch_track_mtrl_alpha = 2131165300;
  public static final int abc_tab_indicator_material = 2131165301;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165302;
  public static final int abc_text_cursor_material = 2131165303;
  /**
   * The values jump from 2131165303 at abc_text_cursor_material to 2131165307 here, leaving three
   * numbers that no field in this class holds.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165307;
  public static final int abc_textfield_default_mtrl_alpha = 2131165308;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165309;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165310;
  public static final int abc_textfield_search_material = 2131165311;
  public static final int abc_vector_test = 2131165312;
  /**
   * The ab_ constants hold smaller values, 2131165191 to 2131165233, than the abc_ block declared
   * above them. Declaration order therefore does not match numeric order. Comparing or sorting
   * these ids says nothing about where a field sits in the class. The ab_ run ends at 2131165233,
   * exactly one below abc_ab_share_pack_mtrl_alpha at 2131165234.
   */
  public static final int ab_alert_btn = 2131165191;
  public static final int ab_alert_btn_left = 2131165192;
  public static final int ab_alert_btn_left_sel = 2131165193;
  public static final int ab_alert_btn_right = 2131165194;
  public static final int ab_alert_btn_right_sel = 2131165195;
  public static final int ab_alert_btn_sel = 2131165196;
  public static final int ab_alert_dialog_left_selector = 2131165197;
  public static final int ab_alert_dialog_right_selector = 2131165198;
  public static final int ab_alert_dialog_selector = 2131165199;
  public static final int ab_alpha_bg = 2131165200;
  public static final int ab_count_down_bg = 2131165201;
  public static final int ab_dialog_bg = 2131165202;
  public static final int ab_dialog_bg_white = 2131165203;
  public static final int ab_dialog_btn_bg = 2131165204;
  public static final int ab_dialog_btn_e6f_bg = 2131165205;
  public static final int ab_ic_ad_tag_abx = 2131165206;
  public static final int ab_ic_dislike = 2131165207;
  public static final int ab_img_voice_close = 2131165208;
  public static final int ab_img_voice_on = 2131165209;
  public static final int ab_jump_over_shape = 2131165210;
  public static final int ab_radius_bg_12 = 2131165211;
  public static final int ab_shape_ad_mark_bg = 2131165212;
  public static final int ab_shape_bg_25 = 2131165213;
  public static final int ab_share = 2131165214;
  public static final int ab_table_btn_bg = 2131165215;
  /**
   * The eight ab_video_buffer constants are consecutive, 2131165216 through 2131165223. For
   * example, ab_video_buffer0 + 5 equals ab_video_buffer5 today. Any code relying on that
   * arithmetic depends on this exact ordering, which a regenerated class need not keep, so
   * indexing by name is the dependable form.
   */
  public static final int ab_video_buffer0 = 2131165216;
  public static final int ab_video_buffer1 = 2131165217;
  public static final int ab_video_buffer2 = 2131165218;
  public static final int ab_video_buffer3 = 2131165219;
  public static final int ab_video_buffer4 = 2131165220;
  public static final int ab_video_buffer5 = 2131165221;
  public static final int ab_video_buffer6 = 2131165222;
  public static final int ab_video_buffer7 = 2131165223;
  public static final int ab_video_buffering_ani = 2131165224;
  public static final int ab_video_circle = 2131165225;
  public static final int ab_video_play = 2131165226;
  public static final int ab_video_seekbar = 2131165227;
  /**
   * Each ab_web_ name without the _click suffix sits one below its _click counterpart: back is
   * 2131165228 and back_click is 2131165229, forward is 2131165232 and forward_click is
   * 2131165233.
   */
  public static final int ab_web_back = 2131165228;
  public static final int ab_web_back_click = 2131165229;
  public static final int ab_web_btn = 2131165230;
  public static final int ab_web_close = 2131165231;
  public static final int ab_web_forward = 2131165232;
  public static final int ab_web_forward_click = 2131165233;
  /**
   * The gdt_ constants form one unbroken run of 28 values, 2131165347 through 2131165374, one per
   * field in declaration order.
   */
  public static final int gdt_ic_back = 2131165347;
  public static final int gdt_ic_browse = 2131165348;
  public static final int gdt_ic_download = 2131165349;
  public static final int gdt_ic_enter_fullscreen = 2131165350;
  public static final int gdt_ic_exit_fullscreen = 2131165351;
  public static final int gdt_ic_express_back_to_port = 2131165352;
  public static final int gdt_ic_express_close = 2131165353;
  public static final int gdt_ic_express_enter_fullscreen = 2131165354;
  public static final int gdt_ic_express_pause = 2131165355;
  public static final int gdt_ic_express_play = 2131165356;
  public static final int gdt_ic_express_volume_off = 2131165357;
  public static final int gdt_ic_express_volume_on = 2131165358;
  public static final int gdt_ic_gesture_arrow_down = 2131165359;
  public static final int gdt_ic_gesture_arrow_right = 2131165360;
  public static final int gdt_ic_gesture_hand = 2131165361;
  public static final int gdt_ic_native_back = 2131165362;
  public static final int gdt_ic_native_download = 2131165363;
  public static final int gdt_ic_native_volume_off = 2131165364;
  public static final int gdt_ic_native_volume_on = 2131165365;
  public static final int gdt_ic_pause = 2131165366;
  public static final int gdt_ic_play = 2131165367;
  public static final int gdt_ic_progress_thumb_normal = 2131165368;
  public static final int gdt_ic_replay = 2131165369;
  public static final int gdt_ic_seekbar_background = 2131165370;
  public static final int gdt_ic_seekbar_progress = 2131165371;
  public static final int gdt_ic_video_detail_close = 2131165372;
  public static final int gdt_ic_volume_off = 2131165373;
  public static final int gdt_ic_volume_on = 2131165374;
  /**
   * ic_click (2131165384) and img_ad_close (2131165457) each stand apart. No other field in this
   * class holds a value next to either of them.
   */
  public static final int ic_click = 2131165384;
  public static final int img_ad_close = 2131165457;
  /**
   * These twelve constants run consecutively from 2131165579 to 2131165590.
   * notify_panel_notification_icon_bg continues the run despite its different prefix, so the
   * prefix alone does not mark where a numeric run ends.
   */
  public static final int notification_action_background = 2131165579;
  public static final int notification_bg = 2131165580;
  public static final int notification_bg_low = 2131165581;
  public static final int notification_bg_low_normal = 2131165582;
  public static final int notification_bg_low_pressed = 2131165583;
  public static final int notification_bg_normal = 2131165584;
  public static final int notification_bg_normal_pressed = 2131165585;
  public static final int notification_icon_background = 2131165586;
  public static final int notification_template_icon_bg = 2131165587;
  public static final int notification_template_icon_low_bg = 2131165588;
  public static final int notification_tile_bg = 2131165589;
  public static final int notify_panel_notification_icon_bg = 2131165590;
  /**
   * From tooltip_frame_dark at 2131165715 to ttdownloader_icon_yes at 2131165734, twenty
   * consecutive values cross three name prefixes (tooltip_, tt_appdownloader_, ttdownloader_). As
   * with the other runs, the numbers carry no grouping of their own, and code should select an
   * entry only through its field name.
   */
  public static final int tooltip_frame_dark = 2131165715;
  public static final int tooltip_frame_light = 2131165716;
  public static final int tt_appdownloader_action_bg = 2131165717;
  public static final int tt_appdownloader_action_new_bg = 2131165718;
  public static final int tt_appdownloader_ad_detail_download_progress = 2131165719;
  public static final int tt_appdownloader_detail_download_success_bg = 2131165720;
  public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165721;
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165722;
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165723;
  public static final int ttdownloader_bg_appinfo_btn = 2131165724;
  public static final int ttdownloader_bg_appinfo_dialog = 2131165725;
  public static final int ttdownloader_bg_button_blue_corner = 2131165726;
  public static final int ttdownloader_bg_kllk_btn1 = 2131165727;
  public static final int ttdownloader_bg_kllk_btn2 = 2131165728;
  public static final int ttdownloader_bg_transparent = 2131165729;
  public static final int ttdownloader_bg_white_corner = 2131165730;
  public static final int ttdownloader_dash_line = 2131165731;
  public static final int ttdownloader_icon_back_arrow = 2131165732;
  public static final int ttdownloader_icon_download = 2131165733;
  public static final int ttdownloader_icon_yes = 2131165734;

  /**
   * The empty private constructor rejects new R$drawable() from any other class. It does no work
   * because every field is a constant, fixed before any instance could exist.
   */
  private R$drawable() {}
}
