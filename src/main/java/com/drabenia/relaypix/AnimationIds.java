/*
 * Declares 32 int constants whose values run from 0x7f040000 to 0x7f04001f, one higher on each
 * line, with the names in ascending alphabetical order, so a value minus 0x7f040000 gives the
 * field's position in the list.
 */
package com.drabenia.relaypix;

public final class AnimationIds {
  /**
   * Position 0 of the sequence; these are compile-time constants, so each reading class gets the
   * number copied in when it is compiled.
   */
  public static final int abc_fade_in = 0x7f040000;
  public static final int abc_fade_out = 0x7f040001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
  public static final int abc_popup_enter = 0x7f040003;
  public static final int abc_popup_exit = 0x7f040004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
  public static final int abc_slide_in_bottom = 0x7f040006;
  public static final int abc_slide_in_top = 0x7f040007;
  public static final int abc_slide_out_bottom = 0x7f040008;
  public static final int abc_slide_out_top = 0x7f040009;
  public static final int activity_close_x = 0x7f04000a;
  public static final int activity_close_y = 0x7f04000b;
  public static final int activity_open_x = 0x7f04000c;
  public static final int activity_open_y = 0x7f04000d;
  public static final int design_fab_in = 0x7f04000e;
  public static final int design_fab_out = 0x7f04000f;
  public static final int design_snackbar_in = 0x7f040010;
  public static final int design_snackbar_out = 0x7f040011;
  /**
   * Worked position: fadein is 0x7f040012, and 0x12 is 18, matching the eighteen fields declared
   * before it.
   */
  public static final int fadein = 0x7f040012;
  public static final int fadeout = 0x7f040013;
  public static final int hold = 0x7f040014;
  public static final int intro_image1_anim = 0x7f040015;
  public static final int intro_image2_anim = 0x7f040016;
  public static final int intro_people_anim = 0x7f040017;
  public static final int intro_story_anim = 0x7f040018;
  public static final int like_scale_anim = 0x7f040019;
  public static final int view_down_exit = 0x7f04001a;
  public static final int view_left_enter = 0x7f04001b;
  public static final int view_left_exit = 0x7f04001c;
  public static final int view_right_enter = 0x7f04001d;
  public static final int view_right_exit = 0x7f04001e;
  /**
   * Highest value, 0x1f or 31 above the base, closing the run of 32 fields.
   */
  public static final int view_up_enter = 0x7f04001f;
}
