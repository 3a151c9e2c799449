/*
 * Tests ClientConnectParms against its own bytes: a version-3 layout read back by both the
 * InputStream and DataInput overloads, a null name, a version-1 layout, and a stream cut short.
 * The bytes helper here is also used by the broker tests to build the client's request.
 */
package progress.message.zclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class ClientConnectParmsTest {

    static byte[] bytes(ClientConnectParms parms) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        parms.serialize(os);
        return os.toByteArray();
    }

    @Test
    public void layoutSetByVersionIsReadBackByBothOverloads() throws IOException {
        ClientConnectParms parms = new ClientConnectParms(1000, 2000, 3, 4, 30);
        // setVersion picks the layout serialize writes, so it must be called first; the interval
        // 30 given to the constructor is then lost on the wire.
        parms.setVersion((short) 3);
        byte[] wire = bytes(parms);
        // length() must count every byte serialize writes for this layout.
        assertEquals(wire.length, parms.length());

        ClientConnectParms fromStream = ClientConnectParms.unserialize(new ByteArrayInputStream(wire));
        ClientConnectParms fromData = ClientConnectParms.unserialize((java.io.DataInput) new DataInputStream(new ByteArrayInputStream(wire)));
        for (ClientConnectParms read : Arrays.asList(fromStream, fromData)) {
            assertEquals(3, read.getVersion());
            assertEquals(1000, read.getClientTransactionBufferSize());
            assertEquals(2000, read.getFaultTolerantReconnectTimeout());
            assertEquals(3, read.getResumeSocketId());
            assertEquals(4, read.getClientResumeSeqNr());
            assertTrue(read.supportsBrokerFcEvents());
            assertEquals(12, read.getProductVersion().getMajorVersion());
            assertEquals(26, read.getProductVersion().getBuildNumber());
            // Layout 3 carries no monitor interval, so the default stays.
            assertEquals(-999, read.getClientFCMonitorInterval());
        }
    }

    @Test
    public void nullNameIsWrittenAsEmptyAndOldLayoutHasNoProductVersion() throws IOException {
        ClientConnectParms read = ClientConnectParms.unserialize(new ByteArrayInputStream(bytes(new ClientConnectParms())));
        // A default-constructed object has a null name; the round trip turns it into an empty
        // string, seen in toString as Name= between commas.
        assertTrue(read.toString().contains(",Name=,"));

        ClientConnectParms parms = new ClientConnectParms(1, 2, 3, 4, 5);
        parms.setVersion((short) 1);
        byte[] wire = bytes(parms);
        // The version-1 layout is 34 bytes and holds no product version, so the reader leaves it
        // null.
        assertEquals(34, wire.length);
        assertNull(ClientConnectParms.unserialize(new ByteArrayInputStream(wire)).getProductVersion());
    }

    @Test
    public void streamCutShortFails() throws IOException {
        byte[] wire = bytes(new ClientConnectParms(1, 2, 3, 4, 5));
        // Dropping the last two bytes leaves the final field incomplete, so each reader must throw
        // an IOException instead of returning partial parameters.
        byte[] cut = Arrays.copyOf(wire, wire.length - 2);
        try {
            ClientConnectParms.unserialize(new ByteArrayInputStream(cut));
            fail("a cut stream was read");
        } catch (IOException expected) {
        }
        try {
            ClientConnectParms.unserialize((java.io.DataInput) new DataInputStream(new ByteArrayInputStream(cut)));
            fail("a cut stream was read");
        } catch (IOException expected) {
        }
    }
}
