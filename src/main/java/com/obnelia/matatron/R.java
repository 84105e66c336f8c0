package com.obnelia.matatron;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int finish_popin=0x7f040000;
    }
    public static final class attr {
        /**  Boolean indicating whether this login button should show a logged-in
         *                   mode that lets users log out.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int confirm_logout=0x7f01000c;
        /**  Boolean indicating whether this login button should query Facebook
         *                  to display the user's name when they are logged in. Note that this
         *                  requires Internet permissions for your application.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int fetch_user_info=0x7f01000d;
        /**  String to use for this login button when the user is in the logged-out
         *              state.
         */
        public static final int login_text=0x7f01000e;
        /**  String to use for this login button when the user is in the logged-in
         *               state.
         */
        public static final int logout_text=0x7f01000f;
        /**  Text to display on the button used to confirm selection of items in the
         *                picker.
         */
        public static final int done_button_text=0x7f010004;
        /**  Extra fields to request for each friend.
         *
         *              This should reflect any optional fields you are using. The fields 'id', 'name', and
         *              'picture.type(normal)' are always fetched irrespsective of what is specified here.
         */
        public static final int extra_fields=0x7f010001;
        /**  Boolean indicating whether the picker fragment should fetch and display
         *                 pictures of items.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int show_pictures=0x7f010000;
        /**  Boolean indicating whether the picker fragment should display a title at
         *                 the top.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int show_title_bar=0x7f010002;
        /**  Optional color to use for the background of the title bar.
         */
        public static final int title_bar_background=0x7f010005;
        /**  Optional title to use for the Picker dialog.
         */
        public static final int title_text=0x7f010003;
        /**  A boolean attribute indicating whether the profile picture should be
         *             cropped to a square, and a large image will be requested. You can also
         *             specify the preset size instead of this, which is much less code.
         * 
         * <p>Must be a boolean value, either <code>true</code> or <code>false</code>.
         */
        public static final int is_cropped=0x7f010011;
        /**  An enum attribute containing preset sizes for the profile picture.
         */
        public static final int preset_size=0x7f010010;
        /**  Optional color to use for the background of the Done button.
         */
        public static final int done_button_background=0x7f010006;
        /**  The radius (in meters) around a location to display places for.
         */
        public static final int radius_in_meters=0x7f010008;
        /**  The maximum number of places to display.
         */
        public static final int results_limit=0x7f010009;
        /**  Optional search text to use when querying for a set of places.
         */
        public static final int search_text=0x7f01000a;
        /**  Boolean indicating whether the search box should be shown.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int show_search_box=0x7f01000b;
        /**  Boolean indicating whether this picker will allow multiple item
         *                  selection.
         * 
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int multi_select=0x7f010007;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080002;
        public static final int com_facebook_picker_search_bar_background=0x7f080000;
        public static final int com_facebook_picker_search_bar_text=0x7f080001;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080004;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080003;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080005;
        /**  Login View Colors 
         */
        public static final int com_facebook_loginview_text_color=0x7f080006;
        public static final int toptable_time=0x7f080007;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f070008;
        public static final int com_facebook_loginview_padding_bottom=0x7f070007;
        public static final int com_facebook_loginview_padding_left=0x7f070004;
        public static final int com_facebook_loginview_padding_right=0x7f070005;
        public static final int com_facebook_loginview_padding_top=0x7f070006;
        public static final int com_facebook_loginview_text_size=0x7f070009;
        public static final int com_facebook_picker_divider_width=0x7f070001;
        public static final int com_facebook_picker_place_image_size=0x7f070000;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000c;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000b;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f07000a;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070003;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int challenge_border=0x7f020001;
        public static final int challenge_button=0x7f020002;
        public static final int challenge_button_default=0x7f020003;
        public static final int challenge_button_focus=0x7f020004;
        public static final int challenge_checkbox=0x7f020005;
        public static final int challenge_checkbox_checked=0x7f020006;
        public static final int challenge_checkbox_empty=0x7f020007;
        public static final int challenge_coins=0x7f020008;
        public static final int challenge_display=0x7f020009;
        public static final int challenge_input=0x7f02000a;
        public static final int challenge_ok=0x7f02000b;
        public static final int challenge_ok_default=0x7f02000c;
        public static final int challenge_ok_focus=0x7f02000d;
        public static final int challenge_people=0x7f02000e;
        public static final int challenge_play=0x7f02000f;
        public static final int challenge_play_default=0x7f020010;
        public static final int challenge_play_focus=0x7f020011;
        public static final int challenge_spinner=0x7f020012;
        public static final int challenge_teacher=0x7f020013;
        public static final int challenge_viewscores=0x7f020014;
        public static final int challenge_viewscores_default=0x7f020015;
        public static final int com_facebook_button_blue=0x7f020016;
        public static final int com_facebook_button_blue_focused=0x7f020017;
        public static final int com_facebook_button_blue_normal=0x7f020018;
        public static final int com_facebook_button_blue_pressed=0x7f020019;
        public static final int com_facebook_button_check=0x7f02001a;
        public static final int com_facebook_button_check_off=0x7f02001b;
        public static final int com_facebook_button_check_on=0x7f02001c;
        public static final int com_facebook_button_grey_focused=0x7f02001d;
        public static final int com_facebook_button_grey_normal=0x7f02001e;
        public static final int com_facebook_button_grey_pressed=0x7f02001f;
        public static final int com_facebook_close=0x7f020020;
        public static final int com_facebook_inverse_icon=0x7f020021;
        public static final int com_facebook_list_divider=0x7f020022;
        public static final int com_facebook_list_section_header_background=0x7f020023;
        public static final int com_facebook_loginbutton_silver=0x7f020024;
        public static final int com_facebook_logo=0x7f020025;
        public static final int com_facebook_picker_default_separator_color=0x7f0200b0;
        public static final int com_facebook_picker_item_background=0x7f020026;
        public static final int com_facebook_picker_list_focused=0x7f020027;
        public static final int com_facebook_picker_list_longpressed=0x7f020028;
        public static final int com_facebook_picker_list_pressed=0x7f020029;
        public static final int com_facebook_picker_list_selector=0x7f02002a;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f02002b;
        public static final int com_facebook_picker_list_selector_disabled=0x7f02002c;
        public static final int com_facebook_picker_magnifier=0x7f02002d;
        public static final int com_facebook_picker_top_button=0x7f02002e;
        public static final int com_facebook_place_default_icon=0x7f02002f;
        public static final int com_facebook_profile_default_icon=0x7f020030;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020031;
        public static final int com_facebook_profile_picture_blank_square=0x7f020032;
        public static final int com_facebook_top_background=0x7f020033;
        public static final int com_facebook_top_button=0x7f020034;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020035;
        public static final int error_chalkboard=0x7f020036;
        public static final int error_close=0x7f020037;
        public static final int error_close_default=0x7f020038;
        public static final int error_close_focus=0x7f020039;
        public static final int error_coins=0x7f02003a;
        public static final int error_coins_default=0x7f02003b;
        public static final int error_lightbulb=0x7f02003c;
        public static final int facebook_close=0x7f02003d;
        public static final int finish_arrow=0x7f02003e;
        public static final int finish_button=0x7f02003f;
        public static final int finish_button_default=0x7f020040;
        public static final int finish_button_focus=0x7f020041;
        public static final int finish_chalkboard=0x7f020042;
        public static final int finish_icon_menu=0x7f020043;
        public static final int finish_icon_next=0x7f020044;
        public static final int finish_icon_restart=0x7f020045;
        public static final int finish_share=0x7f020046;
        public static final int finish_share_default=0x7f020047;
        public static final int finish_share_focus=0x7f020048;
        public static final int finish_staroff=0x7f020049;
        public static final int finish_staron=0x7f02004a;
        public static final int finish_teacher_0_0=0x7f02004b;
        public static final int finish_teacher_0_1=0x7f02004c;
        public static final int finish_teacher_0_2=0x7f02004d;
        public static final int finish_teacher_1_0=0x7f02004e;
        public static final int finish_teacher_1_1=0x7f02004f;
        public static final int finish_teacher_1_2=0x7f020050;
        public static final int finish_teacher_1_3=0x7f020051;
        public static final int finish_teacher_2_0=0x7f020052;
        public static final int finish_teacher_2_1=0x7f020053;
        public static final int finish_teacher_2_2=0x7f020054;
        public static final int finish_teacher_2_3=0x7f020055;
        public static final int finish_teacher_3_0=0x7f020056;
        public static final int finish_teacher_3_1=0x7f020057;
        public static final int help_chalkboard=0x7f020058;
        public static final int help_teacher=0x7f020059;
        public static final int ic_facebook=0x7f02005a;
        public static final int ic_matatron=0x7f02005b;
        public static final int levels_available=0x7f02005c;
        public static final int levels_available_default=0x7f02005d;
        public static final int levels_available_focus=0x7f02005e;
        public static final int levels_bronze=0x7f02005f;
        public static final int levels_chalkboard=0x7f020060;
        public static final int levels_coins=0x7f020061;
        public static final int levels_coins_default=0x7f020062;
        public static final int levels_gold=0x7f020063;
        public static final int levels_line=0x7f020064;
        public static final int levels_locked=0x7f020065;
        public static final int levels_menu=0x7f020066;
        public static final int levels_play=0x7f020067;
        public static final int levels_selected=0x7f020068;
        public static final int levels_selected_default=0x7f020069;
        public static final int levels_selected_focus=0x7f02006a;
        public static final int levels_silver=0x7f02006b;
        public static final int levels_staroff=0x7f02006c;
        public static final int levels_staron=0x7f02006d;
        public static final int levels_teacher=0x7f02006e;
        public static final int main_challenge=0x7f02006f;
        public static final int main_close=0x7f020070;
        public static final int main_close_default=0x7f020071;
        public static final int main_close_focus=0x7f020072;
        public static final int main_help=0x7f020073;
        public static final int main_logo=0x7f020074;
        public static final int main_marathon=0x7f020075;
        public static final int main_musicoff=0x7f020076;
        public static final int main_musicoff_default=0x7f020077;
        public static final int main_musicoff_focus=0x7f020078;
        public static final int main_musicon=0x7f020079;
        public static final int main_musicon_default=0x7f02007a;
        public static final int main_musicon_focus=0x7f02007b;
        public static final int main_play=0x7f02007c;
        public static final int main_soundoff=0x7f02007d;
        public static final int main_soundoff_default=0x7f02007e;
        public static final int main_soundoff_focus=0x7f02007f;
        public static final int main_soundon=0x7f020080;
        public static final int main_soundon_default=0x7f020081;
        public static final int main_soundon_focus=0x7f020082;
        public static final int pad_digit=0x7f020083;
        public static final int pad_digit_default=0x7f020084;
        public static final int pad_digit_focus=0x7f020085;
        public static final int pad_horizontal=0x7f020086;
        public static final int pad_horizontal_default=0x7f020087;
        public static final int pad_horizontal_focus=0x7f020088;
        public static final int pad_vertical=0x7f020089;
        public static final int pad_vertical_default=0x7f02008a;
        public static final int pad_vertical_focus=0x7f02008b;
        public static final int pause_button=0x7f02008c;
        public static final int pause_button_default=0x7f02008d;
        public static final int pause_button_focus=0x7f02008e;
        public static final int pause_icon_continue=0x7f02008f;
        public static final int pause_icon_menu=0x7f020090;
        public static final int pause_teacher=0x7f020091;
        public static final int play_blank=0x7f020092;
        public static final int play_book=0x7f020093;
        public static final int play_chalkboard=0x7f020094;
        public static final int play_menu=0x7f020095;
        public static final int play_menu_default=0x7f020096;
        public static final int play_menu_focus=0x7f020097;
        public static final int play_teacher=0x7f020098;
        public static final int play_whiteboard=0x7f020099;
        public static final int prepare_clock0=0x7f02009a;
        public static final int prepare_clock1=0x7f02009b;
        public static final int prepare_clock2=0x7f02009c;
        public static final int prepare_clock3=0x7f02009d;
        public static final int prepare_pause=0x7f02009e;
        public static final int prepare_pause_default=0x7f02009f;
        public static final int prepare_pause_focus=0x7f0200a0;
        public static final int share_chalkboard=0x7f0200a1;
        public static final int share_facebook=0x7f0200a2;
        public static final int share_teacher=0x7f0200a3;
        public static final int share_top=0x7f0200a4;
        public static final int share_top_default=0x7f0200a5;
        public static final int share_top_default_bak=0x7f0200a6;
        public static final int share_top_focus=0x7f0200a7;
        public static final int share_top_focus_bak=0x7f0200a8;
        public static final int small_button=0x7f0200a9;
        public static final int small_button_default=0x7f0200aa;
        public static final int small_button_focus=0x7f0200ab;
        public static final int small_chalkboard=0x7f0200ac;
        public static final int small_icon_menu=0x7f0200ad;
        public static final int small_icon_next=0x7f0200ae;
        public static final int small_icon_restart=0x7f0200af;
    }
    public static final class id {
        public static final int com_facebook_login_activity_progress_bar=0x7f06001e;
        public static final int com_facebook_picker_activity_circle=0x7f06001d;
        public static final int com_facebook_picker_checkbox=0x7f060020;
        public static final int com_facebook_picker_checkbox_stub=0x7f060024;
        public static final int com_facebook_picker_divider=0x7f060028;
        public static final int com_facebook_picker_done_button=0x7f060027;
        public static final int com_facebook_picker_image=0x7f060021;
        public static final int com_facebook_picker_list_section_header=0x7f060025;
        public static final int com_facebook_picker_list_view=0x7f06001c;
        public static final int com_facebook_picker_profile_pic_stub=0x7f060022;
        public static final int com_facebook_picker_row_activity_circle=0x7f06001f;
        public static final int com_facebook_picker_search_text=0x7f06002d;
        public static final int com_facebook_picker_title=0x7f060023;
        public static final int com_facebook_picker_title_bar=0x7f06002a;
        public static final int com_facebook_picker_title_bar_stub=0x7f060029;
        public static final int com_facebook_picker_top_bar=0x7f060026;
        public static final int com_facebook_search_bar_view=0x7f06002c;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f060030;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f06002e;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f06002f;
        public static final int large=0x7f060002;
        public static final int normal=0x7f060001;
        public static final int pad=0x7f06008e;
        public static final int picker_subtitle=0x7f06002b;
        public static final int puzzle=0x7f06008d;
        public static final int small=0x7f060000;
        public static final int topscores=0x7f060042;
        public static final int vAdView=0x7f060004;
        public static final int vAllData=0x7f06005c;
        public static final int vArrow=0x7f060041;
        public static final int vBet=0x7f060055;
        public static final int vBetAmount=0x7f06005e;
        public static final int vBetFilter=0x7f06000c;
        public static final int vBetText=0x7f06005d;
        public static final int vBoard=0x7f060031;
        public static final int vBoard1=0x7f060048;
        public static final int vBoard2=0x7f06004b;
        public static final int vBoard3=0x7f06004e;
        public static final int vBoard4=0x7f060051;
        public static final int vBook=0x7f06008a;
        public static final int vChallenge=0x7f060080;
        public static final int vChallengeIcon=0x7f060081;
        public static final int vChallenges=0x7f06000d;
        public static final int vClock=0x7f06008f;
        public static final int vClose=0x7f060035;
        public static final int vContents=0x7f06005f;
        public static final int vContinue=0x7f06008b;
        public static final int vCounter=0x7f060079;
        public static final int vCounterCurrent=0x7f06007a;
        public static final int vCounterTotal=0x7f06007b;
        public static final int vCreate=0x7f06001b;
        public static final int vDigit0=0x7f060073;
        public static final int vDigit1=0x7f06006a;
        public static final int vDigit2=0x7f06006b;
        public static final int vDigit3=0x7f06006c;
        public static final int vDigit4=0x7f06006d;
        public static final int vDigit5=0x7f06006e;
        public static final int vDigit6=0x7f06006f;
        public static final int vDigit7=0x7f060070;
        public static final int vDigit8=0x7f060071;
        public static final int vDigit9=0x7f060072;
        public static final int vDigitEqual=0x7f060068;
        public static final int vDigitLess=0x7f060067;
        public static final int vDigitMore=0x7f060066;
        public static final int vDisplay=0x7f060011;
        public static final int vDisplayBg=0x7f060010;
        public static final int vEasy=0x7f060086;
        public static final int vExample=0x7f060019;
        public static final int vExamplePuzzle=0x7f06001a;
        public static final int vFacebook=0x7f060096;
        public static final int vFacebookText=0x7f060095;
        public static final int vHard=0x7f060088;
        public static final int vHeader1=0x7f060049;
        public static final int vHeader2=0x7f06004c;
        public static final int vHeader3=0x7f06004f;
        public static final int vHeader4=0x7f060052;
        public static final int vHelp=0x7f060082;
        public static final int vHelpIcon=0x7f060083;
        public static final int vHideScores=0x7f060060;
        public static final int vImage=0x7f06005b;
        public static final int vInsane=0x7f060089;
        public static final int vKeypad=0x7f060065;
        public static final int vLevel=0x7f060057;
        public static final int vLevels=0x7f06007d;
        public static final int vLightbulb=0x7f060032;
        public static final int vLine=0x7f06007c;
        public static final int vLogo=0x7f06007e;
        public static final int vMarathon=0x7f060097;
        public static final int vMedium=0x7f060087;
        public static final int vMenu=0x7f06000f;
        public static final int vMenuIcon=0x7f060047;
        public static final int vMessage=0x7f060033;
        public static final int vMoreScores=0x7f060061;
        public static final int vMusic=0x7f060085;
        public static final int vName=0x7f060092;
        public static final int vNameInput=0x7f060008;
        public static final int vNameLabel=0x7f060006;
        public static final int vNameLinear=0x7f060007;
        public static final int vNameSet=0x7f060009;
        public static final int vNext=0x7f060045;
        public static final int vNextIcon=0x7f060046;
        public static final int vPass=0x7f060059;
        public static final int vPassword=0x7f060016;
        public static final int vPasswordCode=0x7f060017;
        public static final int vPause=0x7f060090;
        public static final int vPeople=0x7f060056;
        public static final int vPeopleText=0x7f060013;
        public static final int vPlay=0x7f06005a;
        public static final int vPlayIcon=0x7f06007f;
        public static final int vPosition=0x7f06003a;
        public static final int vPositionLayout=0x7f060038;
        public static final int vPositionText=0x7f060039;
        public static final int vPrivate=0x7f060058;
        public static final int vPrivateChallenge=0x7f06000b;
        public static final int vPrivatePass=0x7f06000a;
        public static final int vProceed=0x7f060034;
        public static final int vPuzzleEnd=0x7f060076;
        public static final int vPuzzleStart=0x7f060074;
        public static final int vRefresh=0x7f06000e;
        public static final int vRestart=0x7f060043;
        public static final int vRestartIcon=0x7f060044;
        public static final int vRoot=0x7f060003;
        public static final int vRowNick=0x7f060063;
        public static final int vRowScore=0x7f060064;
        public static final int vScore=0x7f060037;
        public static final int vScoreScroll=0x7f060077;
        public static final int vScoreTable=0x7f060078;
        public static final int vScoreText=0x7f060036;
        public static final int vScores=0x7f060062;
        public static final int vSelectBet=0x7f060012;
        public static final int vSelectLevel=0x7f060018;
        public static final int vSelectPeople=0x7f060014;
        public static final int vSelectPrivate=0x7f060015;
        public static final int vSend=0x7f060093;
        public static final int vSendCost=0x7f060094;
        public static final int vShare=0x7f060040;
        public static final int vShowCreate=0x7f060005;
        public static final int vSolution=0x7f060075;
        public static final int vSound=0x7f060084;
        public static final int vStar1=0x7f06003c;
        public static final int vStar2=0x7f06003d;
        public static final int vStar3=0x7f06003e;
        public static final int vStars=0x7f06003b;
        public static final int vSubmit=0x7f060069;
        public static final int vTeacher=0x7f060054;
        public static final int vTeacherFace=0x7f06003f;
        public static final int vText1=0x7f06004a;
        public static final int vText2=0x7f06004d;
        public static final int vText3=0x7f060050;
        public static final int vText4=0x7f060053;
        public static final int vTime=0x7f06008c;
        public static final int vTopText=0x7f060091;
    }
    public static final class layout {
        public static final int challenge=0x7f030000;
        public static final int challenge_create=0x7f030001;
        public static final int com_facebook_friendpickerfragment=0x7f030002;
        public static final int com_facebook_login_activity_layout=0x7f030003;
        public static final int com_facebook_picker_activity_circle_row=0x7f030004;
        public static final int com_facebook_picker_checkbox=0x7f030005;
        public static final int com_facebook_picker_image=0x7f030006;
        public static final int com_facebook_picker_list_row=0x7f030007;
        public static final int com_facebook_picker_list_section_header=0x7f030008;
        public static final int com_facebook_picker_search_box=0x7f030009;
        public static final int com_facebook_picker_title_bar=0x7f03000a;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000b;
        public static final int com_facebook_placepickerfragment=0x7f03000c;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000d;
        public static final int com_facebook_search_bar_layout=0x7f03000e;
        public static final int com_facebook_usersettingsfragment=0x7f03000f;
        public static final int error=0x7f030010;
        public static final int finish=0x7f030011;
        public static final int help=0x7f030012;
        public static final int inc_challenge_joined=0x7f030013;
        public static final int inc_challenge_open=0x7f030014;
        public static final int inc_challenge_played=0x7f030015;
        public static final int inc_challenge_scorerow=0x7f030016;
        public static final int inc_pad_compare=0x7f030017;
        public static final int inc_pad_default=0x7f030018;
        public static final int inc_puzzle_compare=0x7f030019;
        public static final int inc_puzzle_default=0x7f03001a;
        public static final int inc_topscores=0x7f03001b;
        public static final int levels=0x7f03001c;
        public static final int main=0x7f03001d;
        public static final int marathon=0x7f03001e;
        public static final int pause=0x7f03001f;
        public static final int play=0x7f030020;
        public static final int prepare=0x7f030021;
        public static final int share=0x7f030022;
    }
    public static final class raw {
        public static final int finish_negative=0x7f050000;
        public static final int finish_positive=0x7f050001;
        public static final int finish_score=0x7f050002;
        public static final int finish_stars=0x7f050003;
        public static final int global_click=0x7f050004;
        public static final int global_music=0x7f050005;
    }
    public static final class string {
        public static final int app_id=0x7f09001a;
        public static final int app_name=0x7f090019;
        public static final int com_facebook_choose_friends=0x7f09000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f090000;
        public static final int com_facebook_internet_permission_error_message=0x7f090013;
        public static final int com_facebook_internet_permission_error_title=0x7f090012;
        public static final int com_facebook_loading=0x7f090011;
        public static final int com_facebook_loginview_cancel_action=0x7f090006;
        public static final int com_facebook_loginview_log_in_button=0x7f090002;
        public static final int com_facebook_loginview_log_out_action=0x7f090005;
        public static final int com_facebook_loginview_log_out_button=0x7f090001;
        public static final int com_facebook_loginview_logged_in_as=0x7f090003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f090004;
        public static final int com_facebook_logo_content_description=0x7f090007;
        public static final int com_facebook_nearby=0x7f090010;
        public static final int com_facebook_picker_done_button_text=0x7f09000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f09000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f09000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f09000d;
        public static final int com_facebook_requesterror_password_changed=0x7f090016;
        public static final int com_facebook_requesterror_permissions=0x7f090018;
        public static final int com_facebook_requesterror_reconnect=0x7f090017;
        public static final int com_facebook_requesterror_relogin=0x7f090015;
        public static final int com_facebook_requesterror_web_login=0x7f090014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f090008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f090009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f09000a;
    }
    public static final class style {
        public static final int MatatronFullscreen=0x7f0a0002;
        public static final int MatatronPopup=0x7f0a0003;
        /** A style for the default-size LoginButton. 
         */
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        /** A style for the smaller LoginButton.
         */
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a FriendPickerFragment.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com_facebook_multi_select}</code></td><td>  Boolean indicating whether this picker will allow multiple item
              selection.
             
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".</td></tr>
             </table>
             @see #com_facebook_friend_picker_fragment_multi_select
         */
         public static final int[] com_facebook_friend_picker_fragment = { 0x7f010007, };
        /**  Boolean indicating whether this picker will allow multiple item
                  selection.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:multi_select
         */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a LoginButton.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #com_facebook_login_view_confirm_logout com_facebook_confirm_logout}</code></td><td> Boolean indicating whether this login button should show a logged-in
                           mode that lets users log out.
             
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".</td></tr>
             <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com_facebook_fetch_user_info}</code></td><td> Boolean indicating whether this login button should query Facebook
                          to display the user's name when they are logged in. Note that this
                          requires Internet permissions for your application.
             
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".</td></tr>
             <tr><td><code>{@link #com_facebook_login_view_login_text com_facebook_login_text}</code></td><td> String to use for this login button when the user is in the logged-out
                      state.
             </td></tr>
             <tr><td><code>{@link #com_facebook_login_view_logout_text com_facebook_logout_text}</code></td><td> String to use for this login button when the user is in the logged-in
                       state.
             </td></tr>
             </table>
             @see #com_facebook_login_view_confirm_logout
             @see #com_facebook_login_view_fetch_user_info
             @see #com_facebook_login_view_login_text
             @see #com_facebook_login_view_logout_text
         */
         public static final int[] com_facebook_login_view = { 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, };
        /**  Boolean indicating whether this login button should show a logged-in
                           mode that lets users log out.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:confirm_logout
         */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**  Boolean indicating whether this login button should query Facebook
                          to display the user's name when they are logged in. Note that this
                          requires Internet permissions for your application.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:fetch_user_info
         */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**  String to use for this login button when the user is in the logged-out
                      state.
             @attr name com.obnelia.matatron:login_text
         */
        public static final int com_facebook_login_view_login_text = 2;
        /**  String to use for this login button when the user is in the logged-in
                       state.
             @attr name com.obnelia.matatron:logout_text
         */
        public static final int com_facebook_login_view_logout_text = 3;
         public static final int[] com_facebook_picker_fragment = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, };
        /**  Text to display on the button used to confirm selection of items in the
                        picker.
             @attr name com.obnelia.matatron:done_button_text
         */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**  Optional color to use for the background of the Done button.
             @attr name com.obnelia.matatron:done_button_background
         */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**  Extra fields to request for each friend.
         
                      This should reflect any optional fields you are using. The fields 'id', 'name', and
                      'picture.type(normal)' are always fetched irrespsective of what is specified here.
             @attr name com.obnelia.matatron:extra_fields
         */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**  Boolean indicating whether the picker fragment should fetch and display
                         pictures of items.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:show_pictures
         */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**  Boolean indicating whether the picker fragment should display a title at
                         the top.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:show_title_bar
         */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**  Optional title to use for the Picker dialog.
             @attr name com.obnelia.matatron:title_text
         */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /**  Optional color to use for the background of the title bar.
             @attr name com.obnelia.matatron:title_bar_background
         */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /** Attributes that can be used with a PlacePickerFragment.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com_facebook_radius_in_meters}</code></td><td> The radius (in meters) around a location to display places for.
             </td></tr>
             <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com_facebook_results_limit}</code></td><td> The maximum number of places to display.
             </td></tr>
             <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com_facebook_search_text}</code></td><td> Optional search text to use when querying for a set of places. 
             </td></tr>
             <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com_facebook_show_search_box}</code></td><td> Boolean indicating whether the search box should be shown.
             
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".</td></tr>
             </table>
             @see #com_facebook_place_picker_fragment_radius_in_meters
             @see #com_facebook_place_picker_fragment_results_limit
             @see #com_facebook_place_picker_fragment_search_text
             @see #com_facebook_place_picker_fragment_show_search_box
         */
         public static final int[] com_facebook_place_picker_fragment = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, };
        /**  The radius (in meters) around a location to display places for.
             @attr name com.obnelia.matatron:radius_in_meters
         */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**  The maximum number of places to display.
             @attr name com.obnelia.matatron:results_limit
         */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**  Optional search text to use when querying for a set of places. 
             @attr name com.obnelia.matatron:search_text
         */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**  Boolean indicating whether the search box should be shown.
             <p>May be a boolean value, such as "<code>true</code>" or
             "<code>false</code>".
             @attr name com.obnelia.matatron:show_search_box
         */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a ProfilePictureView.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com_facebook_is_cropped}</code></td><td> A boolean attribute indicating whether the profile picture should be
                        cropped to a square, and a large image will be requested. You can also
                        specify the preset size instead of this, which is much less code.
             
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</td></tr>
             <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com_facebook_preset_size}</code></td><td>An enum attribute containing preset sizes for the profile picture.
             </td></tr>
             </table>
             @see #com_facebook_profile_picture_view_is_cropped
             @see #com_facebook_profile_picture_view_preset_size
         */
         public static final int[] com_facebook_profile_picture_view = { 0x7f010010, 0x7f010011, };
        /**  A boolean attribute indicating whether the profile picture should be
                        cropped to a square, and a large image will be requested. You can also
                        specify the preset size instead of this, which is much less code.
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
             @attr name com.obnelia.matatron:is_cropped
         */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**  An enum attribute containing preset sizes for the profile picture.
             @attr name com.obnelia.matatron:preset_size
         */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
