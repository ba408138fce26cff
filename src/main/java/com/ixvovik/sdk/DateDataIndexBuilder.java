/*
 * Turns a list of records into a flat row list with section headers. appendRecords collects
 * records; group sorts them by key in descending string order, then walks them once through
 * prepareIndex, which adds a header row whenever the numeric key changes and then a row pointing
 * at the record. size, isSectionHeader, getSectionHeader and get read that row list by position,
 * so group must run again after records change.
 */
package com.ixvovik.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DateDataIndexBuilder<T extends DateDataIndexBuilder.DataIndex> {
    // Orders keys descending; an empty key always compares as smaller.
    public  int compare(String lchsCode,String rchsCode){
        if(lchsCode.length()==0||rchsCode.length()==0)
            return -1;
        else{
            int ret = rchsCode.compareTo(lchsCode);
            return ret;
        }

    }

    private List<T> dataList = null;
    private List<String> keyList = null;
    /**
     * Raw list holding DataIndexMarkEntry rows; readers cast each element back to that type.
     */
    private List indexMark = null;
    private Comparator<T> comparator = new DataItemValueComparator();
    public interface DataIndex{
        public String getDataIndexKeyValue();
    }
    /**
     * One row: value -1 marks a section header, otherwise it is the record's index in the sorted
     * dataList.
     */
    public class DataIndexMarkEntry implements Map.Entry<String,Integer>{
        private String key="";
        private int value = -1;
        @Override
        public String getKey() {
            return key;
        }

        @Override
        public Integer getValue() {
            return value;
        }

        @Override
        public Integer setValue(Integer object) {
            value = object;
            return value;
        }
        public boolean isHeader(){
            return value==-1;
        }
        public DataIndexMarkEntry(String strKey,int position){
            key = strKey;
            value = position;
        }
    }

    public class DataItemValueComparator implements Comparator<T>{

        @Override
        public int compare(T lhs, T rhs) {
            String lchsCode = lhs.getDataIndexKeyValue();
            String rchsCode = rhs.getDataIndexKeyValue();
            return DateDataIndexBuilder.this.compare(lchsCode,rchsCode);
        }
    }

    public DateDataIndexBuilder(){
        keyList = new ArrayList<>();
        indexMark = new ArrayList<>();
    }
    /**
     * The key is parsed as an int and re-printed, so "007" and "7" share section "7"; a
     * non-numeric key throws NumberFormatException. Returns the key seen, which group feeds back
     * in as prevc.
     */
    public int prepareIndex(int prevc,int i,String keyValue){
        int c = Integer.parseInt(keyValue);
        String k= String.valueOf(c);
        if (!keyList.contains(k)){
            keyList.add(k);
        }
        // A new key value starts a section: add a header entry first.
        if (c != prevc) {
            DataIndexMarkEntry entry = new DataIndexMarkEntry( k, -1);
            indexMark.add(entry);
            prevc = c;
            Timber.d("entry key:%s",entry.getKey());
        }
        DataIndexMarkEntry entry = new DataIndexMarkEntry(k,i);
        indexMark.add(entry);
        Timber.d("entry key:%s", entry.getKey());
        return prevc;
    }
    public DateDataIndexBuilder group(){
        keyList.clear();
        indexMark.clear();

        if(dataList!=null){
            Collections.sort(dataList,comparator);
            int len = dataList.size();
            // Start value for the key comparison: a first record whose key parses to 0 matches it,
            // so it gets no header row.
            int  prevc =0;

            for (int i=0;i<len;i++) {
                DataIndex itemdata = dataList.get(i);
                String key =itemdata.getDataIndexKeyValue();

                prevc = prepareIndex(prevc,i,key);
            }
            // Sorted as strings, so "10" comes before "9".
            Collections.sort(keyList);
        }
        return this;
    }
    public int size(){
        return indexMark.size();
    }
    public boolean isSectionHeader(int position)
    {
        Timber.d("isSectionHeader:all,%d;pos:%d",indexMark.size(),position);
        DataIndexMarkEntry entry = (DataIndexMarkEntry) indexMark.get(position);

        return entry.isHeader();
    }

    public String getSectionHeader(int position) {
        DataIndexMarkEntry entry = (DataIndexMarkEntry) indexMark.get(position);
        return entry.getKey();
    }

    /**
     * Header rows have no record and return null.
     */
    public T get(int position) {
        DataIndexMarkEntry entry = (DataIndexMarkEntry) indexMark.get(position);
        int index = entry.getValue();
        return index == -1 ? null : dataList.get(index);
    }
    /**
     * Adds to the pending records only; the row list stays unchanged until group runs.
     */
    public DateDataIndexBuilder appendRecords(List<T> list){
        if(this.dataList == null)
            this.dataList = new ArrayList<>();
        this.dataList.addAll(list);
        return this;
    }
    /**
     * Clears only the records; the rows and keys from the last group stay until group is called
     * again.
     */
    public DateDataIndexBuilder clear(){
        if(this.dataList!= null)
            this.dataList.clear();

        return this;
    }
}
