package progress.message.zclient;

import progress.message.util.VersionData;

/**
 * This class is used to pass Broker flags to the client in the connectionReply protocol Object.
 */

public final class BrokerConnectParms {

/**
 * Highest wire layout this class can write. Each step adds fields to the end of the stream, and
 * layouts 1 to 4 are shown below.
 */
private static final byte CURRENT_VERSION = 4 ;

    private short m_version; 
    private long m_brokerTransactionBufferSize;
    /* For backwards compatibility the old flag is sent byte[0] and any new flags after that */
    private byte m_bitField1 = 0;

    private static final byte NP_REPL_MASK = 1 ; // whether replicated broker has become non-replicated 
    private static final byte BROKER_FT_MASK = 2; // whether broker is FT

    /* Attributes for connection negotiation */
    private String	m_name; /* product name */
    private short	m_majorVersion; /* major version where 7.0.0.0.618 = 7 */
    private byte	m_minorVersion; /* minor version where 7.0.0.0.618 = 0 */
    private byte	m_pointVersion; /* point version where 7.0.0.0.618 = 0 */
    private int	    m_buildNumber; /* build number  where 7.0.0.0.618 = 618 */
    private short	m_flags; /* numeric flags to indicate various features in this product */
    
 
    /******** Feature flags ***/
    /* bit 0 indicates ability to participate in broker flow control (generate, request and reply to broker FC events) */
    public static final short BROKER_FC_EVENTS_MASK = 0x01;
    
    /* bit 1 indicates that the broker is an enterprise edition */
    public static final short BROKER_IS_ENTERPRISE_MASK = 0x01<<1;
    
    /**
     * Stays -999 when no client parameters were given, or when the peer's layout is below 4.
     */
    private int		m_clientFCMonitorInterval = -999;
    
    
/**
 * Default constructor.
 */
public BrokerConnectParms() {
    super();
}


/**
 * Constructor used by the broker.
 */
public BrokerConnectParms(
        long brokerTransactionBufferSize, 
        boolean faultTolerantBroker, 
        boolean npReplUpgrade, 
        ClientConnectParms ccp, 
        int clientDefaultFCMonitorInterval, 
        boolean isEnterprise) {
    super();

    m_brokerTransactionBufferSize = brokerTransactionBufferSize;
 
    if (ccp == null)
    {
        // With no client parameters the reply uses layout 0, which carries only the fault-tolerant
        // flag as a boolean.
        m_version = 0;
    }
    else
    {
    	// Replies in the lower of the client's layout and CURRENT_VERSION, so the client can read
    	// the result. For example, a client at 3 gets a reply without the monitor interval.
    	m_version = ccp.getVersion() < CURRENT_VERSION ? ccp.getVersion () : CURRENT_VERSION;
    }
 
    if(npReplUpgrade)
    	m_bitField1 |= NP_REPL_MASK;
    if (faultTolerantBroker)
    	m_bitField1 |= BROKER_FT_MASK;

    
    // those fields are only added if the specified client connect parms has a version that can handle them
    m_name = "SonicMQ/Java";
    // Always filled in, but serialize writes these only from layout 2 on.
    m_majorVersion = Version.MAJOR_VERSION;
    m_minorVersion = Version.MINOR_VERSION;
    m_pointVersion = Version.POINT_VERSION;
    m_buildNumber = Version.BUILD_NUMBER;
    
    if (isEnterprise)
        m_flags |= BROKER_IS_ENTERPRISE_MASK;
    
    if (ccp!=null)
    {
        if (ccp.supportsBrokerFcEvents())
            m_flags |= BROKER_FC_EVENTS_MASK;
        m_clientFCMonitorInterval = ccp.getClientFCMonitorInterval();
        
        // -1 means no value specified, in that case (and only in that case)
        // we use our own default value. 0 means never, so any other value is
        // accepted as is. A negative value (< -1) is an error condition, which is handled elsewhere.
        m_clientFCMonitorInterval = m_clientFCMonitorInterval == -1 ? clientDefaultFCMonitorInterval : m_clientFCMonitorInterval;
    }
}


/**
 * ACCESSOR METHODS
 */

public long getBrokerTransactionBufferSize() {
    return m_brokerTransactionBufferSize;
}
public final boolean getFaultTolerantBroker() {
	// The masks are small positive bits, so any set bit makes the result greater than zero.
	return (m_bitField1 & BROKER_FT_MASK) > 0;
}
public boolean getNPReplUpgrade() {
    return (m_bitField1 & NP_REPL_MASK) > 0;
}
public boolean supportsBrokerFcEvents() {
    return (m_flags & BROKER_FC_EVENTS_MASK) > 0;
}
public boolean isEnterpriseEdition() {
    return (m_flags & BROKER_IS_ENTERPRISE_MASK) > 0;
}
public int getClientFCMonitorInterval() {
    return m_clientFCMonitorInterval;
}


/**
 * Complement of serialize method
 */
public static BrokerConnectParms unserialize(java.io.DataInput in) throws java.io.IOException {
    BrokerConnectParms brokerConnectParms = new BrokerConnectParms();    
	// The read order must match serialize exactly, and each later field is read only when the
	// peer's layout includes it. Fields that are not read keep their defaults.
	short version = in.readShort();
    brokerConnectParms.m_brokerTransactionBufferSize = in.readLong();

    if (version >= 1) {
    	brokerConnectParms.m_bitField1 = in.readByte();
    } else {
        // Layout 0 sends only a boolean, which maps to the fault-tolerant bit. The non-replicated
        // upgrade bit cannot be carried, so it reads as false.
        if (in.readBoolean())
            brokerConnectParms.m_bitField1 |= BROKER_FT_MASK;
    }
    
    if (version >= 2)
    {
        brokerConnectParms.m_name = in.readUTF();
        brokerConnectParms.m_majorVersion = in.readShort();
        brokerConnectParms.m_minorVersion = in.readByte();
        brokerConnectParms.m_pointVersion = in.readByte();
        brokerConnectParms.m_buildNumber  = in.readInt();
    }
    
    if(version >= 3)
    {
        brokerConnectParms.m_flags = in.readShort();
    }

    if(version >= 4)
    {
        brokerConnectParms.m_clientFCMonitorInterval = in.readInt();
    }

    return brokerConnectParms;

}


/**
 * Write a bit serialized representation of a BrokerConnectParms object to an output stream.
 * This is used to send broker flags as part of connection reply protocol. This should be 
 * updated each time a new member variable is added.
 * @param os serialize this object to this stream.
 */
public void serialize(java.io.OutputStream os) throws java.io.IOException {
    // The field order here is the wire format. Any change must also be made in both unserialize
    // overloads.
    progress.message.util.StreamUtil.writeShort(this.m_version,os); 
    progress.message.util.StreamUtil.writeLong(this.m_brokerTransactionBufferSize, os);
    
    if(this.m_version >= 1) {
    	progress.message.util.StreamUtil.writeByte(this.m_bitField1, os);
    } else {
        // Layout 0 peers expect a boolean, so only the fault-tolerant bit is sent and the
        // non-replicated upgrade bit is dropped.
        progress.message.util.StreamUtil.writeBoolean(this.getFaultTolerantBroker(), os);
    }
    
    if (this.m_version >= 2) {
        // A null name is written as an empty string, so after a round trip the reader sees ""
        // rather than null.
        if (this.m_name == null) {
		    progress.message.util.StreamUtil.writeUTF("", os);
        } else {
		    progress.message.util.StreamUtil.writeUTF(this.m_name, os);
        }
		progress.message.util.StreamUtil.writeShort(this.m_majorVersion, os);
		progress.message.util.StreamUtil.writeByte(this.m_minorVersion, os);
		progress.message.util.StreamUtil.writeByte(this.m_pointVersion, os);
		progress.message.util.StreamUtil.writeInt(this.m_buildNumber, os);
    }
    
    if (this.m_version >= 3) {
    	progress.message.util.StreamUtil.writeShort(this.m_flags, os);
    }
    
    if (this.m_version >= 4) {
        progress.message.util.StreamUtil.writeInt(this.m_clientFCMonitorInterval, os);
    }
}


/**
 * Complement of serialize method
 */
public static BrokerConnectParms unserialize(java.io.InputStream is) throws java.io.IOException {
    BrokerConnectParms brokerConnectParms = new BrokerConnectParms();    
	// Same layout as the DataInput overload. The two readers must stay in step with each other.
	short version = progress.message.util.StreamUtil.readShort(is);
    brokerConnectParms.m_brokerTransactionBufferSize = progress.message.util.StreamUtil.readLong(is);
    
    if (version >= 1) {
        brokerConnectParms.m_bitField1 = progress.message.util.StreamUtil.readByte(is);
    } else {
        if (progress.message.util.StreamUtil.readBoolean(is))
            brokerConnectParms.m_bitField1 |= BROKER_FT_MASK;
    }
    
    if (version >= 2) {
        brokerConnectParms.m_name = progress.message.util.StreamUtil.readUTF(is);
	    brokerConnectParms.m_majorVersion = progress.message.util.StreamUtil.readShort(is);
	    brokerConnectParms.m_minorVersion = progress.message.util.StreamUtil.readByte(is);
	    brokerConnectParms.m_pointVersion = progress.message.util.StreamUtil.readByte(is);	
	    brokerConnectParms.m_buildNumber  = progress.message.util.StreamUtil.readInt(is);
    }
    
    if (version >= 3) {
    	brokerConnectParms.m_flags = progress.message.util.StreamUtil.readShort(is);
    }

    if (version >= 4) {
    	brokerConnectParms.m_clientFCMonitorInterval = progress.message.util.StreamUtil.readInt(is);
    }
    return brokerConnectParms;
}


/**
 * Counts the bytes that serialize writes for m_version: the fixed header, then from layout 2 the
 * encoded name and 8 bytes (major 2, minor 1, point 1, build 4), from layout 3 the 2 bytes of
 * flags, and from layout 4 the 4 bytes of the monitor interval.
 */
public int length() {
    int size = 
        + 2 // version 
        + 8 // m_brokerTransactionBufferSize
        + 1 // m_bitField1 -- Transferring this flag for old versions won't cause any problem as the semantics are maintained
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
    sb.append("Version=" + m_version)
      .append(",TXBufferSize=" + m_brokerTransactionBufferSize)
      .append(",FT=" + getFaultTolerantBroker())
      .append(",NPReplUpgrade=" + getNPReplUpgrade());

    sb.append(",Name=" + m_name);
    sb.append(",pdtVers= " + m_majorVersion + '.' + m_minorVersion + '.' + m_pointVersion + " B " + m_buildNumber);
    sb.append(",Flags=" + m_flags);
    sb.append(",FCMonitorInt=" + m_clientFCMonitorInterval);
    
    return sb.toString();
}

public VersionData getProductVersion()
{
    // A major version of 0 means the peer sent no product fields (layout below 2), so no product
    // version is reported.
    if(m_majorVersion == 0)
       return null; 
    return new VersionData(m_name, m_majorVersion, m_minorVersion, m_pointVersion, m_buildNumber);
}
}
