package xt.com.tongyong.id885062;

public final class R {

	public static final class anim {
		public static final int zoomin = 0x7f040000;
		public static final int zoomout = 0x7f040001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int shade = 0x7f050001;
		public static final int text = 0x7f050002;
		public static final int theme = 0x7f050000;
		public static final int transparent = 0x7f050003;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}

	public static final class drawable {
		public static final int back_gray = 0x7f020000;
		public static final int back_white = 0x7f020001;
		public static final int category_gray = 0x7f020002;
		public static final int category_white = 0x7f020003;
		public static final int exit = 0x7f020004;
		public static final int filled_box = 0x7f020005;
		public static final int home_gray = 0x7f020006;
		public static final int home_white = 0x7f020007;
		public static final int icon = 0x7f020008;
		public static final int info = 0x7f020009;
		public static final int info_activity_background = 0x7f02000a;
		public static final int info_gray = 0x7f02000b;
		public static final int info_white = 0x7f02000c;
		public static final int menu_gray = 0x7f02000d;
		public static final int menu_white = 0x7f02000e;
		public static final int nav = 0x7f02000f;
		public static final int previous_gray = 0x7f020010;
		public static final int previous_white = 0x7f020011;
		public static final int refresh = 0x7f020012;
		public static final int refresh_gray = 0x7f020013;
		public static final int refresh_white = 0x7f020014;
		public static final int search_gray = 0x7f020015;
		public static final int search_white = 0x7f020016;
		public static final int shape = 0x7f020017;
		public static final int shopping_cart_gray = 0x7f020018;
		public static final int shopping_cart_white = 0x7f020019;
		public static final int show = 0x7f02001a;
		public static final int title_bar_menu_1_selector = 0x7f02001b;
		public static final int title_bar_menu_2_selector = 0x7f02001c;
		public static final int user_gray = 0x7f02001d;
		public static final int user_white = 0x7f02001e;
	}

	public static final class id {
		public static final int NotifiText = 0x7f09000c;
		public static final int Notifiimage = 0x7f09000b;
		public static final int flashFrame = 0x7f09000e;
		public static final int flashImage = 0x7f09000f;
		public static final int info_activity_check_version_button = 0x7f090004;
		public static final int info_activity_company = 0x7f090002;
		public static final int info_activity_description = 0x7f090003;
		public static final int info_activity_logo = 0x7f090001;
		public static final int info_activity_share_app_button = 0x7f090005;
		public static final int ma_viewpager = 0x7f090006;
		public static final int menu_exit = 0x7f090009;
		public static final int menu_info = 0x7f090008;
		public static final int menu_nav = 0x7f090007;
		public static final int na_webView = 0x7f09000a;
		public static final int pic = 0x7f090000;
		public static final int progressBar1 = 0x7f09000d;
		public static final int statelabel = 0x7f090010;
		public static final int tbLeftImageShade = 0x7f090012;
		public static final int tbLeftImageView = 0x7f090013;
		public static final int tbLeftPanel = 0x7f090011;
		public static final int tbRightImageShade = 0x7f090016;
		public static final int tbRightImageView = 0x7f090017;
		public static final int tbRightPanel = 0x7f090015;
		public static final int tbTextView = 0x7f090014;
		public static final int wa_webview = 0x7f090018;
	}

	public static final class layout {
		public static final int image_page = 0x7f030000;
		public static final int info_activity = 0x7f030001;
		public static final int main_activity = 0x7f030002;
		public static final int menu = 0x7f030003;
		public static final int nav_activity = 0x7f030004;
		public static final int notifi = 0x7f030005;
		public static final int progress_dialog = 0x7f030006;
		public static final int start_activity = 0x7f030007;
		public static final int title_bar = 0x7f030008;
		public static final int work_activity = 0x7f030009;
	}

	public static final class string {
		public static final int about_app = 0x7f070014;
		public static final int action_settings = 0x7f070019;
		public static final int app_name = 0x7f070000;
		public static final int btnAlbum = 0x7f070006;
		public static final int btnCancel = 0x7f070007;
		public static final int btnPhoto = 0x7f070005;
		public static final int cache = 0x7f070010;
		public static final int cache_over = 0x7f070012;
		public static final int cache_sure = 0x7f070011;
		public static final int cancel = 0x7f07000a;
		public static final int check_new_version = 0x7f070021;
		public static final int company = 0x7f07001f;
		public static final int confirm = 0x7f070009;
		public static final int dialogExit = 0x7f070008;
		public static final int discription = 0x7f070020;
		public static final int email = 0x7f070001;
		public static final int exit = 0x7f07000c;
		public static final int have_a_new_message = 0x7f070003;
		public static final int have_a_new_version = 0x7f070004;
		public static final int hello_world = 0x7f07001a;
		public static final int loading = 0x7f07001c;
		public static final int more_use = 0x7f07000f;
		public static final int net_state_hint = 0x7f07001e;
		public static final int notification = 0x7f07000b;
		public static final int notitle = 0x7f07001b;
		public static final int reload = 0x7f07000d;
		public static final int share = 0x7f070002;
		public static final int share_app = 0x7f070016;
		public static final int title_activity_out_browser = 0x7f070018;
		public static final int title_activity_start = 0x7f07001d;
		public static final int version = 0x7f07000e;
		public static final int version_ = 0x7f070015;
		public static final int version_ex = 0x7f070017;
		public static final int version_newwst = 0x7f070013;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080001;
		public static final int AppTheme = 0x7f080002;
		public static final int DialogStyle = 0x7f080003;
		public static final int MyTheme_CustomBackground = 0x7f080004;
		public static final int Mydialog = 0x7f080005;
		public static final int Text = 0x7f080000;
	}
}
