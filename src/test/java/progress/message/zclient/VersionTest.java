/*
 * Checks that Version.main prints four key=value lines, the last being the revision number taken
 * from Version itself, and that the release name joins major, minor and point as 12.0.4.
 */
package progress.message.zclient;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

    @Test
    public void mainPrintsVersionAndRevisionLines() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(String.format("MAJOR_VERSION=12%nMINOR_VERSION=0.4%nBUILD_NUMBER=26%nREVISION=%s%n",
                Version.getRevisionNumber()), printed.toString());
        assertEquals("12.0.4", Version.getReleaseName());
    }
}
