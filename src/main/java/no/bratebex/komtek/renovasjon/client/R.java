package no.bratebex.komtek.renovasjon.client;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int app_status_color = 0x7f06001f;
    public static int bootsplash_background = 0x7f06002e;
    public static int primary_dark = 0x7f0602c4;
    public static int splash_background_color = 0x7f0602e3;
  }

  public static final class drawable {
    private drawable() {}

    public static int bootsplash_logo = 0x7f080058;
    public static int dist_g = 0x7f08007b;
    public static int dist_home = 0x7f08007c;
    public static int dist_homeformap = 0x7f08007d;
    public static int dist_ic_1 = 0x7f08007e;
    public static int dist_ic_10 = 0x7f08007f;
    public static int dist_ic_11 = 0x7f080080;
    public static int dist_ic_12 = 0x7f080081;
    public static int dist_ic_13 = 0x7f080082;
    public static int dist_ic_14 = 0x7f080083;
    public static int dist_ic_15 = 0x7f080084;
    public static int dist_ic_16 = 0x7f080085;
    public static int dist_ic_17 = 0x7f080086;
    public static int dist_ic_18 = 0x7f080087;
    public static int dist_ic_19 = 0x7f080088;
    public static int dist_ic_2 = 0x7f080089;
    public static int dist_ic_20 = 0x7f08008a;
    public static int dist_ic_21 = 0x7f08008b;
    public static int dist_ic_22 = 0x7f08008c;
    public static int dist_ic_23 = 0x7f08008d;
    public static int dist_ic_24 = 0x7f08008e;
    public static int dist_ic_25 = 0x7f08008f;
    public static int dist_ic_26 = 0x7f080090;
    public static int dist_ic_27 = 0x7f080091;
    public static int dist_ic_28 = 0x7f080092;
    public static int dist_ic_29 = 0x7f080093;
    public static int dist_ic_3 = 0x7f080094;
    public static int dist_ic_30 = 0x7f080095;
    public static int dist_ic_31 = 0x7f080096;
    public static int dist_ic_4 = 0x7f080097;
    public static int dist_ic_5 = 0x7f080098;
    public static int dist_ic_6 = 0x7f080099;
    public static int dist_ic_7 = 0x7f08009a;
    public static int dist_ic_8 = 0x7f08009b;
    public static int dist_ic_9 = 0x7f08009c;
    public static int dist_ic_klaerogsko = 0x7f08009d;
    public static int dist_ic_ladybug = 0x7f08009e;
    public static int dist_ic_misc = 0x7f08009f;
    public static int dist_idporten = 0x7f0800a0;
    public static int dist_logo = 0x7f0800a1;
    public static int dist_r = 0x7f0800a2;
    public static int dist_single_transparent_pixel = 0x7f0800a3;
    public static int node_modules_reactnativecalendars_src_calendar_img_next = 0x7f0800e7;
    public static int node_modules_reactnativecalendars_src_calendar_img_previous = 0x7f0800e8;
    public static int node_modules_reactnativecalendars_src_img_down = 0x7f0800e9;
    public static int node_modules_reactnativecalendars_src_img_up = 0x7f0800ea;
    public static int node_modules_reactnavigation_drawer_lib_module_views_assets_toggledrawericon = 0x7f0800eb;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0800ec;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0800ed;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0800ee;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0800ef;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0800f0;
    public static int node_modules_rnmapbox_maps_src_assets_heading = 0x7f0800f1;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0a0034;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_background = 0x7f0e0001;
    public static int ic_launcher_foreground = 0x7f0e0002;
    public static int ic_launcher_round = 0x7f0e0003;
    public static int ic_stat_push = 0x7f0e0004;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11001d;
    public static int default_web_client_id = 0x7f110057;
    public static int gcm_defaultSenderId = 0x7f11006b;
    public static int google_api_key = 0x7f11006f;
    public static int google_app_id = 0x7f110070;
    public static int google_crash_reporting_api_key = 0x7f110071;
    public static int google_storage_bucket = 0x7f110072;
    public static int project_id = 0x7f1100dc;
    public static int title_activity_share = 0x7f1100ed;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f12000a;
    public static int BootTheme = 0x7f120113;
    public static int Share_Window = 0x7f120182;
    public static int Theme_Share_Transparent = 0x7f120287;
  }
}
