package android.support.a;

/**
 * Integer constants in three nested groups. The c_2 arrays repeat values from a_3, so the two must
 * change together.
 */
public final class a_2 {
    /**
     * The three tag_ fields are assigned in the static block, not at declaration. That makes them
     * not compile-time constants, so callers read them at run time instead of inlining them.
     */
    public static final class b_2 {
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int action_container = 2131165202;
        public static final int action_divider = 2131165204;
        public static final int action_image = 2131165205;
        public static final int action_text = 2131165211;
        public static final int actions = 2131165212;
        public static final int async = 2131165223;
        public static final int blocking = 2131165247;
        public static final int chronometer = 2131165259;
        public static final int forever = 2131165301;
        public static final int icon = 2131165311;
        public static final int icon_group = 2131165312;
        public static final int info = 2131165317;
        public static final int italic = 2131165319;
        public static final int line1 = 2131165329;
        public static final int line3 = 2131165330;
        public static final int normal = 2131165342;
        public static final int notification_background = 2131165343;
        public static final int notification_main_column = 2131165344;
        public static final int notification_main_column_container = 2131165345;
        public static final int right_icon = 2131165374;
        public static final int right_side = 2131165375;
        public static final int text = 2131165422;
        public static final int text2 = 2131165423;
        public static final int time = 2131165426;
        public static final int title = 2131165427;

        static {
            tag_transition_group = 2131165419;
            tag_unhandled_key_event_manager = 2131165420;
            tag_unhandled_key_listeners = 2131165421;
        }
    }

    /**
     * Each value here appears again inside a c_2 array. Changing one means changing the matching
     * array entry.
     */
    public static final class a_3 {
        public static final int alpha = 2130837543;
        public static final int font = 2130837680;
        public static final int fontProviderAuthority = 2130837682;
        public static final int fontProviderCerts = 2130837683;
        public static final int fontProviderFetchStrategy = 2130837684;
        public static final int fontProviderFetchTimeout = 2130837685;
        public static final int fontProviderPackage = 2130837686;
        public static final int fontProviderQuery = 2130837687;
        public static final int fontStyle = 2130837688;
        public static final int fontVariationSettings = 2130837689;
        public static final int fontWeight = 2130837690;
        public static final int ttcIndex = 2130837942;
    }

    /**
     * Each int[] lists attribute values, and each Name_attr constant is that attribute's index in
     * array Name. For example, FontFamily_fontProviderAuthority is 0, and FontFamily[0] is
     * 2130837682, the value of a_3.fontProviderAuthority.
     */
    public static final class c_2 {
        public static final int[] ColorStateListItem;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        /**
         * Indices follow array position, not declaration order. ColorStateListItem_alpha is 2
         * because attrs[2] holds a_3.alpha, while index 0 is android_color.
         */
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        static {
            // Index 2 is 2130837543, equal to a_3.alpha, which matches ColorStateListItem_alpha.
            int[] attrs = new int[3];
            attrs[0] = 16843173;
            attrs[1] = 16843551;
            attrs[2] = 2130837543;
            ColorStateListItem = attrs;
            // FontFamily's six entries equal a_3.fontProviderAuthority through fontProviderQuery
            // in order, matching indices 0 to 5.
            attrs = new int[6];
            attrs[0] = 2130837682;
            attrs[1] = 2130837683;
            attrs[2] = 2130837684;
            attrs[3] = 2130837685;
            attrs[4] = 2130837686;
            attrs[5] = 2130837687;
            FontFamily = attrs;
            // Entries 0 to 4 are the android_ indices. Entries 5 to 9 match a_3.font, fontStyle,
            // fontVariationSettings, fontWeight and ttcIndex, in that order.
            attrs = new int[10];
            attrs[0] = 16844082;
            attrs[1] = 16844083;
            attrs[2] = 16844095;
            attrs[3] = 16844143;
            attrs[4] = 16844144;
            attrs[5] = 2130837680;
            attrs[6] = 2130837688;
            attrs[7] = 2130837689;
            attrs[8] = 2130837690;
            attrs[9] = 2130837942;
            FontFamilyFont = attrs;
            // GradientColor has twelve entries, indices 0 to 11. GradientColor_android_startColor
            // is 0 and GradientColor_android_endY is 11, the last slot.
            attrs = new int[12];
            attrs[0] = 16843165;
            attrs[1] = 16843166;
            attrs[2] = 16843169;
            attrs[3] = 16843170;
            attrs[4] = 16843171;
            attrs[5] = 16843172;
            attrs[6] = 16843265;
            attrs[7] = 16843275;
            attrs[8] = 16844048;
            attrs[9] = 16844049;
            attrs[10] = 16844050;
            attrs[11] = 16844051;
            GradientColor = attrs;
            // GradientColorItem holds two entries, reached by GradientColorItem_android_color (0)
            // and GradientColorItem_android_offset (1).
            attrs = new int[2];
            attrs[0] = 16843173;
            attrs[1] = 16844052;
            GradientColorItem = attrs;
        }
    }
}
