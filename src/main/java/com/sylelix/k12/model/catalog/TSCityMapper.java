/*
 * Maps TSCity objects to the ts_city table and resolves each city's nested TSCity reference.
 * bindInsertStatement, getColumns and map share one ten-column order. The saveWithRef overloads
 * store an object and then, through the static instance, its nested city. The wrapRef overloads
 * load that nested city by cityId and attach it. prepare hands the mapper to dbContext.initTable
 * before any of this is used.
 */
package com.sylelix.k12.model.catalog;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSCityMapper extends SqliteMapper<TSCity, Integer> {

    /**
     * Set by the constructor to the last TSCityMapper created; saving and loading references go
     * through it rather than through this.
     */
    public static TSCityMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_city";
    public static String dbContextTag = "common";

    public TSCityMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSCity o) {

        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getCountryId());
        statement.bindLong(3, o.getProvinceId());
        statement.bindLong(4, o.getCityId());
        statement.bindString(5, filterNull(o.getName()));
        // Float coordinates are widened to double for the REAL columns, and map reads them back
        // with getFloat.
        statement.bindDouble(6, o.getLat());
        statement.bindDouble(7, o.getLnt());
        statement.bindLong(8, o.getUpdateTime());
        statement.bindLong(9, o.getViewCount());
        statement.bindString(10, filterNull(o.getChsCode()));
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("countryId");
        columns.add("provinceId");
        columns.add("cityId");
        columns.add("name");
        columns.add("lat");
        columns.add("lnt");
        columns.add("updateTime");
        columns.add("viewCount");
        columns.add("chsCode");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("countryId", "INTEGER");
        columns.put("provinceId", "INTEGER");
        columns.put("cityId", "INTEGER");
        columns.put("name", "TEXT");
        columns.put("lat", "REAL");
        columns.put("lnt", "REAL");
        columns.put("updateTime", "INTEGER");
        columns.put("viewCount", "INTEGER");
        columns.put("chsCode", "TEXT");
        return columns;
    }

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        return "create table if not exists ts_city"
                + "( id INTEGER PRIMARY KEY, countryId INTEGER, provinceId INTEGER, cityId INTEGER, name TEXT, lat REAL, lnt REAL, updateTime INTEGER, viewCount INTEGER, chsCode TEXT"
                + " ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     *  会自动把子对象（有ID）保存到DB
     */
    @Override
    public boolean saveWithRef(TSCity o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) return false;

        //自动保存好其它引用的数据类

        TSCity cityRef = o.getCity();
        if (cityRef != null)
            instance.saveWithRef(cityRef);

        return true;
    }

    /**
     *  会自动把子对象（有ID）保存到DB
     */
    @Override
    public boolean saveWithRef(List<TSCity> list) {
        boolean ret = super.saveWithRef(list);
        if (!ret) return false;

        //自动保存好其它引用的数据类
        List<TSCity> refList = new ArrayList<>();
        TSCity cityRef;

        Timber.d("city");
        for (int i=0 ; i < list.size() ; i++) {
            cityRef = list.get(i).getCity();
            if (cityRef != null)
                refList.add(cityRef);
        }

        instance.saveWithRef(refList);
        refList.clear();

        return true;
    }

    /**
     * Reads by position, so the cursor's columns must come in getColumns order, from 0 id through
     * 9 chsCode.
     */
    @Override
    public TSCity map(Cursor cursor, TSCity o) {
        if (o == null)
            o = new TSCity();

        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getInt(0));
        o.setCountryId(cursor.getInt(1));
        o.setProvinceId(cursor.getInt(2));
        o.setCityId(cursor.getInt(3));
        o.setName(cursor.getString(4));
        o.setLat(cursor.getFloat(5));
        o.setLnt(cursor.getFloat(6));
        o.setUpdateTime(cursor.getLong(7));
        o.setViewCount(cursor.getInt(8));
        o.setChsCode(cursor.getString(9));

        return o;
    }

    /**
     * The set collapses repeated cityId values, one getsWithRef call fetches them, and each item
     * takes the first fetched row whose id equals its cityId. For example, items with cityId 5, 5
     * and 7 query the set {5, 7}, and both items with 5 receive the same TSCity object. An item
     * with no matching row keeps the city it already had. Matching is a nested scan, so its cost
     * grows with list size times rows fetched.
     */
    public void wrapRefCity(List<TSCity> list) {

        Set<Integer> pkList = new HashSet<>();

        //------------------------------
        //根据列表，收集关联引用对象参数

        for (int i=0 ; i < list.size() ; i++) {
            TSCity item = list.get(i);

            pkList.add(item.getCityId());
        }


        //------------------------------
        //查询列表和关联对象的数据集
        List<TSCity> refList = instance.getsWithRef(pkList);


        //------------------------------
        //根据当前项的关联条件，装配数据

        for (int i=0 ; i < list.size() ; i++) {
            TSCity item = list.get(i);
            TSCity targetItem;

            for (int j=0 ; j < refList.size() ; j++) {
                targetItem = refList.get(j);

                if (targetItem.getId() == item.getCityId()) {
                    item.setCity(targetItem);
                    break;
                }
            }
        }
    }



    /**
     * 处理列表数据的关联对象
     */
    @Override
    public void wrapRef(List<TSCity> list) {
        // A null or empty list returns before any lookup is made.
        if (list == null || list.size() == 0)
            return;

        //------------------------------
        //根据当前项的关联条件，装配数据
        wrapRefCity(list);

    }

    /**
     * cityId is an int boxed into refId, so the null check always passes and getWithRef runs for
     * every object, cityId 0 included; its result replaces the nested city.
     */
    public void wrapRefCity(TSCity o) {
        TSCity refItem;
        Integer refId;

        refId = o.getCityId();
        if (refId != null) {
            refItem = instance.getWithRef(refId);
            o.setCity(refItem);
        }
    }

    /**
     * 处理单笔数据的关联对象
     */
    @Override
    public void wrapRef(TSCity o) {
        // Null input is ignored.
        if (o == null)
            return;

        //------------------------------
        //根据当前项的关联条件，装配数据
        wrapRefCity(o);

    }

}
