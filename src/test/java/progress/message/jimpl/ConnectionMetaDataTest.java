/*
 * Checks the fixed values the connection metadata reports: JMS level 2.0, provider release 12.0.4
 * build 26, and the JMSX property names in order.
 */
package progress.message.jimpl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ConnectionMetaDataTest {

    @Test
    public void describesJmsLevelAndProviderRelease() throws Exception {
        ConnectionMetaData metaData = new ConnectionMetaData();
        assertEquals("2.0", metaData.getJMSVersion());
        assertEquals(2, metaData.getJMSMajorVersion());
        assertEquals(0, metaData.getJMSMinorVersion());
        assertEquals("12.0.4 b26", metaData.getProviderVersion());
        assertEquals(12, metaData.getProviderMajorVersion());
        assertEquals(0, metaData.getProviderMinorVersion());
        // Collections.list copies the enumeration into a list, so both the order and the count of
        // names are compared; an extra or reordered name fails.
        assertEquals(Arrays.asList("JMSXGroupID", "JMSXGroupSeq", "JMSXUserID", "JMSXDeliveryCount"),
                Collections.list(metaData.getJMSXPropertyNames()));
    }
}
