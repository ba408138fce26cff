/*
 * Checks how DataIndexBuilder groups records by the first letter of their key. Sections are sorted
 * alphabetically, with one header slot before each section's records. Keys that do not start with
 * a letter, a digit or null, are gathered under "#" last. It also checks that appending records
 * and grouping again adds a new section and keeps the earlier records.
 */
package com.ixvovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class DataIndexBuilderTest {

    /**
     * Minimal record that returns its key exactly as given, so null keys can be tested.
     */
    private static class Item implements DataIndexBuilder.DataIndex {
        final String key;

        Item(String key) {
            this.key = key;
        }

        @Override
        public String getDataIndexKeyValue() {
            return key;
        }
    }

    @Test
    public void groupsByFirstLetterWithOthersLast() {
        DataIndexBuilder<Item> builder = new DataIndexBuilder<Item>()
                .setRecords(Arrays.asList(new Item("zhang"), new Item("1abc"), new Item("li"), new Item(null), new Item("liu")))
                .group();

        assertEquals(Arrays.asList("L", "Z", "#"), builder.getKeyList());
        // L, li, liu, Z, zhang, #, 1abc / null
        assertEquals(8, builder.size());
        assertTrue(builder.isSectionHeader(0));
        assertNull(builder.get(0));
        assertEquals("li", builder.get(1).key);
        assertEquals("liu", builder.get(2).key);
        // getSectionHeader takes a list position and names its section, while getSectionIndex
        // gives the position of a section's header row.
        assertEquals("Z", builder.getSectionHeader(4));
        assertEquals(3, builder.getSectionIndex("Z"));
        assertEquals(5, builder.getSectionIndex("#"));
        assertEquals(-1, builder.getSectionIndex("A"));

        // Appending "an" and regrouping puts section A first, at position 0. The data list then
        // counts all six records and no headers.
        builder.appendRecords(Arrays.asList(new Item("an"))).group();
        assertEquals(0, builder.getSectionIndex("A"));
        assertEquals(6, builder.getDataList().size());
    }
}
