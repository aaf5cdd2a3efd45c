/*
 * Finds an int constant by reflection: among the nested classes of a.b it takes the one named type
 * and returns its static field named name, or 0 when no such class or field exists.
 */
package com.jaldenia.utility;

public class ResourceIdLookup
{
	public static int getConstantValue(String type, String name)
	{
		Class<?>[] resourceIdClazzes = null;
		int result = 0;// 如未找到资源ID,会返回0
		try
		{
			resourceIdClazzes = Class.forName("a.b").getClasses();
			Class<?> resourceIdClazz = null;
			for (int i = 0; i < resourceIdClazzes.length; i++)
			{
				// Nested class names have the form Outer$Inner, so only the part after '$' is
				// compared, e.g. type "x" matches a.b$x.
				if (resourceIdClazzes[i].getName().split("\\$")[1].equals(type))
				{
					resourceIdClazz = resourceIdClazzes[i];
					break;
				}
			}
			if (null != resourceIdClazz)
			{
				result = resourceIdClazz.getField(name).getInt(resourceIdClazz);
			}
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
