/*
 * Declares 136 public int constants with no methods or state, and callers read each value by field
 * name. All values share upper half 0x7f0c, and the lower halves run from 0x0000 to 0x0087 with no
 * gap, rising one per field in declaration order, which is also ASCII name order. The upper half
 * differs from that of LayoutIds (0x7f0a), MenuIds (0x7f0b) and ViewIds (0x7f08), so no value here
 * equals a value in those classes even where the low halves match. The fields are compile-time
 * constants, so their values are copied into reading classes and a change needs those classes
 * recompiled.
 */
package app.resids;

/**
 * Because the run has no gaps, a field's low half equals its position counting from 0: position p
 * maps to 0x7f0c0000 + p.
 */
public final class StringIds {

	/**
	 * Position 0. 0x7f0c0000 is 2,131,492,864 in decimal, so like every value in this class it is
	 * a positive int.
	 */
	public static final int abc_action_bar_home_description = 0x7f0c0000;

	public static final int abc_action_bar_home_description_format = 0x7f0c0001;

	public static final int abc_action_bar_home_subtitle_description_format = 0x7f0c0002;

	public static final int abc_action_bar_up_description = 0x7f0c0003;

	public static final int abc_action_menu_overflow_description = 0x7f0c0004;

	public static final int abc_action_mode_done = 0x7f0c0005;

	public static final int abc_activity_chooser_view_see_all = 0x7f0c0006;

	public static final int abc_activitychooserview_choose_application = 0x7f0c0007;

	public static final int abc_capital_off = 0x7f0c0008;

	public static final int abc_capital_on = 0x7f0c0009;

	/**
	 * Hex 0x0a follows 0x09 directly, so position 10 here matches the 10 that id & 0xffff yields.
	 */
	public static final int abc_font_family_body_1_material = 0x7f0c000a;

	public static final int abc_font_family_body_2_material = 0x7f0c000b;

	public static final int abc_font_family_button_material = 0x7f0c000c;

	public static final int abc_font_family_caption_material = 0x7f0c000d;

	public static final int abc_font_family_display_1_material = 0x7f0c000e;

	public static final int abc_font_family_display_2_material = 0x7f0c000f;

	public static final int abc_font_family_display_3_material = 0x7f0c0010;

	public static final int abc_font_family_display_4_material = 0x7f0c0011;

	public static final int abc_font_family_headline_material = 0x7f0c0012;

	public static final int abc_font_family_menu_material = 0x7f0c0013;

	public static final int abc_font_family_subhead_material = 0x7f0c0014;

	public static final int abc_font_family_title_material = 0x7f0c0015;

	public static final int abc_search_hint = 0x7f0c0016;

	public static final int abc_searchview_description_clear = 0x7f0c0017;

	public static final int abc_searchview_description_query = 0x7f0c0018;

	public static final int abc_searchview_description_search = 0x7f0c0019;

	public static final int abc_searchview_description_submit = 0x7f0c001a;

	public static final int abc_searchview_description_voice = 0x7f0c001b;

	public static final int abc_shareactionprovider_share_with = 0x7f0c001c;

	public static final int abc_shareactionprovider_share_with_application = 0x7f0c001d;

	public static final int abc_toolbar_collapse_description = 0x7f0c001e;

	/**
	 * Position 31 (0x1f). It sits after the abc_ group because 'p' in app sorts after 'b' in abc
	 * in ASCII.
	 */
	public static final int app_name = 0x7f0c001f;

	/**
	 * Low half 0x20 = 32 is the same as LayoutIds.contenedor (0x7f0a0020), and only the upper half
	 * distinguishes them. Code comparing these ids must compare the full int, not id & 0xffff.
	 */
	public static final int checkMostrarTitulo = 0x7f0c0020;

	public static final int checkResaltarFavs = 0x7f0c0021;

	public static final int checkResaltarHist = 0x7f0c0022;

	/**
	 * Follows checkResaltarHist because names are compared character by character, and 'l' (0x6c)
	 * sorts after 'h' (0x68).
	 */
	public static final int cleanFav = 0x7f0c0023;

	public static final int cleanHist = 0x7f0c0024;

	/**
	 * First of 16 consecutive common_ names, with low halves 0x25 (37) through 0x34 (52).
	 */
	public static final int common_google_play_services_enable_button = 0x7f0c0025;

	public static final int common_google_play_services_enable_text = 0x7f0c0026;

	public static final int common_google_play_services_enable_title = 0x7f0c0027;

	public static final int common_google_play_services_install_button = 0x7f0c0028;

	public static final int common_google_play_services_install_text = 0x7f0c0029;

	public static final int common_google_play_services_install_title = 0x7f0c002a;

	public static final int common_google_play_services_notification_channel_name = 0x7f0c002b;

	public static final int common_google_play_services_notification_ticker = 0x7f0c002c;

	public static final int common_google_play_services_unknown_issue = 0x7f0c002d;

	public static final int common_google_play_services_unsupported_text = 0x7f0c002e;

	public static final int common_google_play_services_update_button = 0x7f0c002f;

	public static final int common_google_play_services_update_text = 0x7f0c0030;

	public static final int common_google_play_services_update_title = 0x7f0c0031;

	public static final int common_google_play_services_updating_text = 0x7f0c0032;

	public static final int common_google_play_services_wear_update_text = 0x7f0c0033;

	public static final int common_open_on_phone = 0x7f0c0034;

	public static final int common_signin_button_text = 0x7f0c0035;

	public static final int common_signin_button_text_long = 0x7f0c0036;

	public static final int copy_clipboard = 0x7f0c0037;

	/**
	 * Follows copy_clipboard at 0x37 because 'd' sorts after 'c', and takes the next value, 0x38 =
	 * 56.
	 */
	public static final int datos_vacios = 0x7f0c0038;

	public static final int hello_world = 0x7f0c0039;

	public static final int hint_buscar = 0x7f0c003a;

	public static final int key_back_msg = 0x7f0c003b;

	public static final int lblSugerencias = 0x7f0c003c;

	public static final int menuOrdenarFavoritos = 0x7f0c003d;

	public static final int menuOrdenarHistorial = 0x7f0c003e;

	public static final int msgAskFavoritos = 0x7f0c003f;

	public static final int msgAskHistorial = 0x7f0c0040;

	public static final int msgBackUpFavQues = 0x7f0c0041;

	public static final int msgBackupDenied = 0x7f0c0042;

	public static final int msgBackupNotFound = 0x7f0c0043;

	public static final int msgBackupSuccess = 0x7f0c0044;

	public static final int msgRestoreFavQues = 0x7f0c0045;

	public static final int msgRestoreSuccess = 0x7f0c0046;

	public static final int msgThanksApps = 0x7f0c0047;

	public static final int no_conexion_internet = 0x7f0c0048;

	public static final int opcOrdenarFecha = 0x7f0c0049;

	public static final int opcOrdenarNombre = 0x7f0c004a;

	public static final int palabra_aleatoria = 0x7f0c004b;

	public static final int palabra_fav_widget = 0x7f0c004c;

	public static final int pregunta_buscar = 0x7f0c004d;

	public static final int pregunta_play = 0x7f0c004e;

	public static final int question_borrar_historial = 0x7f0c004f;

	public static final int question_text = 0x7f0c0050;

	public static final int quick_view = 0x7f0c0051;

	public static final int respuesta_afirmativa = 0x7f0c0052;

	public static final int respuesta_negativa = 0x7f0c0053;

	public static final int s1 = 0x7f0c0054;

	public static final int s2 = 0x7f0c0055;

	public static final int s3 = 0x7f0c0056;

	public static final int s4 = 0x7f0c0057;

	public static final int s5 = 0x7f0c0058;

	public static final int s6 = 0x7f0c0059;

	public static final int s7 = 0x7f0c005a;

	public static final int save_gdrive = 0x7f0c005b;

	public static final int search_menu_title = 0x7f0c005c;

	public static final int speak = 0x7f0c005d;

	public static final int status_bar_notification_info_overflow = 0x7f0c005e;

	/**
	 * Comes after status_bar_notification_info_overflow because 'a' sorts before 'r' at the third
	 * character (sta versus str), which puts it at 0x5f = 95.
	 */
	public static final int strAntonimo = 0x7f0c005f;

	public static final int strCarpetaNueva = 0x7f0c0060;

	public static final int strNoFolders = 0x7f0c0061;

	public static final int strNotas = 0x7f0c0062;

	public static final int strParanonimo = 0x7f0c0063;

	public static final int strQuestionReport = 0x7f0c0064;

	public static final int strReportWord = 0x7f0c0065;

	public static final int strReporting = 0x7f0c0066;

	public static final int strRespaldoExterno = 0x7f0c0067;

	public static final int strRespaldoInterno = 0x7f0c0068;

	public static final int strSelectFolder = 0x7f0c0069;

	public static final int strSinonimo = 0x7f0c006a;

	public static final int strThanksReport = 0x7f0c006b;

	/**
	 * At the second character 'y' (0x79) sorts after 't' (0x74), so sync_gdrive follows every str
	 * name and lands at 0x6c = 108.
	 */
	public static final int sync_gdrive = 0x7f0c006c;

	public static final int tab_buscar = 0x7f0c006d;

	public static final int tab_favoritos = 0x7f0c006e;

	public static final int tab_historial = 0x7f0c006f;

	/**
	 * tema_claro, tema_darknigth and tema_oscuro hold consecutive values 0x70, 0x71 and 0x72 (112
	 * to 114) only because their names are adjacent in ASCII order. A name sorting between them
	 * would break that adjacency.
	 */
	public static final int tema_claro = 0x7f0c0070;

	public static final int tema_darknigth = 0x7f0c0071;

	public static final int tema_oscuro = 0x7f0c0072;

	public static final int text_about = 0x7f0c0073;

	public static final int text_borrar_historial = 0x7f0c0074;

	public static final int text_pop_cancelar = 0x7f0c0075;

	public static final int text_searching = 0x7f0c0076;

	public static final int text_starting = 0x7f0c0077;

	public static final int text_sync_finish = 0x7f0c0078;

	public static final int text_time_out = 0x7f0c0079;

	public static final int title_activity_about = 0x7f0c007a;

	public static final int titulo_alerta = 0x7f0c007b;

	/**
	 * The txt names start here at 0x7c. They follow every text_, title and titulo name because at
	 * the second character 'x' sorts after 'e' and 'i'.
	 */
	public static final int txtAceptar = 0x7f0c007c;

	public static final int txtExport = 0x7f0c007d;

	public static final int txtLetterSize = 0x7f0c007e;

	public static final int txtMostrarDate = 0x7f0c007f;

	public static final int txtNotFoundDef = 0x7f0c0080;

	public static final int txtOrderAsc = 0x7f0c0081;

	public static final int txtOrderDesc = 0x7f0c0082;

	public static final int txtRestore = 0x7f0c0083;

	public static final int txtWinCancel = 0x7f0c0084;

	public static final int txtWinComparte = 0x7f0c0085;

	public static final int widgetNoData = 0x7f0c0086;

	/**
	 * Last position, 0x87 = 135, so positions 0 to 135 give the 136 fields, and no value here
	 * reaches 0x7f0c0088.
	 */
	public static final int widgetNoFav = 0x7f0c0087;
}
