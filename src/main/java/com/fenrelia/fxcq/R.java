package com.fenrelia.fxcq;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int game_icon = 0x7f020000;
    }

    public static final class integer {
        public static final int server_port = 0x7f040000;
    }

    public static final class string {
        public static final int logic_package = 0x7f030003;
        public static final int app_name = 0x7f030000;
        public static final int app_ver = 0x7f030001;
        public static final int server_address = 0x7f030002;
    }
}
