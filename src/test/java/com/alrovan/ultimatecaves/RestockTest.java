/*
 * Checks the timed restock driven by Config.restockTime and Config.restockEnable, counting
 * broadcast lines while time is advanced with wait.
 */
package com.alrovan.ultimatecaves;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class RestockTest extends ServerTest {

    long broadcasts(String... lines) {
        return type(lines).stream().filter(line -> line.startsWith("[Broadcast]")).count();
    }

    @Test
    void restocksEveryRestockTimeMinutesWhileEnabled() throws IOException {
        edit("lootTable.yml", "Config.restockTime", 2);
        type("/uc reload", "setblock 0 65 -3 chest", "/uc add chest");
        assertEquals(0, broadcasts("wait 1"));
        // With restockTime 2, nothing is broadcast in the first minute and exactly one broadcast
        // comes by the end of minute 3.
        assertEquals(1, broadcasts("wait 2"));
        edit("lootTable.yml", "Config.restockEnable", false);
        assertEquals(0, broadcasts("/uc reload", "wait 5"));
        edit("lootTable.yml", "Config.restockEnable", true);
        // Two reloads in a row still give one broadcast in 3 minutes, so reloading twice must not
        // leave two timers running.
        assertEquals(1, broadcasts("/uc reload", "/uc reload", "wait 3"));
    }
}
