/*
 * Holds named int constants in the nested class AppResources.IdResources, one public static final
 * field per name, with values that rise by one in declaration order from 2131296256 at ALT to
 * 2131296769 at zValueTv, so the 514 fields take 514 consecutive values. Most fields get their
 * value in the declaration and are compile-time constants. The rest are blank finals that the
 * static initializer at the end of IdResources assigns once each, using the same one-step
 * sequence. There are no methods and no mutable state, so nothing depends on call order and every
 * value is fixed once the class is initialized.
 */
package com.soltaren.supertools;

/**
 * AppResources declares no fields or methods of its own and only wraps IdResources, so a value is
 * reached as AppResources.IdResources.NAME. Being final, it cannot be subclassed. With no declared
 * constructor, Java supplies a public no-argument one.
 */
public final class AppResources {
    /**
     * The nested class is static, so its fields are read without any AppResources instance, and
     * being final it cannot be extended to shadow names. Its fields follow two Java rules.
     * Initialized ones such as ALT are constant variables, copied into each reading class at
     * compile time. Blank ones such as accuracyValueTv are read from this class at run time, and
     * the first such read runs the static block that assigns them.
     */
    public static final class IdResources {
        /**
         * First value of the sequence; a field's offset from here equals its value minus
         * 2131296256. For example, VERTICAL is 31 steps on at 2131296287. Because initialized
         * constants are copied into callers at compile time, renumbering any of them leaves
         * classes compiled earlier holding the old number until they are recompiled.
         */
        public static final int ALT = 2131296256;
        /**
         * Java names are case-sensitive, so BOTTOM here (2131296257) and the lower-case bottom
         * further down (2131296343) are separate fields with separate values. CENTER, HORIZONTAL,
         * LEFT, NORMAL, RIGHT and TOP pair up with their lower-case forms the same way.
         */
        public static final int BOTTOM = 2131296257;
        public static final int BOTTOM_CENTER = 2131296258;
        public static final int BOTTOM_LEFT = 2131296259;
        public static final int BOTTOM_RIGHT = 2131296260;
        /**
         * As a constant variable, CENTER (2131296261) can serve as a switch case label. A blank
         * final from further down, such as compass, cannot, because it is not a constant
         * expression.
         */
        public static final int CENTER = 2131296261;
        public static final int CTRL = 2131296262;
        public static final int FLOAT = 2131296263;
        public static final int FUNCTION = 2131296264;
        public static final int HORIZONTAL = 2131296265;
        /**
         * The names run in character-code order: upper-case letters sort before the underscore,
         * and the underscore sorts before lower-case letters. That is why HalfLineIndicator
         * (2131296266) follows HORIZONTAL, where O sorts before a, and why all names beginning
         * with a capital come before accuracyValueTv.
         */
        public static final int HalfLineIndicator = 2131296266;
        public static final int INTEGER = 2131296267;
        public static final int KiteIndicator = 2131296268;
        public static final int LEFT = 2131296269;
        public static final int LineIndicator = 2131296270;
        public static final int META = 2131296271;
        public static final int NORMAL = 2131296272;
        public static final int NeedleIndicator = 2131296273;
        public static final int NoIndicator = 2131296274;
        public static final int NormalIndicator = 2131296275;
        public static final int NormalSmallIndicator = 2131296276;
        public static final int QuarterLineIndicator = 2131296277;
        public static final int RIGHT = 2131296278;
        public static final int SHIFT = 2131296279;
        public static final int SYM = 2131296280;
        public static final int SpindleIndicator = 2131296281;
        public static final int TOP = 2131296282;
        public static final int TOP_CENTER = 2131296283;
        public static final int TOP_LEFT = 2131296284;
        public static final int TOP_RIGHT = 2131296285;
        public static final int TriangleIndicator = 2131296286;
        /**
         * VERTICAL, at 2131296287, is the last name beginning with a capital letter. The
         * lower-case names start at the next value, 2131296288.
         */
        public static final int VERTICAL = 2131296287;
        /**
         * accuracyValueTv is the first blank final. Java requires exactly one assignment to it in
         * the static block, which sets it to 2131296288, the value its position in the sequence
         * gives. Until that block has run, no code outside the initializer can observe it.
         */
        public static final int accuracyValueTv;
        public static final int action0 = 2131296289;
        public static final int action_bar = 2131296290;
        public static final int action_bar_activity_content = 2131296291;
        public static final int action_bar_container = 2131296292;
        public static final int action_bar_root = 2131296293;
        public static final int action_bar_spinner = 2131296294;
        public static final int action_bar_subtitle = 2131296295;
        public static final int action_bar_title = 2131296296;
        public static final int action_container = 2131296297;
        public static final int action_context_bar = 2131296298;
        public static final int action_divider = 2131296299;
        public static final int action_image = 2131296300;
        public static final int action_menu_divider = 2131296301;
        public static final int action_menu_presenter = 2131296302;
        public static final int action_mode_bar = 2131296303;
        public static final int action_mode_bar_stub = 2131296304;
        public static final int action_mode_close_button = 2131296305;
        public static final int action_more_apps = 2131296306;
        public static final int action_share = 2131296307;
        public static final int action_text = 2131296308;
        public static final int actions = 2131296309;
        public static final int activity_chooser_view_content = 2131296310;
        /**
         * adView (2131296311) and adViewDailog (2131296312) keep their declared spelling.
         * Upper-case D sorts before upper-case R, which places adViewDailog ahead of adViewRec.
         */
        public static final int adView = 2131296311;
        public static final int adViewDailog = 2131296312;
        /**
         * The adViewRec, adViewRec1, adViewRec2 and adViewrout group mixes freely with the
         * initialized neighbours in the sequence. adViewRec gets 2131296313 in the static block,
         * and adViewstreet closes the run at 2131296317.
         */
        public static final int adViewRec;
        public static final int adViewRec1;
        public static final int adViewRec2;
        /**
         * adViewrout (2131296316) sorts after adViewRec2 because lower-case r comes after
         * upper-case R. It sorts before adViewstreet because r comes before s.
         */
        public static final int adViewrout;
        public static final int adViewstreet = 2131296317;
        public static final int add = 2131296318;
        public static final int adjust_height = 2131296319;
        public static final int adjust_width = 2131296320;
        public static final int alarmIv;
        public static final int alertTitle = 2131296322;
        public static final int all = 2131296323;
        public static final int always = 2131296324;
        public static final int amu_text = 2131296325;
        public static final int areaMeasurementBtn;
        public static final int async = 2131296327;
        public static final int auto = 2131296328;
        public static final int averageSpeedText = 2131296329;
        public static final int average_iv = 2131296330;
        public static final int avgTv;
        public static final int backrout;
        public static final int barrier = 2131296333;
        public static final int batteryFrameIv = 2131296334;
        public static final int batteryManagerBtn;
        public static final int batteryPercentagePb;
        public static final int batteryTimeLabelTv = 2131296337;
        public static final int batteryTimeTv;
        public static final int beginning = 2131296339;
        public static final int bell = 2131296340;
        public static final int blocking = 2131296341;
        public static final int border = 2131296342;
        /**
         * This lower-case bottom is a distinct field from BOTTOM. It sits 86 values later, at
         * 2131296343, because lower-case names sort after all capitalised ones.
         */
        public static final int bottom = 2131296343;
        public static final int bubbleHorizontalContainer;
        public static final int bubbleHorizontalIv;
        public static final int bubbleIv;
        public static final int bubbleLevelBtn;
        public static final int bubbleVerticalContainer;
        public static final int bubbleVerticalIv;
        public static final int buttonPanel = 2131296350;
        public static final int button_findRoutes;
        public static final int calculatorBtn;
        public static final int calibrationBtn;
        public static final int camera_container_layout;
        public static final int cancel_action = 2131296355;
        public static final int cancelimage = 2131296356;
        /**
         * center (2131296357) does not equal CENTER (2131296261). Code that compares against one
         * of them will not match the other.
         */
        public static final int center = 2131296357;
        public static final int center_horizontal = 2131296358;
        public static final int center_vertical = 2131296359;
        public static final int chains = 2131296360;
        public static final int chargingDischargingIv;
        public static final int chargingDischargingTv;
        public static final int checkbox = 2131296363;
        public static final int childView = 2131296364;
        public static final int chronometer = 2131296365;
        public static final int circleBgView = 2131296366;
        public static final int circular = 2131296367;
        public static final int clip_horizontal = 2131296368;
        public static final int clip_vertical = 2131296369;
        public static final int collapseActionView = 2131296370;
        public static final int compass;
        public static final int compassOuterBgIv = 2131296372;
        public static final int compassScaleIv;
        public static final int compass_ad;
        public static final int container;
        public static final int contentPanel = 2131296376;
        public static final int countryNameTv = 2131296377;
        public static final int currentLocationBtn;
        public static final int currentValueTv;
        public static final int current_scene = 2131296380;
        public static final int custom = 2131296381;
        public static final int customPanel = 2131296382;
        public static final int dark = 2131296383;
        /**
         * date is blank here and receives 2131296384 in the static block, between current_scene at
         * 2131296380 and day1Parent at 2131296385.
         */
        public static final int date;
        /**
         * The five day groups each take three consecutive values: Parent is initialized, and Rv
         * and TitleTv are blank finals. Each group starts three after the previous one, so
         * day5Parent is 2131296385 plus 4 times 3, which gives 2131296397.
         */
        public static final int day1Parent = 2131296385;
        public static final int day1Rv;
        public static final int day1TitleTv;
        public static final int day2Parent = 2131296388;
        public static final int day2Rv;
        public static final int day2TitleTv;
        public static final int day3Parent = 2131296391;
        public static final int day3Rv;
        public static final int day3TitleTv;
        public static final int day4Parent = 2131296394;
        public static final int day4Rv;
        public static final int day4TitleTv;
        public static final int day5Parent = 2131296397;
        public static final int day5Rv;
        public static final int day5TitleTv;
        public static final int dayTv = 2131296400;
        public static final int dbValueMeter;
        public static final int dcCurrentDetectorBtn;
        public static final int decor_content_parent = 2131296403;
        public static final int default_activity_button = 2131296404;
        public static final int detectedTv;
        public static final int dimensions = 2131296406;
        public static final int direct = 2131296407;
        public static final int directionFinderBtn;
        public static final int disableHome = 2131296409;
        public static final int dislike;
        public static final int distanceMeasurementBtn;
        public static final int done = 2131296412;
        public static final int dynamic = 2131296413;
        public static final int earthquakeSensorBtn;
        public static final int editText = 2131296415;
        public static final int editText_destinationLocation;
        public static final int editText_input;
        public static final int editText_originLocation;
        public static final int editText_output;
        public static final int editText_search;
        public static final int edit_query = 2131296421;
        public static final int emfVectorTv;
        public static final int emf_vectorLabelTv = 2131296423;
        public static final int end = 2131296424;
        public static final int end_padder = 2131296425;
        public static final int endingAddress = 2131296426;
        public static final int exit_p = 2131296427;
        public static final int expand_activities_button = 2131296428;
        public static final int expanded_menu = 2131296429;
        public static final int fade_in = 2131296430;
        public static final int fade_in_out = 2131296431;
        public static final int fade_out = 2131296432;
        public static final int fifth_panel = 2131296433;
        public static final int fill = 2131296434;
        public static final int fill_horizontal = 2131296435;
        public static final int fill_vertical = 2131296436;
        public static final int first_panel = 2131296437;
        /**
         * flashLightBtn (2131296438) and flashlightBtn (2131296439) differ only in the case of one
         * letter and are distinct fields. Capital L sorts before small l, which orders them.
         * flashlightBtnBg follows at 2131296440.
         */
        public static final int flashLightBtn;
        public static final int flashlightBtn;
        public static final int flashlightBtnBg;
        public static final int forever = 2131296441;
        public static final int fourth_panel = 2131296442;
        public static final int give_us_a_review_landmine_button = 2131296443;
        public static final int give_us_a_review_landmine_main_layout = 2131296444;
        public static final int give_us_a_review_landmine_text_1 = 2131296445;
        public static final int give_us_a_review_landmine_text_2 = 2131296446;
        public static final int go = 2131296447;
        public static final int go_alarm = 2131296448;
        public static final int go_to_location = 2131296449;
        public static final int gone = 2131296450;
        public static final int gotIt = 2131296451;
        public static final int graphFrameIv = 2131296452;
        public static final int graphMaker;
        public static final int graphViewFrame = 2131296454;
        public static final int group_layouttransition_backup = 2131296455;
        public static final int guideline = 2131296456;
        public static final int guideline1 = 2131296457;
        public static final int healthTv;
        public static final int help = 2131296459;
        public static final int helpDialog = 2131296460;
        public static final int holdBtn;
        public static final int home = 2131296462;
        public static final int homeAsUp = 2131296463;
        /**
         * horizontal (2131296464) is the lower-case twin of HORIZONTAL (2131296265). The two have
         * different values.
         */
        public static final int horizontal = 2131296464;
        public static final int horizontalLevelIv = 2131296465;
        public static final int humidity;
        public static final int humiditySensorBtn;
        public static final int hybrid = 2131296468;
        public static final int hybrid_rb = 2131296469;
        public static final int icon = 2131296470;
        public static final int iconIv = 2131296471;
        public static final int icon_group = 2131296472;
        public static final int icon_only = 2131296473;
        public static final int ifRoom = 2131296474;
        public static final int image = 2131296475;
        public static final int imageView = 2131296476;
        public static final int imageView_ad;
        public static final int imageView_bg;
        public static final int imageView_delete;
        public static final int imageView_weatherIcon;
        public static final int include;
        public static final int indicatorBtn;
        public static final int info = 2131296483;
        public static final int invisible = 2131296484;
        public static final int italic = 2131296485;
        public static final int item_touch_helper_previous_elevation = 2131296486;
        public static final int iv_feature = 2131296487;
        public static final int iv_icon = 2131296488;
        public static final int labelsContainer = 2131296489;
        public static final int laymain = 2131296490;
        public static final int layou_t_title = 2131296491;
        /**
         * layout holds 2131296492. The field just after it is named layout_ because two fields in
         * one class cannot share a name, and it takes the next value, 2131296493, from the static
         * block.
         */
        public static final int layout = 2131296492;
        /**
         * layout_ sorts before layout_1 because it is a prefix of that name, which keeps the
         * values layout 2131296492, layout_ 2131296493 and layout_1 2131296494 consecutive.
         */
        public static final int layout_;
        public static final int layout_1 = 2131296494;
        public static final int layout_2 = 2131296495;
        public static final int layout_3 = 2131296496;
        public static final int layout_4 = 2131296497;
        public static final int layout_5 = 2131296498;
        public static final int layout_categorySpinner = 2131296499;
        public static final int layout_inputSpinner = 2131296500;
        public static final int layout_no = 2131296501;
        public static final int layout_outputSpinner = 2131296502;
        public static final int layout_search = 2131296503;
        public static final int layout_temperature = 2131296504;
        public static final int layout_top = 2131296505;
        public static final int layout_yes = 2131296506;
        public static final int layoutrateus = 2131296507;
        /**
         * left (2131296508) and LEFT (2131296269) are unrelated values despite matching letters.
         */
        public static final int left = 2131296508;
        public static final int levelIv = 2131296509;
        public static final int light = 2131296510;
        public static final int like;
        public static final int limitMaxLayout = 2131296512;
        public static final int line = 2131296513;
        public static final int line1 = 2131296514;
        public static final int line3 = 2131296515;
        public static final int linearLayout_input = 2131296516;
        public static final int linearLayout_output = 2131296517;
        public static final int listMode = 2131296518;
        public static final int list_item = 2131296519;
        public static final int ll_title_desc = 2131296520;
        public static final int location_main;
        public static final int magneticFieldSensorBtn;
        public static final int magneticFieldValueTv;
        public static final int magneticNorthLabelTv = 2131296524;
        public static final int magneticNorthTv;
        public static final int main_content = 2131296526;
        public static final int map = 2131296527;
        public static final int maxSpeedText = 2131296528;
        public static final int maxTv;
        public static final int md_buttonDefaultNegative = 2131296530;
        public static final int md_buttonDefaultNeutral = 2131296531;
        public static final int md_buttonDefaultPositive = 2131296532;
        public static final int md_content = 2131296533;
        public static final int md_contentListViewFrame = 2131296534;
        public static final int md_contentRecyclerView = 2131296535;
        public static final int md_contentScrollView = 2131296536;
        public static final int md_control = 2131296537;
        public static final int md_customViewFrame = 2131296538;
        public static final int md_icon = 2131296539;
        public static final int md_label = 2131296540;
        public static final int md_minMax = 2131296541;
        public static final int md_promptCheckbox = 2131296542;
        public static final int md_root = 2131296543;
        public static final int md_styled_dialog_custom_view = 2131296544;
        public static final int md_styled_dialog_description = 2131296545;
        public static final int md_styled_dialog_divider = 2131296546;
        public static final int md_styled_dialog_title = 2131296547;
        public static final int md_styled_header = 2131296548;
        public static final int md_styled_header_color = 2131296549;
        public static final int md_styled_header_pic = 2131296550;
        public static final int md_title = 2131296551;
        public static final int md_titleFrame = 2131296552;
        public static final int media_actions = 2131296553;
        public static final int message = 2131296554;
        public static final int middle = 2131296555;
        public static final int minTv;
        public static final int mode_in = 2131296557;
        public static final int mode_out = 2131296558;
        public static final int more = 2131296559;
        public static final int multiply = 2131296560;
        public static final int my_toolbar;
        public static final int nearbyObjectBtn;
        public static final int never = 2131296563;
        public static final int none = 2131296564;
        /**
         * normal (2131296565) differs from NORMAL (2131296272). normalmap_rb follows it at
         * 2131296566, since normal is a prefix of that name.
         */
        public static final int normal = 2131296565;
        public static final int normalmap_rb = 2131296566;
        public static final int notification_background = 2131296567;
        public static final int notification_main_column = 2131296568;
        public static final int notification_main_column_container = 2131296569;
        public static final int overlay_layout_params_backup = 2131296570;
        public static final int overlay_view = 2131296571;
        public static final int packed = 2131296572;
        public static final int parent = 2131296573;
        public static final int parentContainer = 2131296574;
        public static final int parentMatrix = 2131296575;
        public static final int parentPanel = 2131296576;
        public static final int pause = 2131296577;
        public static final int percent = 2131296578;
        public static final int place_autocomplete_clear_button = 2131296579;
        public static final int place_autocomplete_powered_by_google = 2131296580;
        public static final int place_autocomplete_prediction_primary_text = 2131296581;
        public static final int place_autocomplete_prediction_secondary_text = 2131296582;
        public static final int place_autocomplete_progress = 2131296583;
        public static final int place_autocomplete_search_button = 2131296584;
        public static final int place_autocomplete_search_input = 2131296585;
        public static final int place_autocomplete_separator = 2131296586;
        /**
         * playBtn is a blank final set to 2131296587. playBtnBg is initialized inline to the next
         * value, 2131296588, so the two kinds interleave within one run.
         */
        public static final int playBtn;
        public static final int playBtnBg = 2131296588;
        public static final int progressMeter;
        public static final int progress_circular = 2131296590;
        public static final int progress_horizontal = 2131296591;
        public static final int quitimage = 2131296592;
        public static final int radio = 2131296593;
        public static final int rainDetectorBtn;
        public static final int rainStatusTv = 2131296595;
        public static final int rate = 2131296596;
        public static final int rate_pannel = 2131296597;
        public static final int rateusimage = 2131296598;
        public static final int refreshBtn;
        public static final int removeAdsBtn;
        public static final int restartBtn;
        public static final int resume = 2131296602;
        public static final int ribbonIv = 2131296603;
        /**
         * right (2131296604) is distinct from RIGHT (2131296278). right_icon and right_side follow
         * at 2131296605 and 2131296606.
         */
        public static final int right = 2131296604;
        public static final int right_icon = 2131296605;
        public static final int right_side = 2131296606;
        public static final int rl_app_detail = 2131296607;
        public static final int routfinder;
        public static final int runningTransitions = 2131296609;
        public static final int satelite_rb = 2131296610;
        public static final int satellite = 2131296611;
        public static final int saveBatteryBtn;
        public static final int save_title = 2131296613;
        public static final int scene_layoutid_cache = 2131296614;
        public static final int screen = 2131296615;
        public static final int scrollIndicatorDown = 2131296616;
        public static final int scrollIndicatorUp = 2131296617;
        public static final int scrollView = 2131296618;
        public static final int search_badge = 2131296619;
        public static final int search_bar = 2131296620;
        public static final int search_button = 2131296621;
        public static final int search_close_btn = 2131296622;
        public static final int search_edit_frame = 2131296623;
        public static final int search_go_btn = 2131296624;
        public static final int search_mag_icon = 2131296625;
        public static final int search_plate = 2131296626;
        public static final int search_src_text = 2131296627;
        public static final int search_voice_btn = 2131296628;
        public static final int searchstreetview = 2131296629;
        public static final int second_panel = 2131296630;
        public static final int select_dialog_listview = 2131296631;
        public static final int sequential = 2131296632;
        public static final int settings = 2131296633;
        public static final int settingsIv = 2131296634;
        public static final int shareBtn;
        public static final int share_panel;
        public static final int shortcut = 2131296637;
        public static final int showCustom = 2131296638;
        public static final int showHome = 2131296639;
        public static final int showTitle = 2131296640;
        public static final int sixth_panel = 2131296641;
        public static final int soundDetectorBtn;
        public static final int spacer = 2131296643;
        /**
         * The speed run shows the ordering rules in one place: speed, speedLimit,
         * speedMeasurementBtn, speedMeter, speed_limit, speedcamera and speedoMeter sort as L, M,
         * underscore, c, o. That gives values 2131296644 through 2131296650. speedLimit and
         * speed_limit are separate fields.
         */
        public static final int speed = 2131296644;
        public static final int speedLimit = 2131296645;
        public static final int speedMeasurementBtn;
        public static final int speedMeter;
        public static final int speed_limit = 2131296648;
        public static final int speedcamera;
        public static final int speedoMeter = 2131296650;
        public static final int spinner_category;
        public static final int spinner_input;
        public static final int spinner_output;
        public static final int splashIv;
        public static final int split_action_bar = 2131296655;
        public static final int spread = 2131296656;
        public static final int spread_inside = 2131296657;
        public static final int src_atop = 2131296658;
        public static final int src_in = 2131296659;
        public static final int src_over = 2131296660;
        public static final int standard = 2131296661;
        /**
         * start (2131296662) is initialized, and startBtn after it is blank and receives
         * 2131296663 in the static block.
         */
        public static final int start = 2131296662;
        public static final int startBtn;
        public static final int status_bar_latest_event_content = 2131296664;
        public static final int stop = 2131296665;
        public static final int streetview;
        public static final int submenuarrow = 2131296667;
        public static final int submit_area = 2131296668;
        public static final int surfaceView;
        public static final int switch1 = 2131296670;
        /**
         * The name cannot be plain switch, because switch is a reserved Java keyword. It takes
         * 2131296671 from the static block, one after switch1.
         */
        public static final int switch_;
        public static final int tabMode = 2131296672;
        public static final int tag_transition_group = 2131296673;
        public static final int temperatureSensorBtn;
        public static final int temprature_main;
        public static final int terian_rb = 2131296676;
        public static final int terrain = 2131296677;
        public static final int text = 2131296678;
        public static final int text2 = 2131296679;
        public static final int textSpacerNoButtons = 2131296680;
        public static final int textSpacerNoTitle = 2131296681;
        /**
         * textView_0 to textView_9 are consecutive, so textView_N equals 2131296683 plus N. For
         * example, textView_7 is 2131296690. Digits sort before letters, which places
         * textView_address after textView_9.
         */
        public static final int textView = 2131296682;
        public static final int textView_0 = 2131296683;
        public static final int textView_1 = 2131296684;
        public static final int textView_2 = 2131296685;
        public static final int textView_3 = 2131296686;
        public static final int textView_4 = 2131296687;
        public static final int textView_5 = 2131296688;
        public static final int textView_6 = 2131296689;
        public static final int textView_7 = 2131296690;
        public static final int textView_8 = 2131296691;
        public static final int textView_9 = 2131296692;
        /**
         * textView_address is blank and set to 2131296693, one after textView_9 at 2131296692.
         */
        public static final int textView_address;
        public static final int textView_back = 2131296694;
        public static final int textView_description;
        public static final int textView_divide = 2131296696;
        public static final int textView_evaluate = 2131296697;
        public static final int textView_history = 2131296698;
        public static final int textView_howToUse;
        public static final int textView_humidity;
        public static final int textView_hybrid;
        public static final int textView_instructions = 2131296702;
        public static final int textView_minus = 2131296703;
        public static final int textView_movable = 2131296704;
        public static final int textView_multiply = 2131296705;
        public static final int textView_normal;
        public static final int textView_plus = 2131296707;
        public static final int textView_point = 2131296708;
        public static final int textView_reset = 2131296709;
        public static final int textView_results;
        public static final int textView_satellite;
        public static final int textView_temperature;
        public static final int textView_terrain;
        public static final int textView_wind;
        public static final int textView_windAngle;
        public static final int third_panel = 2131296716;
        public static final int time = 2131296717;
        public static final int timeTv = 2131296718;
        public static final int timeZonesLv;
        public static final int title = 2131296720;
        public static final int titleDividerNoCustom = 2131296721;
        public static final int title_template = 2131296722;
        public static final int together = 2131296723;
        /**
         * top (2131296724) does not equal TOP (2131296282). topPanel follows at 2131296725.
         */
        public static final int top = 2131296724;
        public static final int topPanel = 2131296725;
        public static final int topTitleTv1 = 2131296726;
        public static final int topTitleTv2 = 2131296727;
        public static final int transitionAlpha = 2131296728;
        public static final int transitionName = 2131296729;
        public static final int transitionPosition = 2131296730;
        public static final int transitionTransform = 2131296731;
        public static final int tv_ad = 2131296732;
        public static final int tv_long_desc = 2131296733;
        public static final int tv_short_desc = 2131296734;
        public static final int tv_title = 2131296735;
        public static final int txt_sponse = 2131296736;
        public static final int uniform = 2131296737;
        public static final int unitConverterBtn;
        public static final int up = 2131296739;
        public static final int useLogo = 2131296740;
        public static final int valueBg = 2131296741;
        public static final int verticalLevelIv = 2131296742;
        public static final int vibrationValueTv = 2131296743;
        public static final int view = 2131296744;
        public static final int warningImageView = 2131296745;
        /**
         * weaather_icon is blank and set to 2131296746 in the static block, between wind-related
         * names later assigned to 2131296752 and 2131296754.
         */
        public static final int weaather_icon;
        public static final int weather_pannel = 2131296747;
        public static final int webview = 2131296748;
        public static final int wide = 2131296749;
        public static final int wifiSpeedTestBtn;
        public static final int windPressureBtn;
        public static final int wind_angle;
        public static final int window = 2131296753;
        public static final int windspeed;
        public static final int withText = 2131296755;
        public static final int wrap = 2131296756;
        public static final int wrap_content = 2131296757;
        /**
         * The x, y and z groups each take four values in order Label, ValueBg, ValuePb, ValueTv.
         * Label and ValueBg are initialized, and ValuePb and ValueTv are blank. The groups start
         * at 2131296758, 2131296762 and 2131296766, four apart.
         */
        public static final int xLabel = 2131296758;
        public static final int xValueBg = 2131296759;
        public static final int xValuePb;
        public static final int xValueTv;
        public static final int yLabel = 2131296762;
        public static final int yValueBg = 2131296763;
        public static final int yValuePb;
        public static final int yValueTv;
        public static final int zLabel = 2131296766;
        public static final int zValueBg = 2131296767;
        public static final int zValuePb;
        /**
         * zValueTv closes the sequence at 2131296769, the highest value here. That leaves 16186878
         * values below Integer.MAX_VALUE (2147483647) before a further increment would overflow
         * int.
         */
        public static final int zValueTv;

        static {
            // The static block runs once, when IdResources is initialized, and must assign each
            // blank final exactly once. A missing assignment or a second one fails compilation.
            // The order of statements inside the block does not change any value, since each is a
            // literal.
            accuracyValueTv = 2131296288;
            adViewRec = 2131296313;
            adViewRec1 = 2131296314;
            adViewRec2 = 2131296315;
            adViewrout = 2131296316;
            alarmIv = 2131296321;
            areaMeasurementBtn = 2131296326;
            avgTv = 2131296331;
            backrout = 2131296332;
            batteryManagerBtn = 2131296335;
            batteryPercentagePb = 2131296336;
            batteryTimeTv = 2131296338;
            bubbleHorizontalContainer = 2131296344;
            bubbleHorizontalIv = 2131296345;
            bubbleIv = 2131296346;
            bubbleLevelBtn = 2131296347;
            bubbleVerticalContainer = 2131296348;
            bubbleVerticalIv = 2131296349;
            button_findRoutes = 2131296351;
            calculatorBtn = 2131296352;
            calibrationBtn = 2131296353;
            camera_container_layout = 2131296354;
            chargingDischargingIv = 2131296361;
            chargingDischargingTv = 2131296362;
            // compass receives 2131296371 here. Because it is not a compile-time constant, callers
            // read it from this class at run time, so changing this literal takes effect without
            // recompiling them.
            compass = 2131296371;
            compassScaleIv = 2131296373;
            compass_ad = 2131296374;
            container = 2131296375;
            currentLocationBtn = 2131296378;
            currentValueTv = 2131296379;
            date = 2131296384;
            day1Rv = 2131296386;
            day1TitleTv = 2131296387;
            day2Rv = 2131296389;
            day2TitleTv = 2131296390;
            day3Rv = 2131296392;
            day3TitleTv = 2131296393;
            day4Rv = 2131296395;
            day4TitleTv = 2131296396;
            day5Rv = 2131296398;
            day5TitleTv = 2131296399;
            dbValueMeter = 2131296401;
            dcCurrentDetectorBtn = 2131296402;
            detectedTv = 2131296405;
            directionFinderBtn = 2131296408;
            dislike = 2131296410;
            distanceMeasurementBtn = 2131296411;
            earthquakeSensorBtn = 2131296414;
            editText_destinationLocation = 2131296416;
            editText_input = 2131296417;
            editText_originLocation = 2131296418;
            editText_output = 2131296419;
            editText_search = 2131296420;
            emfVectorTv = 2131296422;
            // flashLightBtn and flashlightBtn are assigned 2131296438 and 2131296439 on
            // consecutive statements. Swapping the case of either name would attach the value to
            // the other field.
            flashLightBtn = 2131296438;
            flashlightBtn = 2131296439;
            flashlightBtnBg = 2131296440;
            graphMaker = 2131296453;
            healthTv = 2131296458;
            holdBtn = 2131296461;
            humidity = 2131296466;
            humiditySensorBtn = 2131296467;
            imageView_ad = 2131296477;
            imageView_bg = 2131296478;
            imageView_delete = 2131296479;
            imageView_weatherIcon = 2131296480;
            include = 2131296481;
            indicatorBtn = 2131296482;
            // layout_ gets 2131296493 here, filling the gap between layout and layout_1 in the
            // sequence.
            layout_ = 2131296493;
            like = 2131296511;
            location_main = 2131296521;
            magneticFieldSensorBtn = 2131296522;
            magneticFieldValueTv = 2131296523;
            magneticNorthTv = 2131296525;
            maxTv = 2131296529;
            minTv = 2131296556;
            my_toolbar = 2131296561;
            nearbyObjectBtn = 2131296562;
            playBtn = 2131296587;
            progressMeter = 2131296589;
            rainDetectorBtn = 2131296594;
            refreshBtn = 2131296599;
            removeAdsBtn = 2131296600;
            restartBtn = 2131296601;
            routfinder = 2131296608;
            saveBatteryBtn = 2131296612;
            shareBtn = 2131296635;
            share_panel = 2131296636;
            soundDetectorBtn = 2131296642;
            speedMeasurementBtn = 2131296646;
            speedMeter = 2131296647;
            speedcamera = 2131296649;
            spinner_category = 2131296651;
            spinner_input = 2131296652;
            spinner_output = 2131296653;
            splashIv = 2131296654;
            startBtn = 2131296663;
            streetview = 2131296666;
            surfaceView = 2131296669;
            // switch_ gets 2131296671, directly after the inline switch1 value 2131296670.
            switch_ = 2131296671;
            temperatureSensorBtn = 2131296674;
            temprature_main = 2131296675;
            textView_address = 2131296693;
            textView_description = 2131296695;
            textView_howToUse = 2131296699;
            textView_humidity = 2131296700;
            textView_hybrid = 2131296701;
            textView_normal = 2131296706;
            textView_results = 2131296710;
            textView_satellite = 2131296711;
            textView_temperature = 2131296712;
            textView_terrain = 2131296713;
            textView_wind = 2131296714;
            textView_windAngle = 2131296715;
            timeZonesLv = 2131296719;
            unitConverterBtn = 2131296738;
            weaather_icon = 2131296746;
            wifiSpeedTestBtn = 2131296750;
            windPressureBtn = 2131296751;
            wind_angle = 2131296752;
            windspeed = 2131296754;
            xValuePb = 2131296760;
            xValueTv = 2131296761;
            yValuePb = 2131296764;
            yValueTv = 2131296765;
            zValuePb = 2131296768;
            // Final assignment of the block: zValueTv takes 2131296769, the last and highest
            // value, after which every blank final in IdResources has been set.
            zValueTv = 2131296769;
        }
    }
}
