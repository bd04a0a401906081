/*
 * Comparison operators that ProviderClient.operatorSql turns into SQL comparisons with one
 * placeholder.
 */
package net.renvevan.android.libs;

public enum CompareOp {
    EQUAL,
    NOT_EQUAL,
    GREATER,
    GREATER_EQUAL,
    LESS,
    LESS_ERQUAL;
}
