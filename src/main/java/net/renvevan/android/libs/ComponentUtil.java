package net.renvevan.android.libs;

import android.content.ComponentName;

public final class ComponentUtil
{
	/**
	 * Get a {@link ComponentName} instance that refers to a component
	 * class.
	 */
	public static final ComponentName componentOf (Class componentClass)
	{
		return newComponent(componentClass.getPackage().getName(), componentClass.getName());
	}

	public static final ComponentName newComponent (String packageName, String className)
	{
		return new ComponentName(packageName, className);
	}
}
