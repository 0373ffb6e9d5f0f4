/*
 * Holds named int view identifiers as public static final fields; only main_content is a
 * compile-time constant, and all the others are blank finals filled in by the static initializer.
 */
package app.mainevents;

public final class IdRes {
    public static final int bg_title;
    public static final int title;

    public static final int action_left_main_menu;
    public static final int action_right_main_menu;
    public static final int action_right_text_menu;
    public static final int action_right_vice_menu;
    public static final int action_right_vice_menu2;
    public static final int loading;

    public static final int main_content = 2131362897;

    public static final int toolbar;
    public static final int update_content;

    public static final int tip;

    public static final int action_back;

    static {
        // Each blank final above must be assigned exactly once here; because these are not
        // compile-time constants, callers read them at run time and cannot use them as switch case
        // labels.
        action_back = 2131361847;
        action_left_main_menu = 2131361876;
        action_right_main_menu = 2131361904;
        action_right_text_menu = 2131361905;
        action_right_vice_menu = 2131361906;
        action_right_vice_menu2 = 2131361907;
        bg_title = 2131362059;
        loading = 2131362881;
        tip = 2131363534;
        title = 2131363535;
        toolbar = 2131363543;
        update_content = 2131363804;
    }
}
