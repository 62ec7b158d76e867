/*
 * Holds build identifiers as static constants; the class is abstract, so it serves only as a
 * holder.
 */
package pelnoTix;

/**
 * Version information.
*/
public abstract class EtaVersionGen {
    private static final long serialVersionUID = 20L;
    public static final String VER_ETA_FULL="2.1.0";
    public static final long VER_ETA_BUILD_NUMBER=1090;
    public static final String VER_ETA_BUILD_DATE="2009-12-09";
    public static final String VER_ETA_PACKAGE_VERSION="dev, TAG:TEST_2009_12_07";
};
