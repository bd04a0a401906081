/*
 * Stores a value in the one field that matches its boxed type and leaves the others null.
 */
package net.renvevan.android.libs;

public class TypedValue
{
    Boolean  boolValue;
	Byte     byteValue;
	Short    shortValue;
	Integer  intValue;
	Long     longValue;
	Float    floatValue;
	Double   doubleValue;
	CharSequence textValue;

	public TypedValue (Object value)
    {
        // Checks run in order and stop at the first match; a CharSequence is stored as its String
        // form, and null or any other type sets nothing.
        if      (Boolean.class.isInstance(value)) boolValue = (Boolean)value;
        else if (Byte.class.isInstance(value))    byteValue = (Byte)value;
        else if (Short.class.isInstance(value))   shortValue = (Short)value;
        else if (Integer.class.isInstance(value)) intValue = (Integer)value;
        else if (Long.class.isInstance(value))    longValue = (Long)value;
        else if (Float.class.isInstance(value))   floatValue = (Float)value;
        else if (Double.class.isInstance(value))  doubleValue = (Double)value;
        else if (CharSequence.class.isInstance(value)) textValue = value.toString();
    }
}
