/*
 * Integer resource identifiers for font-related attributes, kept as static constants; each is
 * fixed here except alpha, which the static initializer sets.
 */
package app.resources;

public final class FontAttrs {

    /**
     * Set in the static block, so it is not a compile-time constant: callers read it at run time
     * and it is never inlined.
     */
    public static final int alpha;
    public static final int font = 0x7f03011e;
    public static final int fontProviderAuthority = 0x7f030120;
    public static final int fontProviderCerts = 0x7f030121;
    public static final int fontProviderFetchStrategy = 0x7f030122;
    public static final int fontProviderFetchTimeout = 0x7f030123;
    public static final int fontProviderPackage = 0x7f030124;
    public static final int fontProviderQuery = 0x7f030125;
    public static final int fontStyle = 0x7f030126;
    public static final int fontVariationSettings = 0x7f030127;
    public static final int fontWeight = 0x7f030128;
    public static final int ttcIndex = 0x7f030253;

    static {
        alpha = 0x7f03002a;
    }
}
