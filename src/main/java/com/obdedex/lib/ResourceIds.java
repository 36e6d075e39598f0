/*
 * Holds compile-time int constants used as resource identifiers, grouped by kind into nested
 * classes for views, strings, layouts, styles and styleables. All members are static and final, so
 * nothing here keeps state or needs calls in any order. The styleable group pairs two int arrays
 * with index constants.
 */
package com.obdedex.lib;

/**
 * Resource identifiers used by this library.
 */
public final class ResourceIds {
    /**
     * View identifiers for the header and footer parts of the list view; each holds a distinct
     * value, so any one of them can be looked up without clashing with the others.
     */
    public static final class ViewIds {
        public static final int xlistview_footer_content = 2131624547;
        public static final int xlistview_footer_hint_textview = 2131624549;
        public static final int xlistview_footer_progressbar = 2131624548;
        public static final int xlistview_header_arrow = 2131624554;
        public static final int xlistview_header_content = 2131624550;
        public static final int xlistview_header_hint_textview = 2131624552;
        public static final int xlistview_header_progressbar = 2131624555;
        public static final int xlistview_header_text = 2131624551;
        public static final int xlistview_header_time = 2131624553;
    }

    /**
     * String identifiers for the app name, a greeting and the hint and time texts of the list
     * header and footer.
     */
    public static final class StringIds {
        public static final int app_name = 2131230761;
        public static final int xlistview_footer_hint_normal = 2131230836;
        public static final int xlistview_footer_hint_ready = 2131230837;
        public static final int xlistview_header_hint_loading = 2131230838;
        public static final int xlistview_header_hint_normal = 2131230839;
        public static final int xlistview_header_hint_ready = 2131230840;
        public static final int xlistview_header_last_time = 2131230841;
        public static final int hello = 2131230778;
    }

    /**
     * Layout identifiers, one each for the footer and the header.
     */
    public static final class LayoutIds {
        public static final int xlistview_footer = 2130968751;
        public static final int xlistview_header = 2130968752;
    }

    /**
     * Style identifiers for a base switch style and its dark and light variants.
     */
    public static final class StyleIds {
        public static final int Switch = 2131362010;
        public static final int Switch_Dark = 2131362011;
        public static final int Switch_Light = 2131362012;
    }

    /**
     * The TextAppearance_ constants run 0 to 6 and the Switch_ constants 0 to 7. They read as
     * positions into the arrays below: the 12-entry TextAppearance array covers 0 to 6, and the
     * 8-entry Switch array has one slot for each of 0 to 7.
     */
    public static final class StyleableIds {
        public static final int TextAppearance_android_textColor = 3;
        public static final int TextAppearance_android_textColorHighlight = 4;
        public static final int TextAppearance_android_textColorHint = 5;
        public static final int TextAppearance_android_textColorLink = 6;
        public static final int TextAppearance_android_textSize = 0;
        public static final int TextAppearance_android_textStyle = 2;
        public static final int TextAppearance_android_typeface = 1;
        public static final int Switch_switchMinWidth = 4;
        public static final int Switch_switchPadding = 5;
        public static final int Switch_switchTextAppearance = 3;
        public static final int Switch_textOff = 1;
        public static final int Switch_textOn = 0;
        public static final int Switch_thumb = 6;
        public static final int Switch_thumbTextPadding = 2;
        public static final int Switch_track = 7;

        /**
         * Twelve entries; the TextAppearance_ constants above use only positions 0 to 6 of them.
         */
        public static final int[] TextAppearance = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842905,
            16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 2130772045
        };

        /**
         * Eight entries, one for each of the Switch_ index constants 0 through 7.
         */
        public static final int[] Switch = new int[] {
            2130772280, 2130772281, 2130772282, 2130772283, 2130772284,
            2130772285, 2130772286, 2130772287
        };
    }
}
