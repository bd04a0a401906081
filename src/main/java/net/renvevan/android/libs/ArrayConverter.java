/*
 * Maps each element fetched from an ArraySource through convert into an array made by createArray,
 * keeping order and length.
 */
package net.renvevan.android.libs;

public abstract class ArrayConverter
{
    final ArraySource source;

    public ArrayConverter (ArraySource source)
    {
        this.source = source;
    }

    protected abstract Object   convert     (Object object);
    protected abstract Object[] createArray (int size);

    public final Object[] convertAll ()
    {
        return convertRange(0);
    }

    public final Object[] convertRange (int offset)
    {
        final Object[] source = this.source.fetch(offset);

        // The fetched array, not the offset, sets the length, so createArray must give at least
        // source.length slots.
        final Object[] out = createArray(source.length);

        int j = 0;
        for (Object input : source) {
            out[j++] = convert(input);
        }

        return out;
    }
}
