package com.bradetec.sdf;

/**
 * Holds the SDF release constants, reported separately from the messaging client's release
 * constants.
 */
public final class Version {

    // Compatibility between releases of the software
    static final short MAJOR_VERSION = 12;
    static final byte MINOR_VERSION = 0;
    static final byte POINT_VERSION = 4;
    static final int BUILD_NUMBER = 26; 
    static final String PRODUCT_NAME = "SDF";
    /**
     * Built once at class load from the three parts, for example "12.0.4". The field is not final,
     * so any reassignment changes what getVersionText reports.
     */
    static String RELEASE_NAME = MAJOR_VERSION + "." + MINOR_VERSION + "." + POINT_VERSION;
    
    
    /**
     * Constructs new Version.
     */
    public Version() {
        
    }

    public static void main(String[] args) {
        System.out.println("MAJOR_VERSION=" + MAJOR_VERSION);
        // Prints minor and point together, for example "MINOR_VERSION=0.4".
        System.out.println("MINOR_VERSION=" + MINOR_VERSION + "." + POINT_VERSION);  
        System.out.println("BUILD_NUMBER=" + BUILD_NUMBER);
    }

    /**
     * Get the SDF's version and build number, in one line.
     * @return {@link String} with the version and build number
     */
    public static String getVersionText() {
        // For example "Release 12.0.4 Build Number 26".
        return "Release " + RELEASE_NAME + " Build Number " + BUILD_NUMBER;
    }

    /**
     * Get the SDF's major version number.
     *
     * @return the major number, the first part of the release name
     */
    public static int getMajorVersion() {
        return MAJOR_VERSION;
    }

    /**
     * Get the SDF minor version number.
     *
     * @return the minor number, the second part of the release name
     */
    public static int getMinorVersion() {
        return MINOR_VERSION;
    }

    /**
     * Get the SDF point version number.
     *
     * @return the point number, the third part of the release name
     */
    public static String getPointVersion() {
        // Returned as text, for example "4", while the major and minor getters return numbers.
        return String.valueOf(POINT_VERSION);
    }
 

    /**
     * Get the SDF build number.
     *
     * @return the build number
     */
    public static int getBuildNumber() {
        return BUILD_NUMBER;
    }
    
    public static String getProductName() {
        return PRODUCT_NAME;
    }
    
}
