/*
 * Maps TSSchool objects to rows of the ts_school SQLite table and back, and links each school to
 * its city and district, both held as TSCity. The column list, column types, create statement,
 * insert bindings and cursor reads all describe the same 23 columns in one fixed order, so they
 * must change together. Saves go through the base class first and then cascade to the city and
 * district through TSCityMapper.instance. wrapRef works the other way, loading those TSCity
 * records for schools that were already read. The constructor publishes itself in the static
 * instance field, and each later construction replaces it.
 */
package com.sylelix.k12.model.society;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.catalog.TSCityMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSSchoolMapper extends SqliteMapper<TSSchool, Integer>{

    private static String pkColumn = "id";
    private static String tableName = "ts_school";

    /**
     * Set by the constructor, so it holds the most recently built mapper and is null until one is
     * built.
     */
    public static TSSchoolMapper instance;
    /**
     * Static and non-final, so reassigning it changes what getDbContextTag returns for every
     * instance.
     */
    public static  String dbContextTag = "common";

    public TSSchoolMapper(){
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSSchool object) {
        // Indexes 1 to 23 follow the order of getColumns and getTableCreateSql, and map reads the
        // same columns at these indexes minus one, so inserting or moving a column means
        // renumbering all four.
        stmt.bindLong(1, object.getId() );
        stmt.bindString(2,filterNull(object.getChsCode()));
        stmt.bindString(3,filterNull(object.getName()));
        stmt.bindLong(4, object.getTypeId() );
        stmt.bindLong(5, object.getLevelId() );
        stmt.bindLong(6, object.getAttrId() );
        stmt.bindString(7,filterNull(object.getIconUrl()));
        stmt.bindString(8,filterNull(object.getHomeUrl()));
        stmt.bindLong(9, object.getCreateAt() );
        stmt.bindLong(10, object.getUpdateAt() );
        stmt.bindLong(11, object.getProvinceId() );
        stmt.bindLong(12, object.getCityId() );
        stmt.bindLong(13, object.getDistrictId() );
        stmt.bindDouble(14, object.getLatitude() );
        stmt.bindDouble(15, object.getLongitude() );
        stmt.bindLong(16, object.getStartAt() );
        stmt.bindDouble(17, object.getRadius() );
        stmt.bindLong(18, object.getGroupId() );
        stmt.bindString(19,filterNull(object.getRemark()));
        stmt.bindString(20,filterNull(object.getContactName()));
        stmt.bindString(21,filterNull(object.getContactPhone()));
        stmt.bindString(22,filterNull(object.getPostalCode()));
        // The boolean hasCity is stored in an INTEGER column, and map turns it back with
        // getBoolean(cursor, 22).
        stmt.bindLong(23, getBoolean(object.isHasCity()));
    }

    @Override
    public List<String> getColumns() {
        List<String> cols = new ArrayList<>();

        cols.add("id");
        cols.add("chsCode");
        cols.add("name");
        cols.add("typeId");
        cols.add("levelId");
        cols.add("attrId");
        cols.add("iconUrl");
        cols.add("homeUrl");
        cols.add("createAt");
        cols.add("updateAt");
        cols.add("provinceId");
        cols.add("cityId");
        cols.add("districtId");
        cols.add("latitude");
        cols.add("longitude");
        cols.add("startAt");
        cols.add("radius");
        cols.add("groupId");
        cols.add("remark");
        cols.add("contactName");
        cols.add("contactPhone");
        cols.add("postalCode");
        cols.add("hasCity");
        return cols;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // Only pairs each column with its SQL type; the column order comes from getColumns, not
        // from this map.
        Map<String, String> infoMap = new ArrayMap<>();

        infoMap.put("id", "INTEGER");
        infoMap.put("chsCode", "TEXT");
        infoMap.put("name", "TEXT");
        infoMap.put("typeId", "INTEGER");
        infoMap.put("levelId", "INTEGER");
        infoMap.put("attrId", "INTEGER");
        infoMap.put("iconUrl", "TEXT");
        infoMap.put("homeUrl", "TEXT");
        infoMap.put("createAt", "INTEGER");
        infoMap.put("updateAt", "INTEGER");
        infoMap.put("provinceId", "INTEGER");
        infoMap.put("cityId", "INTEGER");
        infoMap.put("districtId", "INTEGER");
        infoMap.put("latitude", "REAL");
        infoMap.put("longitude", "REAL");
        infoMap.put("startAt", "INTEGER");
        infoMap.put("radius", "REAL");
        infoMap.put("groupId", "INTEGER");
        infoMap.put("remark", "TEXT");
        infoMap.put("contactName", "TEXT");
        infoMap.put("contactPhone", "TEXT");
        infoMap.put("postalCode", "TEXT");
        infoMap.put("hasCity", "INTEGER");

        return  infoMap;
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
        StringBuilder sql = new StringBuilder();

        // WITHOUT ROWID tables need a PRIMARY KEY, which id provides, so rows are keyed directly
        // by the school id. Because of "if not exists", calling this again on an existing table
        // leaves the table as it is.
        sql.append("create table if not exists ")
            .append(getTableName())
            .append("(")
            .append(" id INTEGER PRIMARY KEY,")
            .append(" chsCode TEXT,")
            .append(" name TEXT,")
            .append(" typeId INTEGER,")
            .append(" levelId INTEGER,")
            .append(" attrId INTEGER,")
            .append(" iconUrl TEXT,")
            .append(" homeUrl TEXT,")
            .append(" createAt INTEGER,")
            .append(" updateAt INTEGER,")
            .append(" provinceId INTEGER,")
            .append(" cityId INTEGER,")
            .append(" districtId INTEGER,")
            .append(" latitude REAL,")
            .append(" longitude REAL,")
            .append(" startAt INTEGER,")
            .append(" radius REAL,")
            .append(" groupId INTEGER,")
            .append(" remark TEXT,")
            .append(" contactName TEXT,")
            .append(" contactPhone TEXT,")
            .append(" postalCode TEXT,")
            .append(" hasCity INTEGER")
            .append(" ) WITHOUT ROWID ;");

        return sql.toString();
    }

    @Override
    public void prepare() {
        // Runs the base preparation before passing this mapper to dbContext.initTable.
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSSchool item) {

        // The school row is saved first, and a failure returns false before any city is touched.
        // The city and district saves ignore their results, so true comes back even if one of them
        // fails. This relies on TSCityMapper.instance having been set, or the call throws
        // NullPointerException.
        boolean status = super.saveWithRef(item);
        if(!status){
            return false;
        }
        else{

            TSCity city = item.getCity();
            if (city != null) {
                TSCityMapper.instance.saveWithRef(city);
            }
            city = item.getDistrict();
            if (city != null) {
                TSCityMapper.instance.saveWithRef(city);
            }
        }

        return true;
    }

    @Override
    public boolean saveWithRef(List<TSSchool> colls) {
        // After the base batch save succeeds, schools are scanned twice: first to gather non-null
        // cities, then non-null districts, each sent to TSCityMapper in a single call. For
        // example, three schools with cities A, null, A send [A, A]. Duplicates are not removed,
        // and the list may be empty.
        boolean status = super.saveWithRef(colls);
        if(!status){
            return false;
        }
        else{
            List<TSCity> cities = new ArrayList<>();

            Timber.d("city");
            for (int i = 0; i < colls.size(); i++) {
                TSSchool item = colls.get(i);
                TSCity city = item.getCity();
                if (city != null) {
                    cities.add(city);
                }
            }
            TSCityMapper.instance.saveWithRef(cities);
            // The list is reused for districts, so it must be emptied here or the district batch
            // would save the cities again.
            cities.clear();


            Timber.d("district");
            for (int i = 0; i < colls.size(); i++) {
                TSSchool item = colls.get(i);
                TSCity city = item.getDistrict();
                if (city != null) {
                    cities.add(city);
                }
            }
            TSCityMapper.instance.saveWithRef(cities);
            cities.clear();
        }

        return true;
    }

    /**
     * 将游标资源转换为类型实例.
     * 仅支持单个对象映射
     *
     * @param cursor 游标资源
     * @param obj    映射对对象实例
     * @return 对象实例
     */
    @Override
    public TSSchool map(Cursor cursor, TSSchool obj) {
        // A null obj gets a fresh TSSchool. A cursor not yet moved, as returned from a query, is
        // moved to its first row. Otherwise the current row is read, so a caller walking many rows
        // must position the cursor itself.
        if (obj == null) {
            obj = new TSSchool();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        obj.setId(cursor.getInt(0));
        obj.setChsCode(cursor.getString(1));
        obj.setName(cursor.getString(2));
        obj.setTypeId(cursor.getInt(3));
        obj.setLevelId(cursor.getInt(4));
        obj.setAttrId(cursor.getInt(5));
        obj.setIconUrl(cursor.getString(6));
        obj.setHomeUrl(cursor.getString(7));
        obj.setCreateAt(cursor.getLong(8));
        obj.setUpdateAt(cursor.getLong(9));
        obj.setProvinceId(cursor.getInt(10));
        obj.setCityId(cursor.getInt(11));
        obj.setDistrictId(cursor.getInt(12));
        obj.setLatitude(cursor.getFloat(13));
        obj.setLongitude(cursor.getFloat(14));
        obj.setStartAt(cursor.getLong(15));
        obj.setRadius(cursor.getFloat(16));
        obj.setGroupId(cursor.getInt(17));
        obj.setRemark(cursor.getString(18));
        obj.setContactName(cursor.getString(19));
        obj.setContactPhone(cursor.getString(20));
        obj.setPostalCode(cursor.getString(21));
        obj.setHasCity(getBoolean(cursor, 22));

        return obj;
    }

    /**
     * Distinct city ids go into a set, so schools with cityIds 5, 5 and 7 lead to one getsWithRef
     * call for {5, 7}. Each school is then matched by a linear scan of the results, and the first
     * TSCity with an equal id is assigned. A school with no match keeps whatever city it already
     * had.
     */
    public void wrapRefCity(List<TSSchool> items) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            TSSchool item = items.get(i);
            ids.add(item.getCityId());
        }

        List<TSCity> refItems = TSCityMapper.instance.getsWithRef(ids);

        for (int i = 0; i < items.size(); i++) {
            TSSchool item = items.get(i);

            for (int t = 0; t < refItems.size(); t++) {
                TSCity ritem = refItems.get(t);
                if (ritem.getId() == item.getCityId()) {
                    item.setCity(ritem);
                    break;
                }
            }

        }
    }

    /**
     * Works the same way as wrapRefCity, but uses districtId and setDistrict, also with a single
     * getsWithRef call.
     */
    public void wrapRefDistrict(List<TSSchool> items) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            TSSchool item = items.get(i);
            ids.add(item.getDistrictId());
        }

        List<TSCity> refItems = TSCityMapper.instance.getsWithRef(ids);

        for (int i = 0; i < items.size(); i++) {
            TSSchool item = items.get(i);

            for (int t = 0; t < refItems.size(); t++) {
                TSCity ritem = refItems.get(t);
                if (ritem.getId() == item.getDistrictId()) {
                    item.setDistrict(ritem);
                    break;
                }
            }

        }
    }

    /**
     * 封装关联数据
     *
     * @param items 被封装的数据集
     */
    @Override
    public void wrapRef(List<TSSchool> items) {
        // A null or empty list is skipped, so no empty id set is sent to TSCityMapper.
        if (items != null && items.size() != 0) {
            wrapRefCity(items);
            wrapRefDistrict(items);

        }
    }

    /**
     * Loads a single city with getWithRef and always assigns the result, replacing any city set
     * earlier, even when the result is null.
     */
    public void wrapRefCity(TSSchool item) {
        Integer refIds = item.getCityId();
        if(refIds != null){
            TSCity refItem = TSCityMapper.instance.getWithRef(refIds);
            item.setCity(refItem);
        }
    }

    /**
     * Works the same way as wrapRefCity(TSSchool), but for districtId and setDistrict.
     */
    public void wrapRefDistrict(TSSchool item) {
        Integer refIds = item.getDistrictId();
        if(refIds != null){
            TSCity refItem = TSCityMapper.instance.getWithRef(refIds);
            item.setDistrict(refItem);
        }
    }

    /**
     * 封装关联数据
     *
     * @param item 被封装的数据
     */
    @Override
    public void wrapRef(TSSchool item) {
        // A null item is ignored. Otherwise the city and the district are fetched in two separate
        // lookups.
        if (item != null) {
            wrapRefCity(item);
            wrapRefDistrict(item);

        }
    }
}
