/*
 * Checks that Version.main prints three key=value lines and that the version text and the
 * point-version string match them.
 */
package com.bradetec.sdf;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

    @Test
    public void mainPrintsVersionLinesAndTextNamesRelease() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer and is restored in finally even if main throws; %n in the
        // expected text keeps the check platform-independent.
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(String.format("MAJOR_VERSION=12%nMINOR_VERSION=0.4%nBUILD_NUMBER=26%n"), printed.toString());
        assertEquals("Release 12.0.4 Build Number 26", Version.getVersionText());
        assertEquals("4", Version.getPointVersion());
    }
}
