package com.DradeDor;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int kitchenicon=0x7f020002;
    }
    public static final class id {
        public static final int convert=0x7f080006;
        public static final int edition=0x7f080001;
        public static final int from=0x7f080002;
        public static final int generallayout=0x7f080000;
        public static final int result=0x7f080007;
        public static final int to=0x7f080004;
        public static final int unites1=0x7f080003;
        public static final int unites2=0x7f080005;
        public static final int volume=0x7f080009;
        public static final int weight=0x7f080008;
    }
    public static final class layout {
        public static final int layout_volume=0x7f030000;
        public static final int layout_weight=0x7f030001;
    }
    public static final class raw {
        public static final int gestures=0x7f040000;
        public static final int song=0x7f040001;
        public static final int sound=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
