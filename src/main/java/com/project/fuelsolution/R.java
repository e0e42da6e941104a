package com.project.fuelsolution;

public final class R {
  private R() {}

  public static final class array {

    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static final int preloaded_fonts = 0x7f030003;

    private array() {}
  }
  public static final class color {

    public static final int black = 0x7f060021;

    public static final int button_color = 0x7f060028;

    public static final int buttonnegetive = 0x7f06002b;

    public static final int buttonpositive = 0x7f06002c;

    public static final int even_row_color = 0x7f060068;

    public static final int fuel_logo_background = 0x7f06006b;

    public static final int gray = 0x7f06006c;

    public static final int hint = 0x7f06006f;

    public static final int hint_color = 0x7f060070;

    public static final int hint_color_dashborad = 0x7f060071;

    public static final int label_color = 0x7f060072;

    public static final int line_default = 0x7f060073;

    public static final int line_focused = 0x7f060074;

    public static final int line_selected = 0x7f060075;

    public static final int odd_row_color = 0x7f060304;

    public static final int purple_200 = 0x7f06030d;

    public static final int purple_500 = 0x7f06030e;

    public static final int purple_700 = 0x7f06030f;

    public static final int selected_tab_color = 0x7f060316;

    public static final int tab_background_color = 0x7f060322;

    public static final int teal_200 = 0x7f060323;

    public static final int teal_700 = 0x7f060324;

    public static final int textalert = 0x7f060325;

    public static final int toolbar = 0x7f060326;

    public static final int unselected_tab_color = 0x7f060329;

    public static final int white = 0x7f06032a;

    public static final int your_tab_background_color = 0x7f06032b;

    public static final int your_tab_indicator_color = 0x7f06032c;

    public static final int your_tab_text_color = 0x7f06032d;

    private color() {}
  }
  public static final class drawable {

    public static final int activity_gradient = 0x7f08007a;

    public static final int alert_custom = 0x7f08007b;

    public static final int button_round = 0x7f08008c;

    public static final int car = 0x7f08008d;

    public static final int car_pic = 0x7f08008e;

    public static final int curve_spinner = 0x7f08008f;

    public static final int curvebutton = 0x7f080090;

    public static final int custom_fab_background = 0x7f080091;

    public static final int divider_custom = 0x7f080097;

    public static final int edit_border = 0x7f080098;

    public static final int flash_light_on = 0x7f080099;

    public static final int flash_on = 0x7f08009a;

    public static final int fuel_ic = 0x7f08009b;

    public static final int ic_baseline_arrow_back_ios_24 = 0x7f08009d;

    public static final int ic_baseline_arrow_drop_down_24 = 0x7f08009e;

    public static final int ic_baseline_search_24 = 0x7f08009f;

    public static final int ic_floating_image = 0x7f0800a2;

    public static final int ic_gis_car = 0x7f0800a3;

    public static final int ic_gridicons_phone = 0x7f0800a4;

    public static final int ic_launcher_background = 0x7f0800a7;

    public static final int ic_launcher_foreground = 0x7f0800a8;

    public static final int ic_qrscan = 0x7f0800b0;

    public static final int ic_rectangle_44 = 0x7f0800b1;

    public static final int ic_scan = 0x7f0800b2;

    public static final int ic_solar_logout_outline = 0x7f0800b4;

    public static final int ic_streamline_gas_station = 0x7f0800b5;

    public static final int ic_threedots = 0x7f0800b6;

    public static final int ic_torch_off = 0x7f0800b7;

    public static final int ic_truckdriver = 0x7f0800b8;

    public static final int ico_fuel_background = 0x7f0800b9;

    public static final int iv_back = 0x7f0800ba;

    public static final int location_icon = 0x7f0800bb;

    public static final int lock = 0x7f0800bc;

    public static final int negetive_button_custom = 0x7f0800f8;

    public static final int newcustomborder = 0x7f0800f9;

    public static final int odo_icon = 0x7f080106;

    public static final int popup_background = 0x7f080107;

    public static final int positive_button_custom = 0x7f080108;

    public static final int submit_buttom = 0x7f080110;

    public static final int toggle_button_selector = 0x7f080112;

    public static final int user = 0x7f080115;

    public static final int user_icon = 0x7f080116;

    public static final int vehicle_icon = 0x7f080117;

    private drawable() {}
  }
  public static final class font {

    public static final int dm_sans = 0x7f090001;

    public static final int dm_sans_bold = 0x7f090002;

    public static final int dm_sans_medium = 0x7f090003;

    public static final int inter = 0x7f090004;

    public static final int inter_bold = 0x7f090005;

    public static final int inter_medium = 0x7f090006;

    public static final int inter_semibold = 0x7f090007;

    public static final int lato = 0x7f090008;

    public static final int lato_bold = 0x7f090009;

    public static final int open_sans = 0x7f09000b;

    private font() {}
  }
  public static final class id {

    public static final int MyCardViewNew = 0x7f0a0006;

    public static final int action_ignition_report = 0x7f0a003c;

    public static final int action_logout = 0x7f0a003e;

    public static final int action_overspeed_report = 0x7f0a0044;

    public static final int arrow_back = 0x7f0a0050;

    public static final int backImageView = 0x7f0a0058;

    public static final int back_scan = 0x7f0a0059;

    public static final int border = 0x7f0a005f;

    public static final int btn_submit = 0x7f0a0065;

    public static final int buttonVerifyOtp = 0x7f0a0067;

    public static final int cardView = 0x7f0a006a;

    public static final int card_vehicle = 0x7f0a006b;

    public static final int constant1 = 0x7f0a007e;

    public static final int decorated_imageview = 0x7f0a008e;

    public static final int dialogCardView = 0x7f0a0096;

    public static final int dialogIcon = 0x7f0a0097;

    public static final int dialogMessagePart1 = 0x7f0a0098;

    public static final int dialogMessagePart2 = 0x7f0a0099;

    public static final int divider1 = 0x7f0a00a1;

    public static final int divider2 = 0x7f0a00a2;

    public static final int editTextOtp = 0x7f0a00ae;

    public static final int edit_quantity = 0x7f0a00af;

    public static final int edit_vehicle = 0x7f0a00b1;

    public static final int fragment_container = 0x7f0a00ca;

    public static final int frameLayout = 0x7f0a00cc;

    public static final int guideline20 = 0x7f0a00d5;

    public static final int guideline33 = 0x7f0a00d6;

    public static final int guideline40 = 0x7f0a00d7;

    public static final int guideline50 = 0x7f0a00d8;

    public static final int guideline66 = 0x7f0a00d9;

    public static final int guideline80 = 0x7f0a00da;

    public static final int guideline_hori = 0x7f0a00db;

    public static final int guideline_hori_70 = 0x7f0a00dc;

    public static final int guideline_horizontal = 0x7f0a00dd;

    public static final int guideline_vertical = 0x7f0a00de;

    public static final int guideline_vertical_15 = 0x7f0a00df;

    public static final int guideline_vertical_50 = 0x7f0a00e0;

    public static final int guideline_vertical_51 = 0x7f0a00e1;

    public static final int header_quantity = 0x7f0a00e3;

    public static final int header_title = 0x7f0a00e4;

    public static final int heading = 0x7f0a00e5;

    public static final int iconImageView = 0x7f0a00eb;

    public static final int icon_quantity = 0x7f0a00ed;

    public static final int imageView = 0x7f0a00f2;

    public static final int imvPassword = 0x7f0a00f3;

    public static final int label_vehicle_number = 0x7f0a00fd;

    public static final int loginButton = 0x7f0a0109;

    public static final int loginHeading = 0x7f0a010a;

    public static final int logoutLayout = 0x7f0a010b;

    public static final int mobile = 0x7f0a012d;

    public static final int negativeButton = 0x7f0a0154;

    public static final int positiveButton = 0x7f0a017b;

    public static final int recycler_view = 0x7f0a0185;

    public static final int retry = 0x7f0a0188;

    public static final int scanner_view = 0x7f0a0196;

    public static final int textViewTimerCount = 0x7f0a01e1;

    public static final int text_lang = 0x7f0a01e5;

    public static final int threeDots = 0x7f0a01ec;

    public static final int toggleFlashButton = 0x7f0a01f2;

    public static final int tv_date = 0x7f0a01fe;

    public static final int tv_date_label = 0x7f0a01ff;

    public static final int tv_end_Time = 0x7f0a0201;

    public static final int tv_end_time_label = 0x7f0a0202;

    public static final int tv_speed = 0x7f0a0204;

    public static final int tv_speed_label = 0x7f0a0205;

    public static final int tv_start_Time = 0x7f0a0206;

    public static final int tv_start_Time_label = 0x7f0a0207;

    public static final int tv_time = 0x7f0a0208;

    public static final int tv_time_label = 0x7f0a0209;

    public static final int tv_vehicle_number = 0x7f0a020a;

    public static final int welcomeTextView = 0x7f0a0218;

    public static final int your_image_view_id = 0x7f0a021e;

    public static final int your_text_or = 0x7f0a021f;

    private id() {}
  }
  public static final class layout {

    public static final int activity_fuel = 0x7f0d001c;

    public static final int activity_login = 0x7f0d001d;

    public static final int activity_report = 0x7f0d001e;

    public static final int activity_scan = 0x7f0d001f;

    public static final int custom_dialog = 0x7f0d0020;

    public static final int fragment_fuel = 0x7f0d0035;

    public static final int fragment_ignition_data = 0x7f0d0036;

    public static final int fragment_otp = 0x7f0d0037;

    public static final int fragment_overspeed_data = 0x7f0d0038;

    public static final int fragment_phone_no = 0x7f0d0039;

    public static final int fragment_scan_page = 0x7f0d003a;

    public static final int item_ignition_data = 0x7f0d003b;

    public static final int item_overspeed_data = 0x7f0d003c;

    public static final int popup_menu_layout = 0x7f0d007f;

    private layout() {}
  }
  public static final class mipmap {

    public static final int fuel_logo = 0x7f0f0000;

    public static final int fuel_logo_foreground = 0x7f0f0001;

    public static final int fuel_logo_round = 0x7f0f0002;

    public static final int ic_launcher = 0x7f0f0003;

    public static final int ic_launcher_round = 0x7f0f0004;

    private mipmap() {}
  }
  public static final class string {

    public static final int Date = 0x7f120000;

    public static final int InternalServerError = 0x7f120001;

    public static final int Logout = 0x7f120002;

    public static final int OverspeedReport = 0x7f120003;

    public static final int Speed = 0x7f120004;

    public static final int Time = 0x7f120005;

    public static final int app_heading = 0x7f120022;

    public static final int app_name = 0x7f120023;

    public static final int bt_login = 0x7f12002c;

    public static final int bt_submit = 0x7f12002d;

    public static final int camera_permission_denied = 0x7f12002e;

    public static final int data_save_error = 0x7f120033;

    public static final int device_not_active = 0x7f120035;

    public static final int enddate = 0x7f120037;

    public static final int et_mobile = 0x7f12003a;

    public static final int et_quantity = 0x7f12003b;

    public static final int et_vehicleno = 0x7f12003c;

    public static final int fill_the_otp = 0x7f120040;

    public static final int fuel_heading = 0x7f120041;

    public static final int id_not_found_in_qr_code = 0x7f120044;

    public static final int ignitionReport = 0x7f120045;

    public static final int incorrect_otp_try_again = 0x7f120046;

    public static final int label_quantity = 0x7f120048;

    public static final int latest_data_fuel_refill_not_found = 0x7f120049;

    public static final int location_of_vehicle_not_found = 0x7f120053;

    public static final int mobile_field_cannot_be_empty = 0x7f12007a;

    public static final int network_error = 0x7f1200ba;

    public static final int odometer_value_not_fetched = 0x7f1200bb;

    public static final int or = 0x7f1200bc;

    public static final int otp_verification_successful = 0x7f1200bd;

    public static final int previous_mileage_not_found = 0x7f1200c4;

    public static final int quantity_empty = 0x7f1200c5;

    public static final int quantity_empty_error = 0x7f1200c6;

    public static final int retry = 0x7f1200c7;

    public static final int select_language = 0x7f1200cc;

    public static final int startdate = 0x7f1200cf;

    public static final int startime = 0x7f1200d0;

    public static final int stoptime = 0x7f1200d2;

    public static final int submission_failed = 0x7f1200d3;

    public static final int submission_successful = 0x7f1200d4;

    public static final int timer = 0x7f1200d5;

    public static final int tv_scanheading = 0x7f1200d6;

    public static final int tv_scanpage = 0x7f1200d7;

    public static final int user_login = 0x7f1200d8;

    public static final int vehicle_details_matched = 0x7f1200d9;

    public static final int vehicle_heading = 0x7f1200da;

    public static final int vehicle_not_found = 0x7f1200db;

    public static final int vehicle_number_not_found_in_qr_code = 0x7f1200dc;

    public static final int vehicleno = 0x7f1200dd;

    public static final int welcome = 0x7f1200de;

    private string() {}
  }
  public static final class style {

    public static final int MyCardView = 0x7f130136;

    public static final int MyCardViewNew = 0x7f130137;

    public static final int ShapeAppearanceOverlay_MaterialCardView_Cut = 0x7f13018f;

    public static final int ShapeAppearanceOverlay_MaterialCardView_Cutnew = 0x7f130190;

    public static final int Theme_Dialog = 0x7f130232;

    public static final int Theme_FuelSolution = 0x7f130233;

    private style() {}
  }
  public static final class xml {

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
