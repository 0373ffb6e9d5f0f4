/*
 * Holds named int color identifiers as public static final fields and does nothing else; callers
 * read the values by name. Most values are set where they are declared, while c1, c2 and t1 get
 * theirs in the static initializer.
 */
package app.mainevents;

public final class ColorRes {
  public static final int b1_1_txt_color = 2131099720;
  public static final int b1_txt_color = 2131099721;
  public static final int b2_1_txt_color = 2131099722;
  public static final int b3_txt_color = 2131099723;
  public static final int b5_2_txt_color = 2131099724;
  public static final int b5_4_txt_color = 2131099725;
  public static final int b5_txt_color = 2131099726;
  public static final int bg_push = 2131099731;
  /**
   * c1 is declared blank and assigned in the static block, so it is not a compile-time constant.
   * Other classes read it at run time instead of copying the number in, and it cannot serve as a
   * case label in a switch.
   */
  public static final int c1;
  public static final int c1_1 = 2131099746;
  /**
   * Like c1, c2 is a blank final that is set once in the static initializer below.
   */
  public static final int c2;
  public static final int c3 = 2131099719;
  public static final int c3_base = 2131099748;
  public static final int c4 = 2131099749;
  public static final int c5 = 2131099701;
  public static final int c5_1 = 2131099750;
  public static final int c5_2 = 2131099751;
  public static final int c5_3 = 2131099752;
  public static final int c5_4 = 2131099753;
  public static final int c5_5 = 2131099754;
  public static final int c5_6 = 2131099755;
  public static final int c5_7 = 2131099756;
  public static final int c5_8 = 2131099757;
  public static final int c6 = 2131099758;
  public static final int c6_3 = 2131099759;
  public static final int c6_5 = 2131099760;
  public static final int c6_6 = 2131099761;
  public static final int c7_1 = 2131099762;
  public static final int c7_2 = 2131099763;
  public static final int c7_3 = 2131099764;
  public static final int c7_4 = 2131099765;
  public static final int c7_5 = 2131099766;
  public static final int c7_6 = 2131099767;
  public static final int c7_7 = 2131099768;
  public static final int c7_8 = 2131099769;
  public static final int dialog_bg = 2131099850;
  public static final int i1 = 2131099844;

  public static final int i1_1 = 2131099887;
  public static final int i1_2 = 2131099888;
  public static final int i1_3 = 2131099889;
  public static final int i1_4 = 2131099890;
  public static final int i1_5 = 2131099891;
  public static final int i1_day = 2131099892;
  public static final int i1_night = 2131099893;
  public static final int launch_end = 2131099896;
  public static final int launch_start = 2131099897;
  public static final int local_weather_low = 2131099899;
  public static final int mask_news_bottom = 2131100218;
  public static final int mask_news_top = 2131100219;

  /**
   * t1 follows the same pattern, while t1_day and t1_night beside it are ordinary constants with
   * their own values.
   */
  public static final int t1;
  public static final int t1_day = 2131100503;
  public static final int t1_night = 2131100504;
  public static final int t2 = 2131100296;
  public static final int t3 = 2131100361;
  public static final int t4 = 2131100505;
  public static final int t5 = 2131100506;
  public static final int t6 = 2131100507;
  public static final int t7 = 2131100508;
  public static final int translucent20 = 2131100524;
  public static final int translucent50 = 2131100525;
  public static final int transparent = 2131100526;
  public static final int update_dialog_bg = 2131100583;
  public static final int white = 2131100587;

  static {
    // The Java language requires each blank static final field to be assigned exactly once here,
    // so removing one of these lines or adding a second assignment fails to compile.
    c1 = 2131099745;
    c2 = 2131099747;
    t1 = 2131100295;
  }
}
