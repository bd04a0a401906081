/*
 * SQLite column types; each constant's name is written verbatim into CREATE TABLE.
 */
package net.renvevan.android.libs;

enum SqlType {

    NUMERIC,
    INTEGER,
    REAL,
    TEXT,
    BLOB;

}
