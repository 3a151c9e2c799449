package progress.message.jimpl;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.JMSException;

import progress.message.zclient.Version;

/**
 * The ConnectionMetaData interface provides information describing the JMS provider. It is equivalent to the JMS javax.jms.ConnectionMetaData
 * interface
 */

public class ConnectionMetaData implements javax.jms.ConnectionMetaData {

    /**
     * The JMS specification level is fixed here and does not follow the provider release.
     */
    @Override
    public String getJMSVersion() throws JMSException {
        return "2.0";
    }

    @Override
    public int getJMSMajorVersion() throws JMSException {
        return 2;
    }

    @Override
    public int getJMSMinorVersion() throws JMSException {
        return 0;
    }

    @Override
    public String getJMSProviderName() throws JMSException {
        return "SonicMQ/Java";
    }

    @Override
    public String getProviderVersion() throws JMSException {
        // Appends the build to the release name, for example "<release> b26".
        return Version.getReleaseName() + " b" + Version.getBuildNumber();
    }

    @Override
    public int getProviderMajorVersion() throws JMSException {
        // The short major version widens to int without loss.
        return Version.getMajorVersion();
    }

    @Override
    public int getProviderMinorVersion() throws JMSException {
        return Version.getMinorVersion();
    }

    /**
     * JMS Defined Properties. Here are the four JMS defined properties that we support: JMSXGroupID String Used to identify a group of related JMS
     * Messages, JMSXGroupSeq int JMS Message sequence number (within a Group), JMSXUserID String Used to identify the sender, JMSXDeliveryCount.
     */

    @Override
    public Enumeration getJMSXPropertyNames() throws JMSException {
        // A new Vector is built on every call, so callers never share or change one list. The
        // enumeration yields the names in the order they are added.
        Vector list = new Vector();

        list.addElement("JMSXGroupID");
        list.addElement("JMSXGroupSeq");
        list.addElement("JMSXUserID");
        list.addElement("JMSXDeliveryCount");

        return list.elements();
    }
}
