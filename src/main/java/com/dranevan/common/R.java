package com.dranevan.common;

public final class R {
    public static final class array {
        public static int books=0x7f0c0002;
        public static int books_short=0x7f0c0004;
        public static int books_spanish=0x7f0c0003;
        public static int dialog_font_size_names=0x7f0c0000;
        public static int dialog_font_sizes=0x7f0c0001;
        public static int heb_books=0x7f0c0005;
    }
    public static final class attr {
        public static int absForceOverflow=0x7f010031;
        public static int actionBarDivider=0x7f01000e;
        public static int actionBarItemBackground=0x7f01000f;
        public static int actionBarSize=0x7f01000d;
        public static int actionBarSplitStyle=0x7f01000b;
        public static int actionBarStyle=0x7f01000a;
        public static int actionBarTabBarStyle=0x7f010007;
        public static int actionBarTabStyle=0x7f010006;
        public static int actionBarTabTextStyle=0x7f010008;
        public static int actionBarWidgetTheme=0x7f01000c;
        public static int actionButtonStyle=0x7f010026;
        public static int actionDropDownStyle=0x7f010025;
        public static int actionMenuTextAppearance=0x7f010010;
        public static int actionMenuTextColor=0x7f010011;
        public static int actionModeBackground=0x7f010014;
        public static int actionModeCloseButtonStyle=0x7f010013;
        public static int actionModeCloseDrawable=0x7f010016;
        public static int actionModePopupWindowStyle=0x7f010017;
        public static int actionModeSplitBackground=0x7f010015;
        public static int actionModeStyle=0x7f010012;
        public static int actionOverflowButtonStyle=0x7f010009;
        public static int actionSpinnerItemStyle=0x7f01002b;
        public static int background=0x7f010002;
        public static int backgroundSplit=0x7f010003;
        public static int backgroundStacked=0x7f010038;
        public static int buttonStyleSmall=0x7f010018;
        public static int customNavigationLayout=0x7f010039;
        public static int displayOptions=0x7f010033;
        public static int divider=0x7f010005;
        public static int dividerVertical=0x7f010024;
        public static int dropDownListViewStyle=0x7f010028;
        public static int dropdownListPreferredItemHeight=0x7f01002a;
        public static int headerBackground=0x7f010042;
        public static int height=0x7f010004;
        public static int homeAsUpIndicator=0x7f010027;
        public static int homeLayout=0x7f01003a;
        public static int horizontalDivider=0x7f010040;
        public static int icon=0x7f010036;
        public static int indeterminateProgressStyle=0x7f01003c;
        public static int itemBackground=0x7f010043;
        public static int itemIconDisabledAlpha=0x7f010045;
        public static int itemPadding=0x7f01003e;
        public static int itemTextAppearance=0x7f01003f;
        public static int listPreferredItemHeightSmall=0x7f010020;
        public static int listPreferredItemPaddingLeft=0x7f010021;
        public static int listPreferredItemPaddingRight=0x7f010022;
        public static int logo=0x7f010037;
        public static int navigationMode=0x7f010032;
        public static int popupMenuStyle=0x7f010029;
        public static int preserveIconSpacing=0x7f010046;
        public static int progressBarPadding=0x7f01003d;
        public static int progressBarStyle=0x7f01003b;
        public static int spinnerItemStyle=0x7f01001f;
        public static int subtitle=0x7f010035;
        public static int subtitleTextStyle=0x7f010001;
        public static int textAppearanceLargePopupMenu=0x7f01001a;
        public static int textAppearanceListItemSmall=0x7f010023;
        public static int textAppearanceSmall=0x7f01001c;
        public static int textAppearanceSmallPopupMenu=0x7f01001b;
        public static int textColorPrimary=0x7f01001d;
        public static int textColorPrimaryInverse=0x7f01001e;
        public static int title=0x7f010034;
        public static int titleTextStyle=0x7f010000;
        public static int verticalDivider=0x7f010041;
        public static int windowActionBar=0x7f01002d;
        public static int windowActionBarOverlay=0x7f01002e;
        public static int windowActionModeOverlay=0x7f01002f;
        public static int windowAnimationStyle=0x7f010044;
        public static int windowContentOverlay=0x7f010019;
        public static int windowNoTitle=0x7f01002c;
        public static int windowSplitActionBar=0x7f010030;
    }

    public static final class bool {
        public static int abs__action_bar_embed_tabs=0x7f070000;
        public static int abs__action_bar_expanded_action_views_exclusive=0x7f070002;
        public static int abs__config_actionMenuItemAllCaps=0x7f070004;
        public static int abs__config_allowActionMenuItemTextWithIcon=0x7f070005;
        public static int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7f070003;
        public static int abs__split_action_bar_is_narrow=0x7f070001;
    }

    public static final class color {
        public static int abs__background_holo_dark=0x7f080000;
        public static int abs__background_holo_light=0x7f080001;
        public static int abs__bright_foreground_disabled_holo_dark=0x7f080004;
        public static int abs__bright_foreground_disabled_holo_light=0x7f080005;
        public static int abs__bright_foreground_holo_dark=0x7f080002;
        public static int abs__bright_foreground_holo_light=0x7f080003;
        public static int abs__bright_foreground_inverse_holo_dark=0x7f080006;
        public static int abs__bright_foreground_inverse_holo_light=0x7f080007;
        public static int abs__primary_text_holo_dark=0x7f080008;
        public static int abs__primary_text_holo_light=0x7f080009;
    }

    public static final class dimen {
        public static int abs__action_bar_default_height=0x7f090001;
        public static int abs__action_bar_icon_vertical_padding=0x7f090002;
        public static int abs__action_bar_subtitle_bottom_margin=0x7f090006;
        public static int abs__action_bar_subtitle_text_size=0x7f090004;
        public static int abs__action_bar_subtitle_top_margin=0x7f090005;
        public static int abs__action_bar_title_text_size=0x7f090003;
        public static int abs__action_button_min_width=0x7f090007;
        public static int abs__config_prefDialogWidth=0x7f090000;
        public static int action_button_min_width=0x7f090008;
    }

    public static final class drawable {
        public static int abs__ab_bottom_solid_dark_holo=0x7f020000;
        public static int abs__ab_bottom_solid_inverse_holo=0x7f020001;
        public static int abs__ab_bottom_solid_light_holo=0x7f020002;
        public static int abs__ab_bottom_transparent_dark_holo=0x7f020003;
        public static int abs__ab_bottom_transparent_light_holo=0x7f020004;
        public static int abs__ab_solid_dark_holo=0x7f020005;
        public static int abs__ab_solid_light_holo=0x7f020006;
        public static int abs__ab_solid_shadow_holo=0x7f020007;
        public static int abs__ab_stacked_solid_dark_holo=0x7f020008;
        public static int abs__ab_stacked_solid_inverse_holo=0x7f020009;
        public static int abs__ab_stacked_solid_light_holo=0x7f02000a;
        public static int abs__ab_stacked_transparent_dark_holo=0x7f02000b;
        public static int abs__ab_stacked_transparent_light_holo=0x7f02000c;
        public static int abs__ab_transparent_dark_holo=0x7f02000d;
        public static int abs__ab_transparent_light_holo=0x7f02000e;
        public static int abs__btn_cab_done_default_holo_dark=0x7f02000f;
        public static int abs__btn_cab_done_default_holo_light=0x7f020010;
        public static int abs__btn_cab_done_focused_holo_dark=0x7f020011;
        public static int abs__btn_cab_done_focused_holo_light=0x7f020012;
        public static int abs__btn_cab_done_holo_dark=0x7f020013;
        public static int abs__btn_cab_done_holo_light=0x7f020014;
        public static int abs__btn_cab_done_pressed_holo_dark=0x7f020015;
        public static int abs__btn_cab_done_pressed_holo_light=0x7f020016;
        public static int abs__cab_background_bottom_holo_dark=0x7f020017;
        public static int abs__cab_background_bottom_holo_light=0x7f020018;
        public static int abs__cab_background_top_holo_dark=0x7f020019;
        public static int abs__cab_background_top_holo_light=0x7f02001a;
        public static int abs__ic_ab_back_holo_dark=0x7f02001b;
        public static int abs__ic_ab_back_holo_light=0x7f02001c;
        public static int abs__ic_cab_done_holo_dark=0x7f02001d;
        public static int abs__ic_cab_done_holo_light=0x7f02001e;
        public static int abs__ic_menu_moreoverflow_holo_dark=0x7f02001f;
        public static int abs__ic_menu_moreoverflow_holo_light=0x7f020020;
        public static int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f020021;
        public static int abs__ic_menu_moreoverflow_normal_holo_light=0x7f020022;
        public static int abs__item_background_holo_dark=0x7f020023;
        public static int abs__item_background_holo_light=0x7f020024;
        public static int abs__list_divider_holo_dark=0x7f020025;
        public static int abs__list_divider_holo_light=0x7f020026;
        public static int abs__list_focused_holo=0x7f020027;
        public static int abs__list_longpressed_holo=0x7f020028;
        public static int abs__list_pressed_holo_dark=0x7f020029;
        public static int abs__list_pressed_holo_light=0x7f02002a;
        public static int abs__list_selector_background_transition_holo_dark=0x7f02002b;
        public static int abs__list_selector_background_transition_holo_light=0x7f02002c;
        public static int abs__list_selector_disabled_holo_dark=0x7f02002d;
        public static int abs__list_selector_disabled_holo_light=0x7f02002e;
        public static int abs__list_selector_holo_dark=0x7f02002f;
        public static int abs__list_selector_holo_light=0x7f020030;
        public static int abs__menu_dropdown_panel_holo_dark=0x7f020031;
        public static int abs__menu_dropdown_panel_holo_light=0x7f020032;
        public static int abs__progress_bg_holo_dark=0x7f020033;
        public static int abs__progress_bg_holo_light=0x7f020034;
        public static int abs__progress_horizontal_holo_dark=0x7f020035;
        public static int abs__progress_horizontal_holo_light=0x7f020036;
        public static int abs__progress_medium_holo=0x7f020037;
        public static int abs__progress_primary_holo_dark=0x7f020038;
        public static int abs__progress_primary_holo_light=0x7f020039;
        public static int abs__progress_secondary_holo_dark=0x7f02003a;
        public static int abs__progress_secondary_holo_light=0x7f02003b;
        public static int abs__spinner_20_inner_holo=0x7f02003c;
        public static int abs__spinner_20_outer_holo=0x7f02003d;
        public static int abs__spinner_48_inner_holo=0x7f02003e;
        public static int abs__spinner_48_outer_holo=0x7f02003f;
        public static int abs__spinner_ab_default_holo_dark=0x7f020040;
        public static int abs__spinner_ab_default_holo_light=0x7f020041;
        public static int abs__spinner_ab_disabled_holo_dark=0x7f020042;
        public static int abs__spinner_ab_disabled_holo_light=0x7f020043;
        public static int abs__spinner_ab_focused_holo_dark=0x7f020044;
        public static int abs__spinner_ab_focused_holo_light=0x7f020045;
        public static int abs__spinner_ab_holo_dark=0x7f020046;
        public static int abs__spinner_ab_holo_light=0x7f020047;
        public static int abs__spinner_ab_pressed_holo_dark=0x7f020048;
        public static int abs__spinner_ab_pressed_holo_light=0x7f020049;
        public static int abs__tab_indicator_ab_holo=0x7f02004a;
        public static int abs__tab_indicator_holo=0x7f02004b;
        public static int abs__tab_selected_focused_holo=0x7f02004c;
        public static int abs__tab_selected_holo=0x7f02004d;
        public static int abs__tab_selected_pressed_holo=0x7f02004e;
        public static int abs__tab_unselected_focused_holo=0x7f02004f;
        public static int abs__tab_unselected_holo=0x7f020050;
        public static int abs__tab_unselected_pressed_holo=0x7f020051;
        public static int ic_action_goto=0x7f020052;
        public static int ic_action_note=0x7f020053;
        public static int ic_launcher=0x7f020054;
        public static int redbook=0x7f020055;
        public static int sb_redbook=0x7f020056;
    }

    public static final class id {
        public static int TableLayout01=0x7f060029;
        public static int abs__action_bar=0x7f06001d;
        public static int abs__action_bar_container=0x7f06001c;
        public static int abs__action_bar_subtitle=0x7f060013;
        public static int abs__action_bar_title=0x7f060012;
        public static int abs__action_context_bar=0x7f06001e;
        public static int abs__action_menu_divider=0x7f06000c;
        public static int abs__action_menu_presenter=0x7f06000d;
        public static int abs__action_mode_bar=0x7f060022;
        public static int abs__action_mode_bar_stub=0x7f060021;
        public static int abs__action_mode_close_button=0x7f060016;
        public static int abs__checkbox=0x7f060017;
        public static int abs__content=0x7f06001f;
        public static int abs__home=0x7f06000a;
        public static int abs__icon=0x7f060018;
        public static int abs__imageButton=0x7f060014;
        public static int abs__progress_circular=0x7f06000e;
        public static int abs__progress_horizontal=0x7f06000f;
        public static int abs__radio=0x7f06001b;
        public static int abs__shortcut=0x7f06001a;
        public static int abs__split_action_bar=0x7f060020;
        public static int abs__textButton=0x7f060015;
        public static int abs__title=0x7f060019;
        public static int abs__up=0x7f06000b;
        public static int book=0x7f060026;
        public static int chapter=0x7f060023;
        public static int color1=0x7f060037;
        public static int color2=0x7f060038;
        public static int delete=0x7f06003b;
        public static int disableHome=0x7f060009;
        public static int endVerse=0x7f060028;
        public static int fb_like=0x7f06003f;
        public static int go=0x7f060010;
        public static int grid=0x7f060034;
        public static int highlight=0x7f06002a;
        public static int homeAsUp=0x7f060006;
        public static int jump=0x7f060030;
        public static int label=0x7f060033;
        public static int library=0x7f06003e;
        public static int listMode=0x7f060002;
        public static int message=0x7f06002b;
        public static int nav=0x7f06002d;
        public static int network=0x7f060011;
        public static int next=0x7f06002f;
        public static int normal=0x7f060001;
        public static int notes=0x7f060039;
        public static int number=0x7f060032;
        public static int ok=0x7f06003c;
        public static int pager=0x7f060025;
        public static int paypal=0x7f060041;
        public static int prefs=0x7f060040;
        public static int prev=0x7f06002e;
        public static int reference=0x7f06002c;
        public static int root=0x7f060024;
        public static int select=0x7f06003d;
        public static int share=0x7f06003a;
        public static int showCustom=0x7f060008;
        public static int showHome=0x7f060005;
        public static int showTitle=0x7f060007;
        public static int skip=0x7f060035;
        public static int startVerse=0x7f060027;
        public static int tabMode=0x7f060003;
        public static int title=0x7f060031;
        public static int useLogo=0x7f060004;
        public static int verse=0x7f060036;
        public static int wrap_content=0x7f060000;
    }

    public static final class integer {
        public static int abs__max_action_buttons=0x7f0a0000;
    }

    public static final class layout {
        public static int abs__action_bar_home=0x7f030000;
        public static int abs__action_bar_tab=0x7f030001;
        public static int abs__action_bar_title_item=0x7f030002;
        public static int abs__action_menu_item_layout=0x7f030003;
        public static int abs__action_menu_layout=0x7f030004;
        public static int abs__action_mode_bar=0x7f030005;
        public static int abs__action_mode_close_item=0x7f030006;
        public static int abs__list_menu_item_checkbox=0x7f030007;
        public static int abs__list_menu_item_icon=0x7f030008;
        public static int abs__list_menu_item_layout=0x7f030009;
        public static int abs__list_menu_item_radio=0x7f03000a;
        public static int abs__popup_menu_item_layout=0x7f03000b;
        public static int abs__screen_action_bar=0x7f03000c;
        public static int abs__screen_action_bar_overlay=0x7f03000d;
        public static int abs__screen_simple=0x7f03000e;
        public static int abs__screen_simple_overlay_action_mode=0x7f03000f;
        public static int bible=0x7f030010;
        public static int bible_activity=0x7f030011;
        public static int drop_list_item=0x7f030012;
        public static int library=0x7f030013;
        public static int list_item=0x7f030014;
        public static int location_view=0x7f030015;
        public static int main=0x7f030016;
        public static int navigation_fragment=0x7f030017;
        public static int number_view=0x7f030018;
        public static int selector=0x7f030019;
        public static int sherlock_spinner_item=0x7f03001a;
        public static int starred_location=0x7f03001b;
    }

    public static final class menu {
        public static int reading=0x7f0d0000;
    }

    public static final class string {
        public static int abs__action_bar_home_description=0x7f050001;
        public static int abs__action_bar_up_description=0x7f050002;
        public static int abs__action_menu_overflow_description=0x7f050003;
        public static int app_name=0x7f050000;
        public static int invalid_body=0x7f050005;
        public static int invalid_title=0x7f050004;
        public static int not_in_this_translation=0x7f050008;
        public static int you_reached_the_end_of=0x7f050007;
        public static int you_reached_the_start_of=0x7f050006;
    }

    public static final class style {
        public static int Sherlock___Theme=0x7f0b0038;
        public static int Sherlock___Theme_DarkActionBar=0x7f0b003a;
        public static int Sherlock___Theme_Light=0x7f0b0039;
        public static int Sherlock___Widget_ActionBar=0x7f0b0001;
        public static int Sherlock___Widget_ActionMode=0x7f0b0016;
        public static int Sherlock___Widget_Holo_ListView=0x7f0b001f;
        public static int Sherlock___Widget_Holo_Spinner=0x7f0b001c;
        public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large=0x7f0b0034;
        public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small=0x7f0b0036;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Menu=0x7f0b0029;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle=0x7f0b002c;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse=0x7f0b002d;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Title=0x7f0b002a;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse=0x7f0b002b;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle=0x7f0b0030;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse=0x7f0b0031;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Title=0x7f0b002e;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse=0x7f0b002f;
        public static int TextAppearance_Sherlock_Widget_PopupMenu=0x7f0b0032;
        public static int TextAppearance_Sherlock_Widget_PopupMenu_Large=0x7f0b0033;
        public static int TextAppearance_Sherlock_Widget_PopupMenu_Small=0x7f0b0035;
        public static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem=0x7f0b0037;
        public static int Theme_Sherlock=0x7f0b003b;
        public static int Theme_Sherlock_ForceOverflow=0x7f0b0040;
        public static int Theme_Sherlock_Light=0x7f0b003c;
        public static int Theme_Sherlock_Light_DarkActionBar=0x7f0b003d;
        public static int Theme_Sherlock_Light_DarkActionBar_ForceOverflow=0x7f0b0042;
        public static int Theme_Sherlock_Light_ForceOverflow=0x7f0b0041;
        public static int Theme_Sherlock_Light_NoActionBar=0x7f0b003f;
        public static int Theme_Sherlock_NoActionBar=0x7f0b003e;
        public static int Widget=0x7f0b0000;
        public static int Widget_Sherlock_ActionBar=0x7f0b0002;
        public static int Widget_Sherlock_ActionBar_Solid=0x7f0b0003;
        public static int Widget_Sherlock_ActionBar_TabBar=0x7f0b000a;
        public static int Widget_Sherlock_ActionBar_TabText=0x7f0b000d;
        public static int Widget_Sherlock_ActionBar_TabView=0x7f0b0007;
        public static int Widget_Sherlock_ActionButton=0x7f0b0010;
        public static int Widget_Sherlock_ActionButton_CloseMode=0x7f0b0012;
        public static int Widget_Sherlock_ActionButton_Overflow=0x7f0b0014;
        public static int Widget_Sherlock_ActionMode=0x7f0b0017;
        public static int Widget_Sherlock_Light_ActionBar=0x7f0b0004;
        public static int Widget_Sherlock_Light_ActionBar_Solid=0x7f0b0005;
        public static int Widget_Sherlock_Light_ActionBar_Solid_Inverse=0x7f0b0006;
        public static int Widget_Sherlock_Light_ActionBar_TabBar=0x7f0b000b;
        public static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse=0x7f0b000c;
        public static int Widget_Sherlock_Light_ActionBar_TabText=0x7f0b000e;
        public static int Widget_Sherlock_Light_ActionBar_TabText_Inverse=0x7f0b000f;
        public static int Widget_Sherlock_Light_ActionBar_TabView=0x7f0b0008;
        public static int Widget_Sherlock_Light_ActionBar_TabView_Inverse=0x7f0b0009;
        public static int Widget_Sherlock_Light_ActionButton=0x7f0b0011;
        public static int Widget_Sherlock_Light_ActionButton_CloseMode=0x7f0b0013;
        public static int Widget_Sherlock_Light_ActionButton_Overflow=0x7f0b0015;
        public static int Widget_Sherlock_Light_ActionMode=0x7f0b0018;
        public static int Widget_Sherlock_Light_ActionMode_Inverse=0x7f0b0019;
        public static int Widget_Sherlock_Light_ListView_DropDown=0x7f0b0021;
        public static int Widget_Sherlock_Light_PopupMenu=0x7f0b001b;
        public static int Widget_Sherlock_Light_PopupWindow_ActionMode=0x7f0b0023;
        public static int Widget_Sherlock_Light_ProgressBar=0x7f0b0025;
        public static int Widget_Sherlock_Light_ProgressBar_Horizontal=0x7f0b0027;
        public static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar=0x7f0b001e;
        public static int Widget_Sherlock_ListView_DropDown=0x7f0b0020;
        public static int Widget_Sherlock_PopupMenu=0x7f0b001a;
        public static int Widget_Sherlock_PopupWindow_ActionMode=0x7f0b0022;
        public static int Widget_Sherlock_ProgressBar=0x7f0b0024;
        public static int Widget_Sherlock_ProgressBar_Horizontal=0x7f0b0026;
        public static int Widget_Sherlock_Spinner_DropDown_ActionBar=0x7f0b001d;
        public static int Widget_Sherlock_TextView_SpinnerItem=0x7f0b0028;
    }

    public static final class styleable {
        public static final int[] SherlockActionBar={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010032, 0x7f010033, 
            0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 
            0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 
            0x7f01003c, 0x7f01003d, 0x7f01003e
        };
        public static int SherlockActionBar_background=2;
        public static int SherlockActionBar_backgroundSplit=3;
        public static int SherlockActionBar_backgroundStacked=12;
        public static int SherlockActionBar_customNavigationLayout=13;
        public static int SherlockActionBar_displayOptions=7;
        public static int SherlockActionBar_divider=5;
        public static int SherlockActionBar_height=4;
        public static int SherlockActionBar_homeLayout=14;
        public static int SherlockActionBar_icon=10;
        public static int SherlockActionBar_indeterminateProgressStyle=16;
        public static int SherlockActionBar_itemPadding=18;
        public static int SherlockActionBar_logo=11;
        public static int SherlockActionBar_navigationMode=6;
        public static int SherlockActionBar_progressBarPadding=17;
        public static int SherlockActionBar_progressBarStyle=15;
        public static int SherlockActionBar_subtitle=9;
        public static int SherlockActionBar_subtitleTextStyle=1;
        public static int SherlockActionBar_title=8;
        public static int SherlockActionBar_titleTextStyle=0;
        public static final int[] SherlockActionMenuItemView={
            0x0101013f
        };
        public static int SherlockActionMenuItemView_android_minWidth=0;
        public static final int[] SherlockActionMode={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004
        };
        public static int SherlockActionMode_background=2;
        public static int SherlockActionMode_backgroundSplit=3;
        public static int SherlockActionMode_height=4;
        public static int SherlockActionMode_subtitleTextStyle=1;
        public static int SherlockActionMode_titleTextStyle=0;
        public static final int[] SherlockMenuView={
            0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 
            0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046
        };
        public static int SherlockMenuView_headerBackground=3;
        public static int SherlockMenuView_horizontalDivider=1;
        public static int SherlockMenuView_itemBackground=4;
        public static int SherlockMenuView_itemIconDisabledAlpha=6;
        public static int SherlockMenuView_itemTextAppearance=0;
        public static int SherlockMenuView_preserveIconSpacing=7;
        public static int SherlockMenuView_verticalDivider=2;
        public static int SherlockMenuView_windowAnimationStyle=5;
        public static final int[] SherlockTheme={
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031
        };
        public static int SherlockTheme_absForceOverflow=43;
        public static int SherlockTheme_actionBarDivider=8;
        public static int SherlockTheme_actionBarItemBackground=9;
        public static int SherlockTheme_actionBarSize=7;
        public static int SherlockTheme_actionBarSplitStyle=5;
        public static int SherlockTheme_actionBarStyle=4;
        public static int SherlockTheme_actionBarTabBarStyle=1;
        public static int SherlockTheme_actionBarTabStyle=0;
        public static int SherlockTheme_actionBarTabTextStyle=2;
        public static int SherlockTheme_actionBarWidgetTheme=6;
        public static int SherlockTheme_actionButtonStyle=32;
        public static int SherlockTheme_actionDropDownStyle=31;
        public static int SherlockTheme_actionMenuTextAppearance=10;
        public static int SherlockTheme_actionMenuTextColor=11;
        public static int SherlockTheme_actionModeBackground=14;
        public static int SherlockTheme_actionModeCloseButtonStyle=13;
        public static int SherlockTheme_actionModeCloseDrawable=16;
        public static int SherlockTheme_actionModePopupWindowStyle=17;
        public static int SherlockTheme_actionModeSplitBackground=15;
        public static int SherlockTheme_actionModeStyle=12;
        public static int SherlockTheme_actionOverflowButtonStyle=3;
        public static int SherlockTheme_actionSpinnerItemStyle=37;
        public static int SherlockTheme_buttonStyleSmall=18;
        public static int SherlockTheme_dividerVertical=30;
        public static int SherlockTheme_dropDownListViewStyle=34;
        public static int SherlockTheme_dropdownListPreferredItemHeight=36;
        public static int SherlockTheme_homeAsUpIndicator=33;
        public static int SherlockTheme_listPreferredItemHeightSmall=26;
        public static int SherlockTheme_listPreferredItemPaddingLeft=27;
        public static int SherlockTheme_listPreferredItemPaddingRight=28;
        public static int SherlockTheme_popupMenuStyle=35;
        public static int SherlockTheme_spinnerItemStyle=25;
        public static int SherlockTheme_textAppearanceLargePopupMenu=20;
        public static int SherlockTheme_textAppearanceListItemSmall=29;
        public static int SherlockTheme_textAppearanceSmall=22;
        public static int SherlockTheme_textAppearanceSmallPopupMenu=21;
        public static int SherlockTheme_textColorPrimary=23;
        public static int SherlockTheme_textColorPrimaryInverse=24;
        public static int SherlockTheme_windowActionBar=39;
        public static int SherlockTheme_windowActionBarOverlay=40;
        public static int SherlockTheme_windowActionModeOverlay=41;
        public static int SherlockTheme_windowContentOverlay=19;
        public static int SherlockTheme_windowNoTitle=38;
        public static int SherlockTheme_windowSplitActionBar=42;
    }

    public static final class xml {
        public static int preferences=0x7f040000;
    }
}
