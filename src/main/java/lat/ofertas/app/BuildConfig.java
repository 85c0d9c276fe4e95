package lat.ofertas.app;

/** Build settings: this is the debug build. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
