/*
 * Carries a peer's product name and version parts. The constructor sets them once, and each getter
 * returns one field; nothing here changes them afterwards.
 */
package progress.message.util;

/**
 * The product name and version that a peer reports during connection negotiation.
 */
public final class VersionData {

    private String m_name;
    private short m_majorVersion;
    private byte m_minorVersion;
    private byte m_pointVersion;
    private int m_buildNumber;

    /**
     * Stores each argument unchecked, a null name included; minor and point versions are bytes, so
     * each holds only -128 to 127.
     */
    public VersionData(String name, short majorVersion, byte minorVersion, byte pointVersion, int buildNumber) {
        m_name = name;
        m_majorVersion = majorVersion;
        m_minorVersion = minorVersion;
        m_pointVersion = pointVersion;
        m_buildNumber = buildNumber;
    }

    public String getName() {
        return m_name;
    }

    public short getMajorVersion() {
        return m_majorVersion;
    }

    public byte getMinorVersion() {
        return m_minorVersion;
    }

    public byte getPointVersion() {
        return m_pointVersion;
    }

    public int getBuildNumber() {
        return m_buildNumber;
    }
}
