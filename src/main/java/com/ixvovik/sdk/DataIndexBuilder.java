/*
 * Turns a list of records into a flat, sectioned list for an indexed view. setRecords and
 * appendRecords fill dataList, then group() sorts it in place and rebuilds keyList, positions and
 * sections together. All reading methods use only those lists, so they show the records as of the
 * last group().
 */
package com.ixvovik.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Alphabetical sibling of DateDataIndexBuilder: records are sorted by their index key and grouped
 * under the key's first letter (A-Z, anything else under "#", which comes last). The flattened list
 * holds a header entry before each letter's records; get() of a header is null.
 */
public class DataIndexBuilder<T extends DataIndexBuilder.DataIndex> {
    public static final String OTHER_KEY = "#";

    public interface DataIndex {
        String getDataIndexKeyValue();
    }

    private List<T> dataList = new ArrayList<>();
    private final List<String> keyList = new ArrayList<>();
    // One entry per position: the record's index in dataList, or -1 for a section header.
    private final List<Integer> positions = new ArrayList<>();
    /**
     * Parallel to positions: at a header position the header's letter, at a record position the
     * letter of the section the record is in.
     */
    private final List<String> sections = new ArrayList<>();

    private final Comparator<T> comparator = new Comparator<T>() {
        @Override
        public int compare(T lhs, T rhs) {
            String l = keyOf(lhs);
            String r = keyOf(rhs);
            if (!l.equals(r)) {
                // Letters sort A to Z with "#" after all of them, and within a letter the whole
                // upper-cased key decides. For example, "bob", "Alice" and "9x" give Alice, bob,
                // 9x. Keys such as "alice" and "ALICE" compare as 0 and keep their order, because
                // Collections.sort is stable.
                return OTHER_KEY.equals(l) ? 1 : OTHER_KEY.equals(r) ? -1 : l.compareTo(r);
            }
            return value(lhs).compareTo(value(rhs));
        }
    };

    private static String value(DataIndex item) {
        String value = item.getDataIndexKeyValue();
        // A null key is treated as empty, so it falls under "#" and sorts before the other "#"
        // keys.
        return value == null ? "" : value.toUpperCase();
    }

    private static String keyOf(DataIndex item) {
        String value = value(item);
        // Digits, punctuation and letters that are outside A-Z after upper-casing all map to "#".
        char c = value.isEmpty() ? '#' : value.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER_KEY;
    }

    public DataIndexBuilder<T> setRecords(List<T> list) {
        // The list is copied, so later changes to the caller's list do not reach the index.
        dataList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        return this;
    }

    /**
     * The added records are indexed by the next group().
     */
    public DataIndexBuilder<T> appendRecords(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        return this;
    }

    public DataIndexBuilder<T> group() {
        keyList.clear();
        positions.clear();
        sections.clear();
        Collections.sort(dataList, comparator);
        for (int i = 0; i < dataList.size(); i++) {
            String key = keyOf(dataList.get(i));
            // Sorting makes each letter one contiguous run, so one header per change of key is
            // enough. For example, A1, A2, B1 give positions [-1, 0, 1, -1, 2], sections [A, A, A,
            // B, B] and keyList [A, B].
            if (keyList.isEmpty() || !keyList.get(keyList.size() - 1).equals(key)) {
                keyList.add(key);
                positions.add(-1);
                sections.add(key);
            }
            positions.add(i);
            sections.add(key);
        }
        return this;
    }

    public int size() {
        return positions.size();
    }

    public T get(int position) {
        int index = positions.get(position);
        return index == -1 ? null : dataList.get(index);
    }

    public boolean isSectionHeader(int position) {
        return positions.get(position) == -1;
    }

    public String getSectionHeader(int position) {
        return sections.get(position);
    }

    /**
     * The position of the header of the given letter, or -1 when no record falls under it.
     */
    public int getSectionIndex(String key) {
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) == -1 && sections.get(i).equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
