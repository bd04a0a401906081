/*
 * Callback that BaseActivity passes every onActivityResult to, after the platform's own handling.
 */
package net.renvevan.android.libs;

import android.content.Context;
import android.content.Intent;

abstract class ActivityResultHandler
{
    abstract void onResult (Context context, int requestCode,
                            int resultCode, Intent data);
}
