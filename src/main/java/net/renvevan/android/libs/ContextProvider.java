/*
 * Editable object that also exposes the Android Context it works in.
 */
package net.renvevan.android.libs;

import android.content.Context;

public interface ContextProvider extends Editable {

  Context getContext();
}
