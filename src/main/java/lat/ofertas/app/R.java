package lat.ofertas.app;

public final class R {
    public static final class color {
        public static int brand_background = 2130837506;
        public static int brand_on_primary = 2130837507;
        public static int brand_primary = 2130837508;
        private color() {}
    }
    public static final class drawable {
        public static int ic_launcher_foreground = 2130968583;
        private drawable() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 2131296257;
        private string() {}
    }
    public static final class style {
        public static int Theme_OfertasLat = 2131361802;
        private style() {}
    }
    private R() {}
}
