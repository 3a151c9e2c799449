import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Enumeration;

import progress.message.jimpl.ConnectionMetaData;
import progress.message.util.VersionData;
import progress.message.zclient.BrokerConnectParms;
import progress.message.zclient.ClientConnectParms;

/**
 * One connection negotiation in memory: the client sends its parameters, the broker answers in a
 * layout the client can read, and the client reads the answer.
 */
public class ConnectExample {

    public static void main(String[] args) throws Exception {
        // Client side: -1 asks the broker for its default flow-control monitor interval.
        ClientConnectParms client = new ClientConnectParms(65536, 30000, 0, 0, -1);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        client.serialize(request);

        // Broker side: reads the request and answers with a default interval of 60 seconds.
        ClientConnectParms received = ClientConnectParms.unserialize(new ByteArrayInputStream(request.toByteArray()));
        BrokerConnectParms broker = new BrokerConnectParms(1048576, false, false, received, 60, false);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        broker.serialize(reply);

        // Client side: reads the reply.
        BrokerConnectParms answer = BrokerConnectParms.unserialize(new ByteArrayInputStream(reply.toByteArray()));
        VersionData product = answer.getProductVersion();
        System.out.println("Broker reply: " + answer);
        System.out.println("Broker product: " + product.getName() + " " + product.getMajorVersion() + "."
                + product.getMinorVersion() + "." + product.getPointVersion() + " build " + product.getBuildNumber());

        ConnectionMetaData metaData = new ConnectionMetaData();
        System.out.println("Provider: " + metaData.getJMSProviderName() + " " + metaData.getProviderVersion());
        System.out.println("JMSX properties: " + Collections.list((Enumeration<?>) metaData.getJMSXPropertyNames()));
    }
}
