/*
 * Supplies 205 public int constants that callers read by name, with no methods or state. Each
 * value has upper half 0x7f08, and the lower halves rise strictly down the listing. Unlike
 * LayoutIds, MenuIds and StringIds, they are not contiguous: they start at 0x0004, end at 0x00e2,
 * and 18 values in that span belong to no field here. Code must therefore look a value up by field
 * name rather than compute it from a field's position. As compile-time constants the values are
 * copied into each reading class, so a change needs those classes recompiled.
 */
package app.resids;

/**
 * A field's low half is not its position. wrap_content is field 205 (position 204 from 0) but
 * holds 0xe2 = 226: 204 plus the starting offset 4 plus the 18 skipped values.
 */
public final class ViewIds {

	/**
	 * The run starts at low half 0x0004, and no field here holds 0x7f080000 to 0x7f080003.
	 */
	public static final int MnuNewFolderFav = 0x7f080004;

	/**
	 * Uppercase names come first because ASCII places 'A' to 'Z' (0x41 to 0x5a) before 'a' to 'z',
	 * so the ten Mnu fields take the lowest values, 0x04 to 0x0d.
	 */
	public static final int MnuOpc1 = 0x7f080005;

	public static final int MnuOpc2 = 0x7f080006;

	public static final int MnuOpc3 = 0x7f080007;

	public static final int MnuOpc4 = 0x7f080008;

	/**
	 * MnuOpc4 at 0x08 is followed directly by MnuOpc6 at 0x09. There is no MnuOpc5 field, and the
	 * low halves stay consecutive across the absent name.
	 */
	public static final int MnuOpc6 = 0x7f080009;

	public static final int MnuOpc7 = 0x7f08000a;

	public static final int MnuOpc8 = 0x7f08000b;

	public static final int MnuOrderFavs = 0x7f08000c;

	public static final int MnuOrderHist = 0x7f08000d;

	/**
	 * Gap: 0x7f08000e and 0x7f08000f belong to no field, so action0 is at 0x10 although it
	 * directly follows MnuOrderHist at 0x0d.
	 */
	public static final int action0 = 0x7f080010;

	public static final int action_bar = 0x7f080011;

	public static final int action_bar_activity_content = 0x7f080012;

	public static final int action_bar_container = 0x7f080013;

	public static final int action_bar_root = 0x7f080014;

	public static final int action_bar_spinner = 0x7f080015;

	public static final int action_bar_subtitle = 0x7f080016;

	public static final int action_bar_title = 0x7f080017;

	public static final int action_container = 0x7f080018;

	public static final int action_context_bar = 0x7f080019;

	public static final int action_divider = 0x7f08001a;

	public static final int action_image = 0x7f08001b;

	public static final int action_menu_divider = 0x7f08001c;

	public static final int action_menu_presenter = 0x7f08001d;

	public static final int action_mode_bar = 0x7f08001e;

	public static final int action_mode_bar_stub = 0x7f08001f;

	public static final int action_mode_close_button = 0x7f080020;

	public static final int action_text = 0x7f080021;

	public static final int actions = 0x7f080022;

	public static final int activity_chooser_view_content = 0x7f080023;

	public static final int add = 0x7f080024;

	public static final int adjust_height = 0x7f080025;

	public static final int adjust_width = 0x7f080026;

	public static final int adpCodigo = 0x7f080027;

	public static final int adpDescrip = 0x7f080028;

	public static final int alertTitle = 0x7f080029;

	/**
	 * Skips 0x2a: after alertTitle at 0x29 the next used value is 0x2b.
	 */
	public static final int async = 0x7f08002b;

	public static final int auto = 0x7f08002c;

	public static final int banner = 0x7f08002d;

	/**
	 * Skips 0x2e after banner (0x2d).
	 */
	public static final int blocking = 0x7f08002f;

	/**
	 * Skips 0x30 after blocking (0x2f).
	 */
	public static final int btnDayNigth = 0x7f080031;

	public static final int btnExportarData = 0x7f080032;

	public static final int btnImportarData = 0x7f080033;

	public static final int btnOK = 0x7f080034;

	public static final int btnRandomWord = 0x7f080035;

	public static final int btnSpeak = 0x7f080036;

	public static final int btnTabBuscar = 0x7f080037;

	public static final int btnTabCerrar = 0x7f080038;

	public static final int btnTabHistorial = 0x7f080039;

	public static final int button1 = 0x7f08003a;

	public static final int button2 = 0x7f08003b;

	public static final int buttonPanel = 0x7f08003c;

	public static final int cancel_action = 0x7f08003d;

	public static final int checkHighFavs = 0x7f08003e;

	public static final int checkHighHist = 0x7f08003f;

	public static final int checkShowDate = 0x7f080040;

	public static final int checkTittle = 0x7f080041;

	/**
	 * checkTittle (0x41) comes before checkbox (0x42) because at the sixth character 'T' (0x54)
	 * sorts before 'b' (0x62). The order is by raw character codes, not case-insensitive.
	 */
	public static final int checkbox = 0x7f080042;

	public static final int chronometer = 0x7f080043;

	/**
	 * Skips 0x44 after chronometer (0x43).
	 */
	public static final int content = 0x7f080045;

	public static final int contentPanel = 0x7f080046;

	public static final int custom = 0x7f080047;

	public static final int customPanel = 0x7f080048;

	public static final int dark = 0x7f080049;

	public static final int decor_content_parent = 0x7f08004a;

	public static final int default_activity_button = 0x7f08004b;

	/**
	 * Skips 0x4c after default_activity_button (0x4b).
	 */
	public static final int drawer_frame = 0x7f08004d;

	public static final int drawer_layout = 0x7f08004e;

	public static final int drawer_layout_nav = 0x7f08004f;

	public static final int edit_query = 0x7f080050;

	public static final int edit_search = 0x7f080051;

	public static final int empty_view = 0x7f080052;

	public static final int empty_view_fav = 0x7f080053;

	/**
	 * Skips 0x54 after empty_view_fav (0x53).
	 */
	public static final int end_padder = 0x7f080055;

	public static final int expand_activities_button = 0x7f080056;

	public static final int expanded_menu = 0x7f080057;

	public static final int forever = 0x7f080058;

	public static final int header = 0x7f080059;

	public static final int heading = 0x7f08005a;

	public static final int home = 0x7f08005b;

	/**
	 * Skips 0x5c after home (0x5b).
	 */
	public static final int icon = 0x7f08005d;

	public static final int icon_group = 0x7f08005e;

	public static final int icon_only = 0x7f08005f;

	/**
	 * Skips 0x60 after icon_only (0x5f).
	 */
	public static final int image = 0x7f080061;

	public static final int imageView = 0x7f080062;

	public static final int imageView2 = 0x7f080063;

	public static final int imageView3 = 0x7f080064;

	public static final int imgFolder = 0x7f080065;

	public static final int imgIcNavigation = 0x7f080066;

	public static final int imgLogo = 0x7f080067;

	public static final int img_back = 0x7f080068;

	public static final int img_buscar = 0x7f080069;

	public static final int img_clear = 0x7f08006a;

	public static final int img_clearhist = 0x7f08006b;

	public static final int img_dot = 0x7f08006c;

	public static final int img_favorito = 0x7f08006d;

	public static final int img_folder = 0x7f08006e;

	public static final int img_share = 0x7f08006f;

	public static final int info = 0x7f080070;

	public static final int italic = 0x7f080071;

	public static final int left_drawer = 0x7f080072;

	public static final int light = 0x7f080073;

	public static final int line1 = 0x7f080074;

	public static final int line3 = 0x7f080075;

	public static final int listMode = 0x7f080076;

	public static final int listViewWidget = 0x7f080077;

	public static final int list_item = 0x7f080078;

	/**
	 * lista_favoritos follows list_item because after the shared "list" the underscore (0x5f)
	 * sorts before 'a' (0x61).
	 */
	public static final int lista_favoritos = 0x7f080079;

	public static final int lista_historial = 0x7f08007a;

	public static final int lsdefiniciones = 0x7f08007b;

	public static final int lyAbout = 0x7f08007c;

	public static final int lyCabecera1 = 0x7f08007d;

	public static final int lyCabecera2 = 0x7f08007e;

	/**
	 * lycabgroup follows lyCabecera1 and lyCabecera2 because lowercase 'c' sorts after uppercase
	 * 'C'.
	 */
	public static final int lycabgroup = 0x7f08007f;

	public static final int lyprincipal = 0x7f080080;

	public static final int media_actions = 0x7f080081;

	public static final int message = 0x7f080082;

	/**
	 * Skips 0x83 after message (0x82).
	 */
	public static final int multiply = 0x7f080084;

	/**
	 * Skips 0x85 after multiply (0x84).
	 */
	public static final int none = 0x7f080086;

	public static final int normal = 0x7f080087;

	public static final int notification_background = 0x7f080088;

	public static final int notification_main_column = 0x7f080089;

	public static final int notification_main_column_container = 0x7f08008a;

	public static final int pager = 0x7f08008b;

	public static final int parentPanel = 0x7f08008c;

	public static final int progressBar = 0x7f08008d;

	public static final int progressUpdate = 0x7f08008e;

	public static final int progress_circular = 0x7f08008f;

	public static final int progress_horizontal = 0x7f080090;

	public static final int radio = 0x7f080091;

	public static final int remove = 0x7f080092;

	public static final int right_icon = 0x7f080093;

	public static final int right_side = 0x7f080094;

	public static final int rootFl = 0x7f080095;

	public static final int screen = 0x7f080096;

	public static final int scrollIndicatorDown = 0x7f080097;

	public static final int scrollIndicatorUp = 0x7f080098;

	public static final int scrollView = 0x7f080099;

	public static final int scrollView1 = 0x7f08009a;

	public static final int search_badge = 0x7f08009b;

	public static final int search_bar = 0x7f08009c;

	public static final int search_button = 0x7f08009d;

	public static final int search_close_btn = 0x7f08009e;

	public static final int search_edit_frame = 0x7f08009f;

	public static final int search_go_btn = 0x7f0800a0;

	public static final int search_mag_icon = 0x7f0800a1;

	public static final int search_plate = 0x7f0800a2;

	public static final int search_src_text = 0x7f0800a3;

	public static final int search_voice_btn = 0x7f0800a4;

	public static final int seekBarLetra = 0x7f0800a5;

	public static final int select_dialog_listview = 0x7f0800a6;

	public static final int shortcut = 0x7f0800a7;

	/**
	 * Widest gap between neighbouring fields: 0xa8, 0xa9 and 0xaa belong to no field, so spacer is
	 * at 0xab directly after shortcut at 0xa7.
	 */
	public static final int spacer = 0x7f0800ab;

	public static final int split_action_bar = 0x7f0800ac;

	public static final int src_atop = 0x7f0800ad;

	public static final int src_in = 0x7f0800ae;

	public static final int src_over = 0x7f0800af;

	public static final int standard = 0x7f0800b0;

	public static final int status_bar_latest_event_content = 0x7f0800b1;

	public static final int submenuarrow = 0x7f0800b2;

	public static final int submit_area = 0x7f0800b3;

	public static final int tab1 = 0x7f0800b4;

	public static final int tab2 = 0x7f0800b5;

	public static final int tab3 = 0x7f0800b6;

	public static final int tabMode = 0x7f0800b7;

	public static final int tagTextView = 0x7f0800b8;

	public static final int text = 0x7f0800b9;

	public static final int text2 = 0x7f0800ba;

	public static final int textSpacerNoButtons = 0x7f0800bb;

	public static final int textSpacerNoTitle = 0x7f0800bc;

	public static final int textView = 0x7f0800bd;

	public static final int textView2 = 0x7f0800be;

	public static final int time = 0x7f0800bf;

	public static final int title = 0x7f0800c0;

	/**
	 * titleDividerNoCustom precedes title_template because 'D' (0x44) sorts before '_' (0x5f), and
	 * both follow the shorter prefix title.
	 */
	public static final int titleDividerNoCustom = 0x7f0800c1;

	public static final int title_template = 0x7f0800c2;

	public static final int titulo = 0x7f0800c3;

	/**
	 * Skips 0xc4 after titulo (0xc3).
	 */
	public static final int topPanel = 0x7f0800c5;

	public static final int tv = 0x7f0800c6;

	public static final int txtMostrarFechaHora = 0x7f0800c7;

	public static final int txtReportWord = 0x7f0800c8;

	public static final int txtResaltarFavs = 0x7f0800c9;

	public static final int txtResaltarHist = 0x7f0800ca;

	public static final int txtShowTittle = 0x7f0800cb;

	public static final int txtTamanioLetra = 0x7f0800cc;

	public static final int txtTitleAbout = 0x7f0800cd;

	public static final int txtTituloAbout = 0x7f0800ce;

	/**
	 * The txt_ names come after every txt name with an uppercase next letter, because '_' (0x5f)
	 * lies between 'Z' and 'a'.
	 */
	public static final int txt_fecha_consultado = 0x7f0800cf;

	public static final int txt_header = 0x7f0800d0;

	public static final int txt_nombre = 0x7f0800d1;

	public static final int txt_nota = 0x7f0800d2;

	public static final int uniform = 0x7f0800d3;

	public static final int up = 0x7f0800d4;

	/**
	 * Skips 0xd5: the previous field holds 0xd4.
	 */
	public static final int webDefinicion = 0x7f0800d6;

	public static final int webShare = 0x7f0800d7;

	public static final int webview1 = 0x7f0800d8;

	public static final int webviewcontenedor = 0x7f0800d9;

	public static final int wide = 0x7f0800da;

	public static final int widget_button_clipboard = 0x7f0800db;

	public static final int widget_button_dic = 0x7f0800dc;

	public static final int widget_button_fav = 0x7f0800dd;

	public static final int widget_button_random = 0x7f0800de;

	public static final int widget_button_share = 0x7f0800df;

	public static final int widget_image = 0x7f0800e0;

	/**
	 * Last field and highest value, 0xe2. The value 0xe1 just before it belongs to no field, which
	 * completes the 18 skipped values between 0x04 and 0xe2.
	 */
	public static final int wrap_content = 0x7f0800e2;
}
