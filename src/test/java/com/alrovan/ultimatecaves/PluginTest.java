/*
 * Checks that enabling the plug-in writes both YAML files and the four bundled schematics into
 * plugins/UltimateCaves, and that "uc" typed at the console only points to the in-game help.
 */
package com.alrovan.ultimatecaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void enablingWritesTheDefaultFilesAndTheCommandAnswers() {
        for (String name : List.of("lootTable.yml", "chunkData.yml", "schem/1.schem", "schem/2.schem", "schem/3.schem", "schem/spawn.schem")) {
            assertTrue(file(name).isFile(), name);
        }
        assertEquals(List.of("[Console] Use this command in game for help"), type("uc"));
    }
}
