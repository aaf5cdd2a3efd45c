/*
 * Converts between JSON text and objects by reflection over their public fields, using org.json.
 * For reading, parseObject, parseList and parseArray parse text into a JSONObject or JSONArray and
 * pass it to toObject, toList or toArray, which create instances through a no-arg constructor.
 * fill then calls fillField for each field, which branches on the field type (array, collection,
 * primitive, simple, nested object) and recurses. For writing, toJson feeds a JSONStringer through
 * writeValue, which recurses through writeObject, writeArray and writeCollection. Errors are
 * printed and swallowed, so results can be null or partly filled.
 */
package com.jaldenia.utility;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 使用android自带JSON相关API实现JSON和对象之间的转换<br>
 * 通过反射读取目标类的public字段完成赋值和序列化<br>
 * 
 * @see org.json.JSONObject
 * @see org.json.JSONArray
 * @see org.json.JSONStringer
 * 
 */
public class JsonUtils
{

	/**
	 * 按目标类的public字段,把来源对象中对应字段的值复制到新建的目标对象中<br>
	 * @param souceSource
	 *            字段来源对象
	 * @param target
	 *            字段赋值目标对象的类
	 * @return 返回转换后的目标对象实例,返回null时表示转换出错
	 */
	public static Object convertObject(Object souceSource, Class target)
	{
		// Returns null when target or source is null or target cannot be instantiated; otherwise
		// returns a new target whose fields are copied by name from the source where copyField can
		// handle them.
		Object obj = null;
		if (target == null || isNull(souceSource))
		{
			return obj;
		}
		obj = createInstance(target);
		if (obj == null)
		{
			return null;
		}
		Field[] targetFields = target.getFields();
		for (Field targetField : targetFields)
		{
			copyField(obj, targetField, souceSource);
		}
		return obj;
	}

	/**
	 * 将JSON字符串转换为bean对象
	 * @param json		JSON字符串
	 * @param clazz		bean类型
	 * @return			返回Object类型,返回null表示参数有问题或者解析出错
	 */
	public static <T> T parseObject(String json, Class<T> clazz)
	{
		if (clazz == null || json == null)
		{
			return null;
		}

		if (json.length() == 0)
		{
			return null;
		}

		JSONObject jsonObject = null;

		try
		{
			// A parse error is printed and leaves jsonObject null, which the check below turns
			// into a null result.
			jsonObject = new JSONObject(json);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (isNull(jsonObject))
		{
			return null;
		}

		return toObject(jsonObject, clazz);
	}

	public static <T> T toObject(JSONObject jsonObject, Class<T> clazz)
	{
		T obj = null;
		if (clazz == null || isNull(jsonObject))
		{
			return obj;
		}
		// createInstance returns null for a class without an accessible no-arg constructor, and
		// then this method returns null too.
		obj = (T) createInstance(clazz);
		if (obj == null)
		{
			return null;
		}
		fill(obj, jsonObject);
		return obj;
	}

	/** Fills each public field of obj from the key of the same name. */
	public static void fill(Object obj, JSONObject jsonObject)
	{
		// getFields lists public fields, inherited ones included; non-public fields are never
		// filled.
		Field[] fields = obj.getClass().getFields();
		for (Field field : fields)
		{
			fillField(obj, field, jsonObject);
		}
	}

	/**
	 * Example: an object with public int id = 3 and public String name = "a" gives
	 * {"id":3,"name":"a"}; key order follows getFields, whose order the JDK does not fix.
	 */
	public static String toJson(Object object)
	{
		JSONStringer jsonStringer = new JSONStringer();
		writeValue(jsonStringer, object);

		return jsonStringer.toString();
	}

	/**
	 * 将JSON字符串转换为集合对象
	 * @param json				JSON字符串
	 * @param collectionType	集合类型
	 * @param componentType		集合元素类型
	 * @return	返回Collection类型对象,返回null表示参数有问题或者解析出错
	 */
	public static Collection parseList(String json, Class collectionType, Class componentType)
	{
		if (collectionType == null || componentType == null || json == null)
		{
			return null;
		}

		if (json.length() == 0)
		{
			return null;
		}

		JSONArray jsonArray = null;
		try
		{
			jsonArray = new JSONArray(json);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (isNull(jsonArray))
		{
			return null;
		}

		return toList(jsonArray, collectionType, componentType);
	}

	public static Collection toList(JSONArray array, Class target, Class componentType)
	{

		Collection result = null;

		if (target == null || componentType == null || isNull(array))
		{
			return result;
		}

		// A list interface, such as List or Collection, is filled as an ArrayList; any other target
		// must be a concrete collection class with a no-arg constructor.
		result = (Collection) createInstance(target.isInterface() && target.isAssignableFrom(ArrayList.class)
				? ArrayList.class : target);

		// Each element must be a JSON object: any other element throws JSONException, which is
		// printed and skipped, so the result can be shorter than the array.
		for (int index = 0; index < array.length(); index++)
		{
			try
			{
				result.add(toObject(array.getJSONObject(index), componentType));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return result;
	}

	private static void copyField(Object targetInstance, Field field, Object objAll)
	{
		String fieldName = field.getName();
		Class fieldType = field.getType();
		try
		{
			// Only primitive arrays and simple types are copied; object arrays are skipped, and
			// any other type reaches the throw below and is skipped too. A field missing on the
			// source throws NoSuchFieldException, so the target keeps its default.
			if (isArrayType(fieldType))
			{
				Class componentType = fieldType.getComponentType();
				if (componentType.isPrimitive())
				{
					Object values = objAll.getClass().getField(fieldName).get(objAll);
					field.set(targetInstance, values);
				}
			}
			else if (isSimpleType(fieldType))
			{
				Object fieldValue = objAll.getClass().getField(fieldName).get(objAll);
				// A null source value does not overwrite the target's default.
				if (fieldValue != null)
				{
					field.set(targetInstance, fieldValue);
				}
			}
			else
			{
				throw new Exception("unknow type!");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static Object createInstance(Class objClass)
	{
		Object obj = null;
		if (objClass != null)
		{
			try
			{
				// newInstance needs an accessible no-arg constructor; any failure is printed and
				// yields null.
				obj = objClass.newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return obj;
	}

	private static void fillField(Object obj, Field field, JSONObject jsonObject)
	{
		String fieldName = field.getName();
		Class fieldType = field.getType();
		field.setAccessible(true);
		try
		{
			if (isArrayType(fieldType))
			{
				Class componentType = fieldType.getComponentType();
				// optJSONArray gives null when the key is missing or its value is not an array, so
				// the field keeps its current value.
				JSONArray array = jsonObject.optJSONArray(fieldName);
				if (isNull(array))
				{
					return;
				}

				Object values = null;
				// long, float and double go to toPrimitiveArray, so their values are read as long
				// or double rather than parsed as int; every other primitive component goes
				// through toIntArray.
				if (componentType == double.class || componentType == float.class || componentType == long.class)
				{
					values = toPrimitiveArray(array, componentType);
				}
				else if (componentType.isPrimitive())
				{
					values = toIntArray(array, componentType);
				}
				else
				{
					values = toArray(array, componentType);
				}
				field.set(obj, values);
			}
			else if (isCollectionType(fieldType))
			{
				Type rawType = field.getGenericType();
				Class componentType = null;
				// The element type comes from the field's generic declaration, e.g. List<Item>
				// gives Item. A raw List leaves it null, and toList then returns null, which is
				// stored in the field.
				if (rawType instanceof ParameterizedType)
				{
					Type[] realType = ((ParameterizedType) rawType).getActualTypeArguments();
					if (realType != null && realType.length > 0)
					{
						componentType = (Class) realType[0];
					}
				}
				JSONArray array = jsonObject.optJSONArray(fieldName);
				if (isNull(array))
				{
					return;
				}
				// fieldType is the declared type: a list interface gives an ArrayList, and any
				// other type must be a concrete collection class for toList to instantiate it.
				Collection values = toList(array, fieldType, componentType);
				field.set(obj, values);
			}
			else if (fieldType.isPrimitive())
			{
				setPrimitiveField(obj, field, jsonObject);
			}
			else if (isSimpleType(fieldType))
			{
				// optString gives an empty string for a missing key, so such string fields become ""
				// rather than null.
				if (isStringType(fieldType))
				{
					field.set(obj, jsonObject.optString(fieldName));
				}
				else if (!jsonObject.isNull(fieldName))
				{
					// Wrapper types such as Integer or Double are built through their String
					// constructor from the value's text, e.g. 30 becomes "30" and then 30. A
					// missing key or a JSON null leaves the field unchanged, and text the
					// constructor rejects is printed and skipped.
					field.set(obj, fieldType.getConstructor(String.class).newInstance(jsonObject.getString(fieldName)));
				}
			}
			else if (isBeanType(fieldType))
			{
				JSONObject object = jsonObject.optJSONObject(fieldName);
				if (isNull(object))
				{
					return;
				}
				// Nested objects recurse through toObject; a missing key or a value that is not an
				// object leaves the field as it was.
				field.set(obj, toObject(object, fieldType));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void setPrimitiveField(Object obj, Field field, JSONObject jsonObject) throws JSONException,
			IllegalAccessException
	{
		// Missing keys take the opt defaults: false for boolean, NaN for double and float, and 0
		// for the others.
		if (field.getType().getName().equals("boolean"))
		{
			field.set(obj, jsonObject.optBoolean(field.getName()));
		}
		else if (field.getType().getName().equals("double"))
		{
			field.set(obj, jsonObject.optDouble(field.getName()));
		}
		else if (field.getType().getName().equals("float"))
		{
			field.set(obj, (float) jsonObject.optDouble(field.getName()));
		}
		else if (field.getType().getName().equals("long"))
		{
			field.set(obj, jsonObject.optLong(field.getName()));
		}
		else
		{
			/** 其余基本类型(包括short、char等)都按int处理 */
			int value = jsonObject.optInt(field.getName());
			String typeName = field.getType().getName();
			if (typeName.equals("short"))
			{
				field.set(obj, (short) value);
			}
			else if (typeName.equals("byte"))
			{
				field.set(obj, (byte) value);
			}
			else if (typeName.equals("char"))
			{
				field.set(obj, (char) value);
			}
			else
			{
				field.set(obj, value);
			}
		}
	}

	private static void writeValue(JSONStringer jsonStringer, Object value)
	{
		// A null value is written as JSON null, so null fields of an object still appear, with a
		// null value.
		if (isNull(value))
		{
			try
			{
				jsonStringer.value(null);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Class valueType = value.getClass();
			// Anything that is not a simple type, array or collection is written as an object of
			// its public fields; simple types go straight to JSONStringer.value.
			if (isBeanType(valueType))
			{
				writeObject(jsonStringer, value);
			}
			else if (isArrayType(valueType))
			{
				writeArray(jsonStringer, value);
			}
			else if (isCollectionType(valueType))
			{
				writeCollection(jsonStringer, (Collection) value);
			}
			else
			{
				try
				{
					jsonStringer.value(value);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	private static void writeCollection(JSONStringer jsonStringer, Collection value)
	{
		try
		{
			jsonStringer.array();
			Iterator iterator = value.iterator();
			while (iterator.hasNext())
			{
				Object item = iterator.next();
				writeValue(jsonStringer, item);
			}
			jsonStringer.endArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void writeArray(JSONStringer jsonStringer, Object value)
	{
		try
		{
			jsonStringer.array();
			for (int index = 0; index < Array.getLength(value); index++)
			{
				// Array.get boxes primitive elements, so an int[] is written element by element as
				// Integer values.
				Object item = Array.get(value, index);
				writeValue(jsonStringer, item);
			}
			jsonStringer.endArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	private static void writeObject(JSONStringer jsonStringer, Object value)
	{
		try
		{
			jsonStringer.object();
			Class valueType = value.getClass();
			Field[] fields = valueType.getFields();
			for (Field field : fields)
			{
				// Every public field is written, null ones as null, and nested values recurse
				// through writeValue.
				Object fieldValue = field.get(value);
				jsonStringer.key(field.getName());
				writeValue(jsonStringer, fieldValue);
			}
			jsonStringer.endObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Simple means boolean, any number type including wrappers and Number subclasses, String, or
	 * char and Character.
	 */
	private static boolean isSimpleType(Class target)
	{
		if (isBooleanType(target) || isNumberType(target) || isStringType(target))
		{
			return true;
		}
		return false;
	}

	public static boolean isBooleanType(Class target)
	{
		if (target == null)
		{
			return false;
		}
		return boolean.class.isAssignableFrom(target) || Boolean.class.isAssignableFrom(target);
	}

	public static boolean isNumberType(Class target)
	{
		if (target == null)
		{
			return false;
		}
		return byte.class.isAssignableFrom(target) || short.class.isAssignableFrom(target)
				|| int.class.isAssignableFrom(target) || long.class.isAssignableFrom(target)
				|| float.class.isAssignableFrom(target) || double.class.isAssignableFrom(target)
				|| Number.class.isAssignableFrom(target);
	}

	public static boolean isStringType(Class target)
	{
		if (target == null)
		{
			return false;
		}
		return String.class.isAssignableFrom(target) || char.class.isAssignableFrom(target)
				|| Character.class.isAssignableFrom(target);
	}

	public static boolean isArrayType(Class target)
	{
		if (target == null)
		{
			return false;
		}
		return target.isArray();
	}

	public static boolean isCollectionType(Class target)
	{
		if (target == null)
		{
			return false;
		}
		return Collection.class.isAssignableFrom(target);
	}

	/**
	 * Everything that is not simple, an array or a collection counts as a bean, Maps and other
	 * objects included.
	 */
	private static boolean isBeanType(Class target)
	{
		if (target == null)
		{
			return false;
		}

		if (isSimpleType(target) || isArrayType(target) || isCollectionType(target))
		{
			return false;
		}

		return true;
	}

	/**
	 * 判断对象是否为null或JSONObject.NULL对象
	 */
	private static boolean isNull(Object object)
	{
		return object instanceof JSONObject ? JSONObject.NULL.equals(object) : object == null;
	}

	public static <T> T[] toArray(JSONArray array, Class<T> componentType)
	{
		T[] result = null;
		if (componentType == null || isNull(array))
		{
			return result;
		}
		int size = array.length();
		// Array.newInstance builds a real array of componentType, so the generic T[] cast holds at
		// runtime.
		result = (T[]) Array.newInstance(componentType, size);
		for (int index = 0; index < size; index++)
		{
			try
			{
				if (isSimpleType(componentType))
				{
					// JSON null elements are left null in the result.
					if (!array.isNull(index))
					{
						result[index] = (T) array.get(index);
					}
				}
				else
				{
					// Elements that are not simple must be JSON objects; any other element throws
					// JSONException, which is printed and leaves that slot null.
					result[index] = toObject(array.getJSONObject(index), componentType);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	private static int[] toIntArray(JSONArray array, Class componentType)
	{
		int[] result = null;
		if (componentType == null || isNull(array))
		{
			return result;
		}
		int size = array.length();
		result = (int[]) Array.newInstance(componentType, size);
		for (int index = 0; index < size; index++)
		{
			try
			{
				// Each element is parsed from its text, e.g. 7 gives "7" and then 7; text that is
				// not an int throws NumberFormatException, which escapes this loop.
				result[index] = Integer.valueOf(array.get(index).toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	private static Object toPrimitiveArray(JSONArray array, Class componentType)
	{
		Object result = Array.newInstance(componentType, array.length());
		for (int index = 0; index < array.length(); index++)
		{
			try
			{
				if (componentType == long.class)
				{
					Array.setLong(result, index, array.getLong(index));
				}
				else if (componentType == float.class)
				{
					// float elements are read as double and then narrowed.
					Array.setFloat(result, index, (float) array.getDouble(index));
				}
				else
				{
					Array.setDouble(result, index, array.getDouble(index));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将JSON字符串转换为数组
	 */
	public static <T> T[] parseArray(String json, Class<T> ofClass)
	{
		if (ofClass == null || json == null)
		{
			return null;
		}

		// Empty text returns null before parsing, and a parse error is printed and also yields
		// null.
		if (json.length() == 0)
		{
			return null;
		}

		JSONArray array = null;
		try
		{
			array = new JSONArray(json);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (isNull(array))
		{
			return null;
		}

		return toArray(array, ofClass);
	}
}
