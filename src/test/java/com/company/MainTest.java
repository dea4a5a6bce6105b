/*
 * Runs Main.main with command-line options while capturing standard output and error, then checks
 * the report. For each repeats value used, the report must hold a three-line block: the
 * sample-point count, then the mean, then the standard deviation, each a finite non-negative
 * number.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

    /**
     * JUnit makes a new instance for each test, so this holds only what that test's runs wrote to
     * error.
     */
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    /**
     * Swaps in in-memory streams and restores the real ones in finally, so an exception from main
     * cannot leave them replaced; output is split on any line break.
     */
    private String[] run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return out.toString().trim().split("\\R");
    }

    /**
     * The line count must be exactly three per expected value, so an extra or skipped block fails
     * even before the labels are checked.
     */
    private static void assertBlocks(String[] lines, int... repeats) {
        assertEquals(3 * repeats.length, lines.length);
        for (int j = 0; j < repeats.length; j++) {
            assertEquals("Sample points per time:" + repeats[j], lines[3 * j]);
            assertStat("Mean:", lines[3 * j + 1]);
            assertStat("Standard Deviation:", lines[3 * j + 2]);
        }
    }

    private static void assertStat(String label, String line) {
        assertTrue(line, line.startsWith(label));
        // The value is whatever follows the label; parseDouble ignores surrounding whitespace.
        double value = Double.parseDouble(line.substring(label.length()));
        assertTrue(line, Double.isFinite(value) && value >= 0);
    }

    @Test
    public void allOptionsPrintThreeLinesPerRepeatsEntry() {
        assertBlocks(run("-n", "0.1", "-d", "6", "-t", "2", "-s", "6", "-r", "1,2"), 1, 2);
        // 4 does not divide 6, so only the entry for 2 is used.
        assertBlocks(run("-n", "0.1", "-d", "6", "-t", "2", "-s", "6", "-r", "4,2"), 2);
        // Odd transition times miss the even sample times, so every candidate scores below -1e9.
        assertBlocks(run("-n", "0.00001", "-d", "12", "-t", "2", "-s", "6", "-r", "1"), 1);
        assertEquals("", err.toString());
    }

    @Test
    public void missingRepeatsPrintsStackTraceAndRunsWithDefaultRepeats() {
        // With no -r option, a stack trace goes to error, yet blocks still print for repeats 1, 2
        // and 3.
        assertBlocks(run("-d", "6", "-t", "1", "-s", "12", "-n", "0.1"), 1, 2, 3);
        assertTrue(err.toString(), err.toString().contains("at com.company.Main.main"));
    }
}
