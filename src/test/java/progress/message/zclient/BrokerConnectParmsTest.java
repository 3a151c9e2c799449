/*
 * Tests that a broker reply written by serialize is read back field by field, that its byte count
 * matches length(), and that the layout written follows the client parameters' version. Writing
 * goes through bytes and parsing through read, so each test builds a reply, writes it and parses
 * the bytes; the first test also parses them through the DataInput overload.
 */
package progress.message.zclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class BrokerConnectParmsTest {

    /**
     * Returns exactly the bytes serialize writes, so a test can compare their count with length().
     */
    static byte[] bytes(BrokerConnectParms parms) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        parms.serialize(os);
        return os.toByteArray();
    }

    static BrokerConnectParms read(byte[] wire) throws IOException {
        return BrokerConnectParms.unserialize(new ByteArrayInputStream(wire));
    }

    @Test
    public void replyToClientIsReadBackByBothOverloads() throws IOException {
        // The client parameters pass through the wire first, so the reply is built from what a
        // broker would actually receive.
        ClientConnectParms client = ClientConnectParms.unserialize(
                new ByteArrayInputStream(ClientConnectParmsTest.bytes(new ClientConnectParms(1, 2, 3, 4, -1))));
        BrokerConnectParms reply = new BrokerConnectParms(5000, true, true, client, 60, true);
        byte[] wire = bytes(reply);
        assertEquals(reply.length(), wire.length);

        BrokerConnectParms fromData = BrokerConnectParms.unserialize((java.io.DataInput) new DataInputStream(new ByteArrayInputStream(wire)));
        // Both parsers must yield the same fields from the same bytes.
        for (BrokerConnectParms got : Arrays.asList(read(wire), fromData)) {
            assertEquals(5000, got.getBrokerTransactionBufferSize());
            assertTrue(got.getFaultTolerantBroker());
            assertTrue(got.getNPReplUpgrade());
            assertTrue(got.isEnterpriseEdition());
            assertTrue(got.supportsBrokerFcEvents());
            // -1 asks for the broker's default interval.
            assertEquals(60, got.getClientFCMonitorInterval());
            assertEquals(12, got.getProductVersion().getMajorVersion());
            assertEquals(4, got.getProductVersion().getPointVersion());
        }
    }

    @Test
    public void replyUsesTheClientsLayout() throws IOException {
        ClientConnectParms client = new ClientConnectParms(1, 2, 3, 4, 30);
        client.setVersion((short) 3);
        // With the client's version set to 3, the reply keeps the flow-control events bit but not
        // the enterprise flag or the monitor interval, which read back as false and the default
        // -999.
        BrokerConnectParms atThree = read(bytes(new BrokerConnectParms(5000, false, false, client, 60, false)));
        assertTrue(atThree.supportsBrokerFcEvents());
        assertFalse(atThree.isEnterpriseEdition());
        assertEquals(-999, atThree.getClientFCMonitorInterval());

        // No client parameters: layout 0, which carries only the fault-tolerant bit.
        BrokerConnectParms reply = new BrokerConnectParms(5000, true, true, null, 60, true);
        byte[] wire = bytes(reply);
        // 11 bytes is the whole layout-0 reply; length() must agree before any field is read.
        assertEquals(11, wire.length);
        assertEquals(11, reply.length());
        BrokerConnectParms atZero = read(wire);
        assertEquals(5000, atZero.getBrokerTransactionBufferSize());
        assertTrue(atZero.getFaultTolerantBroker());
        assertFalse(atZero.getNPReplUpgrade());
        assertFalse(atZero.isEnterpriseEdition());
        assertNull(atZero.getProductVersion());
    }

    @Test
    public void onlyMinusOneTakesTheBrokerDefault() {
        // 0 means never, so it is kept.
        assertEquals(0, new BrokerConnectParms(1, false, false, new ClientConnectParms(1, 2, 3, 4, 0), 60, false).getClientFCMonitorInterval());
    }
}
