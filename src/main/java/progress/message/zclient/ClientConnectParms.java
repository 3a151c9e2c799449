package progress.message.zclient;

import progress.message.util.VersionData;

/**
 * This class is used to pass Client flags to the broker in the connection protocol Object.
 */

public final class ClientConnectParms implements IResumeCredentials, Cloneable {

    static final byte CURRENT_VERSION = 4 ;

    /**
     * New instances, including the ones used by unserialize, start at the newest layout.
     * setVersion can lower it so that an older layout is written.
     */
    private short m_version = CURRENT_VERSION;
    private long m_clientTransactionBufferSize;
    private long m_faultTolerantReconnectTimeout;
    private long m_initialConnectTimeout;  // not currently sent as part of serialization
    private long m_resumeSocketId;
    private long m_clientResumeSeqNr;
    
    /* Attributes for connection negotiation */
    private String	m_name; /* product name */
    private short	m_majorVersion; /* major version where 7.0.0.0.618 = 7 */
    private byte	m_minorVersion; /* minor version where 7.0.0.0.618 = 0 */
    private byte	m_pointVersion; /* point version where 7.0.0.0.618 = 0 */
    private int	    m_buildNumber; /* build number  where 7.0.0.0.618 = 618 */
    private short	m_flags; /* numeric flags to indicate various features in this product */
    
    /**
     * Kept when the peer's layout is below 4. The broker treats only -1 as "use the broker
     * default", so -999 is not replaced.
     */
    private int		m_clientFCMonitorInterval = -999;


    /******** Feature flags ***/
    /* bit 0 indicates ability to participate in broker flow control (generate, request and reply to broker FC events) */
    public static final short BROKER_FC_EVENTS_MASK = 0x01;
	

/**
 * Default constructor
 */
public ClientConnectParms() {
    super();
}




/**
 * Constructor used by the client
 */
public ClientConnectParms(long clientTransactionBufferSize, 
                          long faultTolerantReconnectTimeout, 
                          long resumeSocketId, 
                          long clientResumeSeqNr,
                          int clientFCMonitorInterval) {
    super();

    m_clientTransactionBufferSize = clientTransactionBufferSize;
    m_faultTolerantReconnectTimeout = faultTolerantReconnectTimeout;
    m_resumeSocketId = resumeSocketId;
    m_clientResumeSeqNr = clientResumeSeqNr;

    m_name = "SonicMQ/Java";
    m_majorVersion = Version.MAJOR_VERSION;
    m_minorVersion = Version.MINOR_VERSION;
    m_pointVersion = Version.POINT_VERSION;
    m_buildNumber  = Version.BUILD_NUMBER;
    // A client built by this constructor always reports that it can take part in broker flow
    // control.
    m_flags |= BROKER_FC_EVENTS_MASK;
    
    m_clientFCMonitorInterval = clientFCMonitorInterval;
}


/**
 * ACCESSOR METHODS
 */

public long getClientTransactionBufferSize() {
    return m_clientTransactionBufferSize;
}
public long getFaultTolerantReconnectTimeout() {
    return m_faultTolerantReconnectTimeout;
}

public long getInitialConnectTimeout() {
    return m_initialConnectTimeout;
}

public long getResumeSocketId() {
    return m_resumeSocketId;
}

public long getClientResumeSeqNr() {
    return m_clientResumeSeqNr;
}

/**
 * Mutator methods
 * @param clientTransactionBufferSize
 */
public void setClientTransactionBufferSize(long clientTransactionBufferSize)
{
    this.m_clientTransactionBufferSize = clientTransactionBufferSize;
}
public void setFaultTolerantReconnectTimeout(long faultTolerantReconnectTimeout)
{
    this.m_faultTolerantReconnectTimeout = faultTolerantReconnectTimeout;
}
public void setInitialConnectTimeout(long initialConnectTimeout)
{
    this.m_initialConnectTimeout = initialConnectTimeout;
}
public void setResumeSocketId(long resumeSocketId)
{
    this.m_resumeSocketId = resumeSocketId;
}
public void setClientResumeSeqNr(long clientResumeSeqNr)
{
    this.m_clientResumeSeqNr = clientResumeSeqNr;
}
public short getVersion() {
	return m_version;
}

/**
 * Controls which versioned fields serialize writes. The value is not checked against
 * CURRENT_VERSION.
 */
public void setVersion(short vers) {
	this.m_version = vers;
}

public boolean supportsBrokerFcEvents() {
    return (m_flags & BROKER_FC_EVENTS_MASK) > 0;
}

public int getClientFCMonitorInterval()
{
    return m_clientFCMonitorInterval;
}
public void setClientFCMonitorInterval(int seconds)
{
    m_clientFCMonitorInterval = seconds;
}
/**
 * Complement of serialize method
 */

public static ClientConnectParms unserialize(java.io.DataInput in) throws java.io.IOException {
    // Fields absent from an older layout keep their defaults: name null, versions 0, flags 0 (so
    // no flow-control support), and interval -999.
    ClientConnectParms connectParms = new ClientConnectParms();    
    //default initialization is required
    //This is because of the way in which fields are added one at a time
    //and differing versions between client and server. This means
    //that we need to know how to handle defaults.
	
   	connectParms.m_version  				= in.readShort();
    connectParms.m_clientTransactionBufferSize      = in.readLong();
    connectParms.m_faultTolerantReconnectTimeout    = in.readLong();
    connectParms.m_resumeSocketId                   = in.readLong();
    connectParms.m_clientResumeSeqNr                = in.readLong();
    // Product fields appear only from layout 2, in the same order that serialize writes them.
    if(connectParms.m_version >= 2)
    {
        connectParms.m_name = in.readUTF();
        connectParms.m_majorVersion = in.readShort();
        connectParms.m_minorVersion = in.readByte();
        connectParms.m_pointVersion = in.readByte();
        connectParms.m_buildNumber = in.readInt();
    }
    if(connectParms.m_version >= 3)
    {
        connectParms.m_flags = in.readShort();
    }
    if(connectParms.m_version >= 4)
    {
        connectParms.m_clientFCMonitorInterval = in.readInt();
    }

    return connectParms;
}



/**
 * Write a bit serialized representation of a ClientConnectParms object to an output stream.
 * This is used to send out client flags as part of the connection protocol. This should be 
 * updated each time a new member variable is added. Make sure you also add the appropriate 
 * code to unserialize.
 * @param os serialize this object to this stream.
 */
public void serialize(java.io.OutputStream os) throws java.io.IOException {
    // The field order here is the wire format, and both unserialize overloads read it back in this
    // order. The initial connect timeout is never written, so it does not survive a round trip.
    progress.message.util.StreamUtil.writeShort(m_version,os);
    progress.message.util.StreamUtil.writeLong(m_clientTransactionBufferSize, os);
    progress.message.util.StreamUtil.writeLong(m_faultTolerantReconnectTimeout, os);
    progress.message.util.StreamUtil.writeLong(m_resumeSocketId, os);
    progress.message.util.StreamUtil.writeLong(m_clientResumeSeqNr, os);

    if(m_version >= 2)
    {
        // A null name is sent as an empty string. getProductVersion still depends only on the
        // major version.
        if (m_name == null) {
		    progress.message.util.StreamUtil.writeUTF("", os);
        } else {
		    progress.message.util.StreamUtil.writeUTF(m_name, os);
        }
        progress.message.util.StreamUtil.writeShort(m_majorVersion, os);
		progress.message.util.StreamUtil.writeByte(m_minorVersion, os);
		progress.message.util.StreamUtil.writeByte(m_pointVersion, os);
		progress.message.util.StreamUtil.writeInt(m_buildNumber, os);
    }
    if(m_version >= 3)
    {
        progress.message.util.StreamUtil.writeShort(m_flags, os);
    }
    
    if(m_version >= 4)
    {
        progress.message.util.StreamUtil.writeInt(m_clientFCMonitorInterval, os);
    }
}



/**
 * Complement of serialize method
 */
public static ClientConnectParms unserialize(java.io.InputStream in) throws java.io.IOException {
    // Mirrors the DataInput overload, so any new field has to be added to both.
    ClientConnectParms connectParms = new ClientConnectParms();    
    //default initialization is required
    //This is because of the way in which fields are added one at a time
    //and differing versions between client and server. This means
    //that we need to know how to handle defaults.

    
    connectParms.m_version  				= progress.message.util.StreamUtil.readShort(in);   
    connectParms.m_clientTransactionBufferSize = progress.message.util.StreamUtil.readLong(in);
    connectParms.m_faultTolerantReconnectTimeout = progress.message.util.StreamUtil.readLong(in);
    connectParms.m_resumeSocketId = progress.message.util.StreamUtil.readLong(in);
    connectParms.m_clientResumeSeqNr = progress.message.util.StreamUtil.readLong(in);

    if(connectParms.m_version >= 2)
    {
        connectParms.m_name         = progress.message.util.StreamUtil.readUTF(in);
        connectParms.m_majorVersion = progress.message.util.StreamUtil.readShort(in);
        connectParms.m_minorVersion = progress.message.util.StreamUtil.readByte(in);
        connectParms.m_pointVersion = progress.message.util.StreamUtil.readByte(in);
        connectParms.m_buildNumber  = progress.message.util.StreamUtil.readInt(in);
    }
    
    if(connectParms.m_version >= 3)
    {
        connectParms.m_flags = progress.message.util.StreamUtil.readShort(in);
    }
    if(connectParms.m_version >= 4)
    {
        connectParms.m_clientFCMonitorInterval= progress.message.util.StreamUtil.readInt(in);
    }
    return connectParms;
}


/**
 * The fixed header adds 2 bytes for the version and 8 bytes for each long: 2 + 4 × 8 = 34 bytes.
 * As serialize writes them for m_version, the name and 8 bytes of version numbers are added from
 * layout 2, 2 bytes of flags from layout 3, and 4 bytes of interval from layout 4.
 */
public int length() {

 
    int size = 
        + 2  // version
        + 8 // m_clientTransactionBufferSize
        + 8 // m_faultTolerantReconnectTimeout
        + 8 // m_resumeSocketId
        + 8 // clientResumeSeqNr  
        ;
 
    if(m_version >= 2) {
        if(m_name != null) {
            size += progress.message.util.StringUtil.lengthUTF(m_name);
        } else {
            size += progress.message.util.StringUtil.lengthUTF("");
        }
        // version numbers and build number
        size += 8;
    }
    // flags
    if(m_version >= 3)
        size += 2;
    
    //for m_clientFCMonitorInterval
    if(m_version >= 4)
        size += 4;

    return size;
}


public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("Version=" + m_version);

    sb.append(",TX Buffer=" + m_clientTransactionBufferSize);
    sb.append(",FT Reconnect=" + m_faultTolerantReconnectTimeout);
    sb.append(",Init connect=" + m_initialConnectTimeout);
    sb.append(",Resume sockid=" + m_resumeSocketId);
    sb.append(",Resume seqnr=" + m_clientResumeSeqNr);
    sb.append(",Name=" + m_name);

    sb.append(",pdtVers= " + m_majorVersion + '.' + m_minorVersion + '.' + m_pointVersion + " B " + m_buildNumber);

    sb.append(",Flags=" + m_flags);
    
    sb.append(",FCMonitorInt=" + m_clientFCMonitorInterval);
    
    return sb.toString();
}




/*************************************************************************
 *      Utility methods
 */




/*
 * returns a copy of this object - a deep clone isnt necessary.
 */
public Object clone() {
    // A shallow copy is enough because every field is a primitive or an immutable String. The
    // class implements Cloneable, so super.clone does not throw here.
    try {
	// can use super.clone(), since Object does the trick.
	return super.clone();
    } catch (CloneNotSupportedException e) {
	// this shouldnt happen
	throw new InternalError();
    }
}
public VersionData getProductVersion()
{
    // A major version of 0 means the parameters came from a layout below 2, or from the default
    // constructor, so null is returned.
    if(m_majorVersion == 0)
       return null; 
    return new VersionData(m_name, m_majorVersion, m_minorVersion, m_pointVersion, m_buildNumber);
}

}
