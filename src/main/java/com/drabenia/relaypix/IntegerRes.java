/*
 * Holds seven named int constants with high half 0x7f0b and low halves 0x0000 to 0x0006, each a
 * compile-time constant read without an instance.
 */
package com.drabenia.relaypix;

public final class IntegerRes {
  public static final int abc_config_activityDefaultDur = 0x7f0b0002;
  public static final int abc_config_activityShortDur = 0x7f0b0003;
  public static final int abc_max_action_buttons = 0x7f0b0000;
  public static final int cancel_button_image_alpha = 0x7f0b0004;
  public static final int design_snackbar_text_max_lines = 0x7f0b0001;
  public static final int google_play_services_version = 0x7f0b0005;
  public static final int status_bar_notification_info_maxnum = 0x7f0b0006;
}
