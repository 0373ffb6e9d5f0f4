/*
 * Groups named int style identifiers as public static final fields with no behavior. Only
 * DialogTheme is left blank at its declaration and set in the static initializer; the rest are
 * compile-time constants.
 */
package app.mainevents;

public final class StyleRes {

  /**
   * switchStyle and switch_b2 are separate constants with different values, so code that picks a
   * switch style must choose one of them by name.
   */
  public static final int switchStyle = 2131952887;
  public static final int b1 = 2131952818;
  public static final int b1_1 = 2131952819;
  public static final int b2_1 = 2131952821;
  public static final int b3 = 2131952822;
  public static final int b4 = 2131952823;
  public static final int b5 = 2131952824;
  public static final int b5_2 = 2131952825;
  public static final int b5_3 = 2131952827;
  public static final int b5_4 = 2131952828;
  public static final int C5_14Text = 2131951924;
  public static final int C5_16 = 2131951925;
  public static final int C6_14Text = 2131951926;
  public static final int C6_20 = 2131951927;
  public static final int C6_20_bc = 2131951928;
  public static final int C6_24 = 2131951929;
  public static final int C6_24_bc = 2131951930;
  /**
   * Because DialogTheme is assigned in the static block rather than here, other classes read it at
   * run time instead of copying it in, and it cannot be used as a switch case label.
   */
  public static final int DialogTheme;
  /**
   * DialogAnimation and DialogThemeStatus are ordinary constants even though they sit beside
   * DialogTheme.
   */
  public static final int DialogAnimation = 2131951938;
  public static final int DialogThemeStatus = 2131951940;
  public static final int Ripple = 2131952008;
  public static final int FgRipple = 2131951946;
  public static final int common_dialog = 2131952872;

  public static final int Theme_NoActionBar = 2131952362;
  /**
   * Declaration order does not follow numeric order here: T1_8 holds a larger value than T1_42.
   * Nothing should rely on these values being sorted by their names.
   */
  public static final int T1_8 = 2131952103;
  public static final int T1_10 = 2131952081;
  public static final int T1_12 = 2131952082;
  public static final int T1_13 = 2131952083;
  public static final int T1_14 = 2131952056;
  public static final int T1_15 = 2131952084;
  public static final int T1_16 = 2131952085;
  public static final int T1_16_bc = 2131952086;
  public static final int T1_17 = 2131952087;
  public static final int T1_18 = 2131952088;
  public static final int T1_19 = 2131952089;
  public static final int T1_19_bc = 2131952090;
  public static final int T1_20 = 2131952091;
  public static final int T1_20_bc = 2131952092;
  public static final int T1_22 = 2131952093;
  public static final int T1_22_bc = 2131952094;
  public static final int T1_24 = 2131952095;
  public static final int T1_24_bc = 2131952096;
  public static final int T1_24_mw = 2131952097;
  public static final int T1_28 = 2131952098;
  public static final int T1_30 = 2131952099;
  public static final int T1_30_bc = 2131952100;
  public static final int T1_32 = 2131952101;
  public static final int T1_42 = 2131952102;
  public static final int T2_10 = 2131952104;
  public static final int T2_11 = 2131952105;
  public static final int T2_12 = 2131952106;
  public static final int T2_13 = 2131952107;
  public static final int T2_14 = 2131952108;
  public static final int T2_16 = 2131952109;
  public static final int T2_24 = 2131952110;
  public static final int T2_24_bc = 2131952111;
  /**
   * T3_8 likewise holds a larger value than T3_16.
   */
  public static final int T3_8 = 2131952118;
  public static final int T3_10 = 2131952112;
  public static final int T3_11 = 2131952113;
  public static final int T3_12 = 2131952114;
  public static final int T3_13 = 2131952115;
  public static final int T3_14 = 2131952116;
  public static final int T3_16 = 2131952117;
  public static final int T4_14 = 2131952119;
  public static final int T4_16 = 2131952120;
  public static final int T5_12 = 2131952121;
  public static final int T5_14 = 2131952122;
  public static final int T5_16 = 2131952123;
  public static final int White_12Text = 2131952467;
  public static final int White_14Text = 2131952468;
  public static final int White_16Text = 2131952469;

  public static final int card_common = 2131952834;
  public static final int NotifySplashStyle = 2131951991;

  public static final int NoAnimation = 2131951989;


  public static final int common_bottom_menu_dialog = 2131952871;
  public static final int switch_b2 = 2131952888;

  static {
    // This is the only assignment DialogTheme gets; the language requires exactly one, so it must
    // not be removed or repeated.
    DialogTheme = 2131951939;
  }
}
