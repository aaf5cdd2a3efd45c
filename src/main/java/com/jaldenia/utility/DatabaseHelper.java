/*
 * Maps value classes to SQLite tables by reflection: each class's simple name is a table, its
 * public fields are columns, and SQL_TYPES picks the column types. onCreate and onUpgrade build or
 * rebuild the eight tables. toContentValues turns an object into a row for inserts, and
 * cursorToList turns query rows back into new objects. Each public data method calls openDatabase
 * to fill the shared database field, runs its statement, then calls close, so each call opens and
 * closes the database on its own.
 */
package com.jaldenia.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.VO.S_GudidData;
import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_RemindData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.VO.S_Statistical;
import com.jaldenia.VO.S_UserData;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据库操作类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper: ";
	/**
	 * Any change to this number makes onUpgrade drop and recreate every table, discarding stored
	 * rows.
	 */
	public static final int DATABASE_VERSION = 12;// 数据库版本号

	/**
	 * Set by openDatabase and released by close; every query, insert, update and delete goes
	 * through it.
	 */
	private SQLiteDatabase database;

	// Java字段类型到数据库列类型的映射
	public static final Map SQL_TYPES = new HashMap();
	static {

		// Field types missing from this map get no column. SQLite derives affinity from these type
		// names, so BYTE, SHORT and LONG get NUMERIC, FLOAT and DOUBLE get REAL, and booleans are
		// kept as INTEGER 0 or 1.
		SQL_TYPES.put(byte.class, "BYTE"); // 8 bit
		SQL_TYPES.put(boolean.class, "INTEGER");
		SQL_TYPES.put(short.class, "SHORT"); // 16 bit
		SQL_TYPES.put(int.class, "INTEGER");
		SQL_TYPES.put(long.class, "LONG"); // 64 bit
		SQL_TYPES.put(String.class, "TEXT");
		SQL_TYPES.put(byte[].class, "BLOB");
		SQL_TYPES.put(float.class, "FLOAT"); // 32 bit (float/real)
		SQL_TYPES.put(double.class, "DOUBLE"); // 64 bit (float/real)
	}

	/**
	 * 利用上下文创建一个数据库操作
	 * 
	 * @param context
	 *            上下文环境
	 */
	public DatabaseHelper(Context context) {
		// The database file is named after the application package.
		super(context, context.getPackageName(), null, DATABASE_VERSION);
		// 获取数据库路径
		File dbFilePath = context.getDatabasePath(context.getPackageName());
		// Opening here makes SQLiteOpenHelper run onCreate or onUpgrade at construction, before
		// any data method needs the tables.
		getWritableDatabase();
		close();
		if (!dbFilePath.exists()) {
			Log.d(TAG, "DBFile does not exist.");
			Log.d(TAG, "InitDB finished!!!");
		} else {
			Log.d(TAG, "DBFile does exist.");
		}
	}

	/**
	 * 将查询结果的cursor转换为实体对象的list
	 * 
	 * @param cursor
	 *            查询结果的指针
	 * @return 数据库实体类的list集合，实体类为空或无法实例化时返回null
	 */
	public static List cursorToList(Cursor cursor, Class clazz) {
		List list = new ArrayList();
		Object obj = null;
		// Locks the cursor object so that other code synchronizing on it cannot move it during the
		// scan.
		synchronized (cursor) {

			while (cursor.moveToNext()) {
				// The null class check runs only inside the loop, so an empty cursor yields an
				// empty list even when clazz is null.
				if (clazz == null)
					return null;

				// The class needs a usable no-argument constructor; otherwise newInstance gives
				// null and the whole result becomes null.
				obj = newInstance(clazz);
				if (obj == null) {
					return null;
				}

				// 获得所有的字段
				Field[] fields = clazz.getFields();
				try {
					for (Field f : fields) {
						String fieldName = f.getName();
						int idx = cursor.getColumnIndex(fieldName);
						// Public fields with no matching column keep their default values.
						if (idx == -1)
							continue;
						if (f.isAccessible()) {
							f.setAccessible(true);
						}
						Class x = f.getType();

						// byte has no cursor getter, so it is read as a short and narrowed. A
						// boolean is true only when the stored integer is 1. Field types not
						// listed here are left untouched.
						if (x == byte.class)
							f.set(obj, (byte) cursor.getShort(idx));
						else if (x == short.class)
							f.set(obj, cursor.getShort(idx));
						else if (x == int.class)
							f.set(obj, cursor.getInt(idx));
						else if (x == long.class)
							f.set(obj, cursor.getLong(idx));
						else if (x == String.class)
							f.set(obj, cursor.getString(idx));
						else if (x == byte[].class)
							f.set(obj, cursor.getBlob(idx));
						else if (x == boolean.class)
							f.set(obj, cursor.getInt(idx) == 1);
						else if (x == float.class)
							f.set(obj, cursor.getFloat(idx));
						else if (x == double.class)
							f.set(obj, cursor.getDouble(idx));
					}
				} catch (IllegalArgumentException e) {
					// A reflection error stops filling this row, but the partly filled object is
					// still added below.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				list.add(obj);
			}
		}

		return list;
	}

	/**
	 * 根据数据库表对应的实体类，创建所有数据表
	 * 
	 * @param db
	 *            数据库
	 */
	private void createTables(SQLiteDatabase db) {

		db.execSQL(buildCreateTableSql(S_UserData.class));
		db.execSQL(buildCreateTableSql(S_DoctorData.class));
		db.execSQL(buildCreateTableSql(S_SearchHistory.class));
		db.execSQL(buildCreateTableSql(S_SaosonDiseaseData.class));
		db.execSQL(buildCreateTableSql(S_MedicineSearch.class));
		db.execSQL(buildCreateTableSql(S_RemindData.class));
		db.execSQL(buildCreateTableSql(S_Statistical.class));
		db.execSQL(buildCreateTableSql(S_GudidData.class));
	}

	/**
	 * 将实体对象的公共字段转换为ContentValues
	 * 
	 * @param vo
	 *            数据实体对象
	 * @param clazz
	 *            数据库实体类
	 * @return 字段名与值的集合
	 */
	public static ContentValues toContentValues(Object vo, Class clazz) {
		ContentValues values = new ContentValues();

		// getFields returns public fields only, including inherited ones.
		Field[] fields = clazz.getFields();
		try {
			for (Field f : fields) {
				if (!f.isAccessible())
					f.setAccessible(true);

				String name = f.getName();
				Object value = f.get(vo);
				Log.e(clazz.getName(), "name:" + name + " " + value);
				// A null field matches none of these checks, so its column is left out of the
				// values and an insert uses the column default.
				if (value instanceof Byte) {
					values.put(name, (Byte) value);
				} else if (value instanceof Short) {
					values.put(name, (Short) value);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else if (value instanceof byte[]) {
					values.put(name, (byte[]) value);
				} else if (value instanceof Boolean) {
					// ContentValues binds a Boolean as 1 or 0, which matches the INTEGER column
					// and cursorToList's check for 1.
					values.put(name, (Boolean) value);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return values;
	}

	/**
	 * 创建数据库表的脚本
	 * 
	 * @param clazz
	 *            数据库实体类
	 * @return 建表语句
	 */
	private String buildCreateTableSql(Class clazz) {
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ");
		sql.append(clazz.getSimpleName());
		sql.append("(");

		Field[] fields = clazz.getFields();
		// Columns are written in reverse of the getFields order. For a class X where getFields
		// returns an int id marked with FieldMarker and then a String name, the result is "create
		// table if not exists X(name TEXT,id INTEGER PRIMARY KEY)".
		for (int i = fields.length - 1; i >= 0; i--) {
			Field f = fields[i];
			// 创建的数据表的字段语句
			String sqlType = (String) SQL_TYPES.get(f.getType());
			if (sqlType != null) {
				sql.append(f.getName() + " " + sqlType);
				if (f.isAnnotationPresent(FieldMarker.class)){
					sql.append(" PRIMARY KEY");
				}

				// The comma follows every column except the one at index 0, which is written last.
				if (i > 0) {
					sql.append(",");
				}
			}
		}
		sql.append(")");

		return sql.toString();
	}

	/**
	 * 创建一个实例
	 * 
	 * @param clazz
	 *            数据库实体类
	 * @return 新实例，失败时返回null
	 */
	private static Object newInstance(Class clazz) {
		Object obj = null;

		if (clazz != null) {
			try {
				// Class.newInstance needs an accessible no-argument constructor; any failure is
				// printed and null is returned.
				obj = clazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * 根据两列进行数据库表中数据的删除操作
	 * 
	 * @param clazz
	 *            数据库表对应的实体类
	 * @return 删除的行数
	 */
	public int deleteByTwoColumns(int value1, String tag, int value2,
			String tag2, Class clazz) {
		openDatabase();
		// The column names are concatenated into the SQL, so they must be real column names; the
		// int values are bound as decimal strings.
		int rowId = database.delete(clazz.getSimpleName(), tag + " =? and "
				+ tag2 + " =?", new String[] { value1 + "", value2 + "" });
		close();
		return rowId;
	}

	/**
	 * 根据字段信息删除数据表中的数据
	 * 
	 * @param clazz
	 *            数据库实体类
	 * @param value
	 *            唯一标识值
	 * @param tag
	 *            唯一标识名
	 * @return 删除的行数
	 */
	public int deleteByColumn(int value, String tag, Class clazz) {
		openDatabase();
		int rowId = database.delete(clazz.getSimpleName(), tag + " =?",
				new String[] { value + "" });
		close();
		return rowId;
	}

	/**
	 * 插入一条数据
	 * 
	 * @param vo
	 *            数据实体对象
	 * @param clazz
	 *            数据库实体类
	 * @return 新插入行的ID
	 */
	public int insert(Object vo, Class clazz) {
		openDatabase();
		// SQLiteDatabase.insert returns -1 on failure; the long row id is narrowed to int.
		int rowId = (int) database.insert(clazz.getSimpleName(), null,
				toContentValues(vo, clazz));
		Log.d(TAG, "row=" + rowId);
		close();
		return rowId;

	}

	/**
	 * 根据字段信息更新数据表中的boolean字段
	 * 
	 * @param value
	 *            唯一标识值
	 * @param tag
	 *            唯一标识名
	 * @param clazz
	 *            数据库实体类
	 * @return 更新的行数
	 */
	public int updateBooleanByColumn(boolean vo, String updateTag, int value,
			String tag, Class clazz) {
		openDatabase();

		ContentValues values = new ContentValues();
		values.put(updateTag, vo);

		// Sets the updateTag column to vo on every row whose tag column equals value.
		int rowId = database.update(clazz.getSimpleName(), values, tag + " =?",
				new String[] { value + "" });
		close();
		return rowId;
	}

	/**
	 * 将表中所有行的指定boolean字段更新
	 * 
	 * @param vo
	 *            更新的值
	 * @param name
	 *            更新数据的名称
	 * @return 更新的行数
	 */
	public int updateBooleanForAll(boolean vo, String name, Class clazz) {
		openDatabase();

		ContentValues values = new ContentValues();
		values.put(name, vo);

		// A null where clause updates every row in the table.
		int rowId = database.update(clazz.getSimpleName(), values, null, null);

		close();
		return rowId;
	}

	/**
	 * 根据字段信息查询数据表中的数据
	 * 
	 * @param from
	 *            数据库实体类
	 * @param value
	 *            唯一标识值
	 * @param tag
	 *            唯一标识名
	 * @return List对象
	 */
	public List queryByColumn(Class from, int value, String tag) {
		openDatabase();

		Cursor cursor = database.rawQuery("select * from " + from.getSimpleName() + " where " + tag + "=?",
				new String[] { value + "" });
		List list = cursorToList(cursor, from);
		cursor.close();
		close();
		return list;
	}

	/**
	 * 根据字段信息查询数据表中的数据
	 * 
	 * @param from
	 *            from 数据库实体类
	 * @param value
	 *            唯一标识值
	 * @param tag
	 *            唯一标识名
	 * @param value2
	 *            第二个唯一标识值
	 * @param tag2
	 *            第二个唯一标识符
	 * @return List对象
	 */
	public List queryByTwoColumns(Class from, int value, String tag,
			int value2, String tag2) {
		openDatabase();

		Cursor cursor = database.rawQuery(
				"select * from " + from.getSimpleName() + " where " + tag
						+ "=? and " + tag2 + " =?",
				new String[] { value + "", value2 + "" });
		List list = cursorToList(cursor, from);
		cursor.close();
		close();
		return list;
	}

	/**
	 * 根据对象信息查询，以对象中最后遍历到的非空字段作为条件
	 * 
	 * @param from
	 *            数据库实体类
	 * @param value
	 *            实体对象
	 * @return List对象
	 */
	public List queryByObject(Class from, Object value) {
		openDatabase();

		String tag = null;
		String tagValue = null;

		// objectToMap keeps every non-null public field; primitive fields are boxed, so they are
		// always present.
		Map object = objectToMap(from, value);
		// 获取所有的字段
		for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) object
				.entrySet())) {
			// Each pass overwrites the previous pair, so only the last entry in the HashMap's
			// iteration becomes the condition, and that order follows hashing rather than field
			// order.
			tag = entry.getKey().toString();
			tagValue = entry.getValue().toString();
		}

		// With no non-null field there is no condition, so the database is closed and an empty
		// list is returned.
		if (tag == null) {
			close();
			return new ArrayList();
		}
		String sql = "select * from " + from.getSimpleName() + " where " + tag
				+ "=?";
		String[] para = new String[] { tagValue };
		Cursor cursor = database.rawQuery(sql, para);

		List list = cursorToList(cursor, from);
		cursor.close();
		close();
		return list;
	}

	/**
	 * 根据字段属性和多个value值进行数据的查询
	 * 
	 * @param from
	 *            数据库实体类
	 * @param value
	 *            多个条件值集合
	 * @param tag
	 *            唯一标识名
	 * @return List对象
	 */
	public List queryByValues(Class from, List value, String tag) {
		openDatabase();
		List empty = new ArrayList();
		// Runs one query per value and appends the results in list order, so repeated values
		// repeat their rows; an empty list gives an empty result.
		for (int i = 0; i < value.size(); i++) {
			Cursor cursor = database.rawQuery("select * from "
					+ from.getSimpleName() + " where " + tag + "=?",
					new String[] { value.get(i) + "" });
			empty.addAll(cursorToList(cursor, from));
			cursor.close();
		}
		close();
		return empty;
	}

	public void openDatabase() {
		// While the connection is open, getWritableDatabase returns the same cached instance, so
		// repeated calls do not stack connections.
		database = getWritableDatabase();
	}

	/**
	 * 从数据表中删除所有数据
	 * 
	 * @param c
	 *            数据库实体类
	 */
	public void deleteAll(Class c) {
		openDatabase();

		// A null where clause deletes every row; the table itself stays.
		database.delete(c.getSimpleName(), null, null);

		close();
	}

	/**
	 * 根据字段信息和唯一标识删除数据表中的数据
	 * 
	 * @param c
	 *            数据库实体类
	 * @param value
	 *            潜在的唯一标识值
	 * @param tag
	 *            唯一标识名
	 */
	public void deleteByValue(Class c, String value, String tag) {
		openDatabase();

		database.delete(c.getSimpleName(), tag + " =?", new String[] { value });

		close();
	}

	/**
	 * 插入多组数据
	 * 
	 * @param newData
	 *            新数据集合
	 * @param clazz
	 *            数据库实体类
	 */
	public void insertAll(List newData, Class clazz) {
		int rowId;
		openDatabase();
		// Each row is inserted on its own, with no surrounding transaction; a failed row logs -1
		// and the loop continues.
		for (Object data : newData) {
			rowId = (int) database.insert(clazz.getSimpleName(), null,
					toContentValues(data, clazz));
			Log.d(TAG, "row=" + rowId);
		}
		close();
	}

	/**
	 * 根据唯一标识更新数据表中的数据
	 * 
	 * @param class1
	 *            数据库实体类
	 * @param values
	 *            未使用
	 * @param value
	 *            需要更新的数据
	 * @param tag
	 *            唯一标识名
	 * @param tagValue
	 *            唯一标识值
	 */
	public boolean updateValues(Class class1, Object values,
			ContentValues value, String tag, int tagValue) {
		openDatabase();
		int rowId = database.update(class1.getSimpleName(), value, tag + "=?",
				new String[] { tagValue + "" });
		close();
		// True when at least one row matched tagValue.
		return (rowId > 0);
	}

	/**
	 * 查询数据表所有内容
	 * 
	 * @param from
	 *            数据库实体类
	 * @return List对象
	 */
	public List queryAll(Class from) {
		openDatabase();

		Cursor cursor = database
				.rawQuery("select * from " + from.getSimpleName(), null);
		List list = cursorToList(cursor, from);
		cursor.close();
		close();
		return list;
	}

	/**
	 * 根据String类型的唯一标识进行数据查询
	 * 
	 * @param from
	 *            数据库实体类
	 * @param value
	 *            唯一标识值
	 * @param tag
	 *            唯一标识名
	 * @return List对象
	 */
	public List queryByString(Class from, String value, String tag) {
		openDatabase();

		Cursor cursor = database.rawQuery("select * from "
				+ from.getSimpleName() + " where " + tag + "=?",
				new String[] { value });
		List list = cursorToList(cursor, from);
		cursor.close();
		close();
		return list;
	}

	/**
	 * 获取对象所有非空公共字段的Map信息
	 * 
	 * @param vo
	 *            实体数据类
	 * @param clazz
	 *            数据库实体类
	 * @return 字段名到字段值字符串的Map
	 */
	public Map objectToMap(Class clazz, Object vo) {
		Map map = new HashMap();
		Object temp = null;
		// 获取所有的字段
		Field[] fields = clazz.getFields();
		for (Field field : fields) {
			try {

				// Reads the field from vo; if that fails, the error is printed and the field is
				// skipped.
				temp = field.get(vo);
				if (temp != null)
					map.put(field.getName(), temp.toString());

			} catch (Exception e) {
				System.out.print(e);
			}
		}
		return map;
	}

	/**
	 * 查询数据表所有内容，不关闭数据库
	 * 
	 * @param class1
	 *            数据库实体类
	 * @return List对象
	 */
	public List queryAllRows(Class class1) {
		openDatabase();
		Cursor cursor = database.rawQuery("select * from "
				+ class1.getSimpleName(), null);
		List list = cursorToList(cursor, class1);
		cursor.close();
		return list;
	}

	/**
	 * 当关闭数据库操作的时候调用的方法
	 */
	@Override
	public void close() {
		if (database != null) {
			// Locks the connection object while closing both it and the helper's own reference. If
			// openDatabase was never called, database is null and nothing is closed.
			synchronized (database) {
				database.close();
				super.close();
			}
		}
	}

	/**
	 * 创建数据库表格的时候调用的方法
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database file is first created.
		createTables(db);
	}

	/**
	 * 更新版本时调用的方法
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every table whatever oldVersion and newVersion are, so stored rows are not carried
		// over; createTables then rebuilds the tables from the current classes.
		db.execSQL("drop table if exists "
				+ S_UserData.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_DoctorData.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_SearchHistory.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_SaosonDiseaseData.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_MedicineSearch.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_RemindData.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_Statistical.class.getSimpleName());
		db.execSQL("drop table if exists "
				+ S_GudidData.class.getSimpleName());

		createTables(db);
	}

}
