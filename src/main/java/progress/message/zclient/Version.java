package progress.message.zclient;

/**
 * This is the convenience class for the client API for displaying the version
 * number and the corresponding build number.
 *
 */
public final class Version {

    // Compatibility between release of the software
    static final byte SESSION_VER = 0x20;
    /**
     * RELEASE_NAME is built from these parts as "12.0.4".
     */
    static final short MAJOR_VERSION = 12;
    static final byte MINOR_VERSION = 0;
    static final byte POINT_VERSION = 4;

    static final int PATCH_ID = 0;
    static final int BUILD_NUMBER = 26;
    static final String REVISION_NUMBER = "8de9560e6c7e89a12ea5d681883da5b9e860575a";

    /**
     * Not final, so it is computed when the class loads, not inlined as a constant.
     */
    static String RELEASE_NAME = MAJOR_VERSION + "." + MINOR_VERSION + "." + POINT_VERSION;

    static final int ABS_BROKER_DB_VERSION = 702000;

    static final int REL_BROKER_DB_VERSION = 0;

    public Version() {
    }

    public static void main(String[] args) {
        System.out.println("MAJOR_VERSION=" + MAJOR_VERSION);
        System.out.println("MINOR_VERSION=" + MINOR_VERSION + "." + POINT_VERSION);
        System.out.println("BUILD_NUMBER=" + BUILD_NUMBER);
        // The revision line is printed only conditionally, after the version lines.
        if (!REVISION_NUMBER.equals("00000000-0000-0000-0000-000000000000"))
            System.out.println("REVISION=" + REVISION_NUMBER);
    }

    /**
     * Get the SonicMQ's major version number.
     * 
     * @return the major number, the first part of the release name
     */
    public static short getMajorVersion() {
        return MAJOR_VERSION;
    }

    /**
     * Get the SonicMQ minor version number.
     * 
     * @return the minor number, the second part of the release name
     */
    public static short getMinorVersion() {
        // The byte minor version widens to short without loss.
        return MINOR_VERSION;
    }

    /**
     * Get the SonicMQ point version number.
     * 
     * @return the point number, the third part of the release name
     */
    public static short getPointVersion() {
        return POINT_VERSION;
    }

    /**
     * Get the SonicMQ patch ID.
     * 
     * @return the patch ID for the build number
     */
    public static int getPatchId() {
        return PATCH_ID;
    }

    /**
     * Get the SonicMQ build number.
     * 
     * @return the build number
     */
    public static short getBuildNumber() {
        // This compiles only because BUILD_NUMBER is a constant that fits in a short. A build
        // number above 32767 would stop this narrowing return from compiling.
        return BUILD_NUMBER;
    }

    /**
     * Get the git revision number
     * 
     * @return the revision number
     */
    public static String getRevisionNumber() {
        return REVISION_NUMBER;
    }

    /**
     * Get the SonicMQ release number.
     * 
     * @return the release number
     */
    public static String getReleaseName() {
        return RELEASE_NAME;
    }
}
