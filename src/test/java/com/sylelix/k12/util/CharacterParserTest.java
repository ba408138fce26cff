/*
 * Checks that CharacterParser.getSelling turns Chinese names into lower-case pinyin and Latin
 * names into lower case, so that sorting by its output orders mixed contact names alphabetically.
 */
package com.sylelix.k12.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CharacterParserTest {

    @Test
    public void contactNamesSortByPinyin() {
        final CharacterParser parser = CharacterParser.getInstance();
        List<String> names = new ArrayList<>(Arrays.asList("张三", "Bob", "李四", "阿明", "王五", "吕布"));
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String l, String r) {
                return parser.getSelling(l).compareTo(parser.getSelling(r));
            }
        });
        // lisi sorts before lvbu because i comes before v, the letter the test expects for 吕. The
        // Latin name Bob falls among the pinyin by its lower-case spelling.
        assertEquals(Arrays.asList("阿明", "Bob", "李四", "吕布", "王五", "张三"), names);
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("lvbu", parser.getSelling("吕布"));
        assertEquals("bob", parser.getSelling("Bob"));
    }
}
