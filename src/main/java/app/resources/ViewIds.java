/*
 * Integer identifiers for views and view tags, held as static constants. Most are compile-time
 * constants, but the three tag_ ids are assigned in the static block instead.
 */
package app.resources;

public final class ViewIds {

    public static final int action_container = 0x7f080015;
    public static final int action_divider = 0x7f080017;
    public static final int action_image = 0x7f080018;
    public static final int action_text = 0x7f08001e;
    public static final int actions = 0x7f08001f;
    public static final int async = 0x7f080043;
    public static final int blocking = 0x7f080057;
    public static final int chronometer = 0x7f08008e;
    public static final int forever = 0x7f0800de;
    public static final int icon = 0x7f0800f3;
    public static final int icon_group = 0x7f0800f4;
    public static final int info = 0x7f080103;
    public static final int italic = 0x7f080107;
    public static final int line1 = 0x7f08012a;
    public static final int line3 = 0x7f08012b;
    public static final int normal = 0x7f080155;
    public static final int notification_background = 0x7f080156;
    public static final int notification_main_column = 0x7f080157;
    public static final int notification_main_column_container = 0x7f080158;
    public static final int right_icon = 0x7f08018c;
    public static final int right_side = 0x7f08018d;
    /**
     * Assigned in the static block below, so this and the next two tag ids are not compile-time
     * constants: code that references them loads them at run time, and they cannot serve as switch
     * case labels.
     */
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;
    public static final int text = 0x7f0801d7;
    public static final int text2 = 0x7f0801d8;
    public static final int time = 0x7f0801e3;
    public static final int title = 0x7f0801e5;

    static {
        tag_transition_group = 0x7f0801d2;
        tag_unhandled_key_event_manager = 0x7f0801d3;
        tag_unhandled_key_listeners = 0x7f0801d4;
    }
}
