/*
 * Declares 64 public int constants and nothing else, with no methods and no shared state, so
 * callers just read a field by name. Every value has upper 16 bits 0x7f0a, and the lower 16 bits
 * run from 0x0000 to 0x003f without a gap, one step per field in declaration order. Each field is
 * static final with a constant initializer, so javac copies its value into every class that reads
 * it. An edited value therefore takes effect only once those readers are recompiled.
 */
package app.resids;

/**
 * Field names run in ASCII order and the low halves grow with that order, so inserting a field
 * mid-list keeps the two orders aligned only if every later value is raised by one.
 */
public final class LayoutIds {

	/**
	 * Index 0 of the run. In decimal 0x7f0a0000 is 2,131,361,792, which is below
	 * Integer.MAX_VALUE, so every value here is a positive int and sorts the same whether read as
	 * signed or unsigned.
	 */
	public static final int abc_action_bar_title_item = 0x7f0a0000;

	public static final int abc_action_bar_up_container = 0x7f0a0001;

	public static final int abc_action_bar_view_list_nav_layout = 0x7f0a0002;

	public static final int abc_action_menu_item_layout = 0x7f0a0003;

	public static final int abc_action_menu_layout = 0x7f0a0004;

	public static final int abc_action_mode_bar = 0x7f0a0005;

	public static final int abc_action_mode_close_item_material = 0x7f0a0006;

	public static final int abc_activity_chooser_view = 0x7f0a0007;

	public static final int abc_activity_chooser_view_list_item = 0x7f0a0008;

	public static final int abc_alert_dialog_button_bar_material = 0x7f0a0009;

	/**
	 * Low half 0x000a is 10, the eleventh field. The value splits as id >>> 16 giving 0x7f0a and
	 * id & 0xffff giving 10.
	 */
	public static final int abc_alert_dialog_material = 0x7f0a000a;

	public static final int abc_alert_dialog_title_material = 0x7f0a000b;

	public static final int abc_dialog_title_material = 0x7f0a000c;

	public static final int abc_expanded_menu_layout = 0x7f0a000d;

	public static final int abc_list_menu_item_checkbox = 0x7f0a000e;

	public static final int abc_list_menu_item_icon = 0x7f0a000f;

	public static final int abc_list_menu_item_layout = 0x7f0a0010;

	public static final int abc_list_menu_item_radio = 0x7f0a0011;

	public static final int abc_popup_menu_header_item_layout = 0x7f0a0012;

	public static final int abc_popup_menu_item_layout = 0x7f0a0013;

	public static final int abc_screen_content_include = 0x7f0a0014;

	public static final int abc_screen_simple = 0x7f0a0015;

	public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;

	public static final int abc_screen_toolbar = 0x7f0a0017;

	public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;

	public static final int abc_search_view = 0x7f0a0019;

	public static final int abc_select_dialog_material = 0x7f0a001a;

	public static final int activity_about = 0x7f0a001b;

	public static final int activity_definicion = 0x7f0a001c;

	public static final int activity_file_picker = 0x7f0a001d;

	public static final int activity_principal = 0x7f0a001e;

	public static final int adapter_def = 0x7f0a001f;

	/**
	 * Index 0x20 = 32, halfway through the 64 entries. StringIds.checkMostrarTitulo has the same
	 * low half, and only the upper half (0x7f0a versus 0x7f0c) keeps the two values apart.
	 */
	public static final int contenedor = 0x7f0a0020;

	public static final int custom_autocomplete = 0x7f0a0021;

	public static final int custom_hitorial = 0x7f0a0022;

	public static final int custom_tab = 0x7f0a0023;

	public static final int favoritos = 0x7f0a0024;

	public static final int historial = 0x7f0a0025;

	public static final int list_row = 0x7f0a0026;

	public static final int main = 0x7f0a0027;

	public static final int navigation = 0x7f0a0028;

	public static final int notification_action = 0x7f0a0029;

	public static final int notification_action_tombstone = 0x7f0a002a;

	public static final int notification_media_action = 0x7f0a002b;

	public static final int notification_media_cancel_action = 0x7f0a002c;

	public static final int notification_template_big_media = 0x7f0a002d;

	public static final int notification_template_big_media_custom = 0x7f0a002e;

	public static final int notification_template_big_media_narrow = 0x7f0a002f;

	public static final int notification_template_big_media_narrow_custom = 0x7f0a0030;

	public static final int notification_template_custom_big = 0x7f0a0031;

	public static final int notification_template_icon_group = 0x7f0a0032;

	public static final int notification_template_lines_media = 0x7f0a0033;

	public static final int notification_template_media = 0x7f0a0034;

	public static final int notification_template_media_custom = 0x7f0a0035;

	public static final int notification_template_part_chronometer = 0x7f0a0036;

	public static final int notification_template_part_time = 0x7f0a0037;

	public static final int select_dialog_item_material = 0x7f0a0038;

	public static final int select_dialog_multichoice_material = 0x7f0a0039;

	public static final int select_dialog_singlechoice_material = 0x7f0a003a;

	public static final int support_simple_spinner_dropdown_item = 0x7f0a003b;

	public static final int tag_layout = 0x7f0a003c;

	public static final int tooltip = 0x7f0a003d;

	public static final int ventanacompartirv2 = 0x7f0a003e;

	/**
	 * Last index, 0x3f = 63, so indices 0 through 63 give the 64 fields, and no value here reaches
	 * 0x7f0a0040.
	 */
	public static final int widget_demo = 0x7f0a003f;
}
