/*
 * Maps catalog rows between TSCatalog objects and the ts_catalog table. bindInsertStatement writes
 * an object's eight fields into statement slots 1 to 8, map reads them back from cursor positions
 * 0 to 7, and getColumns lists the same eight names in the same order, so all three must change
 * together. prepare hands the mapper to dbContext.initTable before use. Catalog rows carry no
 * references, so both wrapRef overloads do nothing beyond the empty-list check.
 */
package com.sylelix.k12.model.catalog;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSCatalogMapper extends SqliteMapper<TSCatalog, Integer> {
    public static TSCatalogMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_catalog";
    public static String dbContextTag = "common";

    public TSCatalogMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSCatalog o) {
        statement.bindLong(1,o.getId());
        // String fields pass through filterNull before binding, while integer fields are bound as
        // long.
        statement.bindString(2,filterNull(o.getName()));
        statement.bindString(3,filterNull(o.getTitle()));
        statement.bindLong(4,o.getParentId());
        statement.bindLong(5,o.getOrderNo());
        statement.bindLong(6,o.getVersionId());
        statement.bindLong(7,o.getUpdateTime());
        statement.bindLong(8,o.getValCode());
    }
    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("name");
        columns.add("title");
        columns.add("parentId");
        columns.add("orderNo");
        columns.add("versionId");
        columns.add("updateTime");
        columns.add("valCode");
        return  columns;
    }

    /**
     * Column types keyed by name; they match the types written in getTableCreateSql.
     */
    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id","INTEGER");
        columns.put("name","TEXT");
        columns.put("title","TEXT");
        columns.put("parentId","INTEGER");
        columns.put("orderNo","INTEGER");
        columns.put("versionId","INTEGER");
        columns.put("updateTime","INTEGER");
        columns.put("valCode","INTEGER");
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

    /**
     * id is the primary key of a WITHOUT ROWID table, so each row is stored keyed on id itself.
     */
    @Override
    public String getTableCreateSql() {
        return "create table if not exists ts_catalog"  +
                "( id INTEGER PRIMARY KEY, name TEXT, title TEXT, parentId INTEGER, orderNo INTEGER, versionId INTEGER, updateTime INTEGER, valCode INTEGER"  +
                " ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * Returns false as soon as the base save fails; there are no references to save afterwards, so
     * a successful base save is returned as true.
     */
    @Override
    public boolean saveWithRef(TSCatalog o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) return false;

        return true;
    }

        @Override
    public TSCatalog map(Cursor cursor, TSCatalog o) {
        if (o == null)
            o = new TSCatalog();

        // A freshly queried cursor sits before the first row, so this moves it there and map can
        // be called directly on a single-row result; a cursor already on a row is read where it
        // stands.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getInt(0));
        o.setName(cursor.getString(1));
        o.setTitle(cursor.getString(2));
        o.setParentId(cursor.getInt(3));
        o.setOrderNo(cursor.getInt(4));
        o.setVersionId(cursor.getInt(5));
        // updateTime is read with getLong, unlike the other integer columns, which are read with
        // getInt.
        o.setUpdateTime(cursor.getLong(6));
        o.setValCode(cursor.getInt(7));

            return o;
    }

    /**
     * 处理列表数据的关联对象（本表没有关联对象）
     */
    @Override
    public void wrapRef(List<TSCatalog> list) {
    if (list == null || list.size() == 0)
        return;

    }



    /**
     * 处理单笔数据的关联对象（本表没有关联对象）
     */
    @Override
    public void wrapRef(TSCatalog o) {

    }



}
