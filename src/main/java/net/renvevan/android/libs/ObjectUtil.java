package net.renvevan.android.libs;

public abstract class ObjectUtil
{
    /**
     * Returns the object if it is an instance of the given type, else null.
     */
    public static final <T> T cast (Class<T> type, Object object)
    {
        // Null when the type is null, the object is null or the object is of another type.
        return (type == null) ? null : (type.isInstance(object)) ? type.cast(object) : null;
    }

    /**
     * Copy the elements from a source array into a target array.
     */
    public static final Object[] copyInto (Object[] target, Object ... source)
    {
        // Copies at most the shorter length; elements the target cannot hold are skipped, leaving
        // that slot unchanged.
        if (target == null || source == null) return null;
        final int length = Math.min(target.length, source.length);

        int i=0;
        for (Object object : source)
        {
            if (i == length) return target;
            try { target[i] = object; }
            catch (Throwable t) {}
            ++i;
        }

        return target;
    }
}
