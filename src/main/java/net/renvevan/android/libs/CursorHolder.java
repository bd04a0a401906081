/*
 * Owns the cursor behind a CursorTable and registers itself with a LifecycleRegistry so that the
 * registry can release it; closing the cursor also drops that registration.
 */
package net.renvevan.android.libs;

import android.database.Cursor;

import java.lang.ref.WeakReference;

public final class CursorHolder implements Releasable {

  final CursorTable owner;
  final WeakReference registryRef;
  Cursor cursor;
  RegistrationHandle registration;

  CursorHolder(final CursorTable owner, final LifecycleRegistry registry, final Cursor cursor) {
    this.owner = owner;
    registryRef = new WeakReference(registry);
    setCursor(cursor);
  }

  /**
   * Closes the previous cursor and registration first. The weakly held registry must still be
   * reachable, and it is registered with even when the new cursor is null.
   */
  void setCursor(final Cursor cursor) {
    close();
    this.cursor = cursor;
    registration = ((LifecycleRegistry)registryRef.get()).addListener(this);
  }

  boolean isClosed() {
    return cursor == null;
  }

  /**
   * A second call finds both fields null and returns null.
   */
  RegistrationHandle close() {
    if (cursor != null) {
      cursor.close();
      cursor = null;
    }
    RegistrationHandle result = this.registration;
    registration = null;
    if (result != null) {
      result.release();
    }
    return result;
  }

  @Override
  public final RegistrationHandle release() {
    return close();
  }
}
