/*
 * Wraps an Intent together with its Context and an optional target class, and starts it as an
 * activity, a service or a broadcast. startByType picks the call from the kind of the target
 * class, and shows a system chooser when no kind matches. asObject gathers the extras, action,
 * type and data into one Bundle wrapped in StartActionExtras, and edit works through that wrapper.
 * The setters change the held intent in place and return this so calls can be chained.
 */
package net.renvevan.android.libs;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class StartAction implements ContextProvider {

    public static final class Values extends Intent {}

    public static final void launch(final Context context, final Class target) {
        // Starts according to the target's kind, with a null chooser title if it falls through to
        // the chooser.
        new StartAction(context, target).startDefault();
    }

    public static final void launchActivity(final Context context, final Class target) {
        new StartAction(context, target).startActivity();
    }

    public StartAction(final Context context, final Class target) {
        this.context = context;
        this.target = target;
        intent = new Intent(context, target);
    }

    public StartAction(final Context context, final Intent intent, final boolean copy) {
        this.context = context;
        // With copy true, the caller's intent is copied, so later changes here do not reach it.
        // With copy false, the same intent is shared.
        this.intent = copy ? (new Intent(intent)) : intent;
    }

    public StartAction(final Context context) {
        this.context = context;
        // target stays null, so startByType falls through to the chooser.
        intent = new Intent();
    }

    public final StartAction startDefault() {
        return startByType(null);
    }

    private ComponentKind getKind() {
        // Checked in order: Activity, then Service, then BroadcastReceiver. A null target, or a
        // class of none of these kinds, is UNKNOWN.
        return (target == null) ? ComponentKind.UNKNOWN : Activity.class.isAssignableFrom(target) ? ComponentKind.ACTIVITY
            : Service.class.isAssignableFrom(target) ? ComponentKind.SERVICE : BroadcastReceiver
                .class.isAssignableFrom(target) ? ComponentKind.BROADCAST : ComponentKind.UNKNOWN;
    }

    public final StartAction startByType(final CharSequence title) {
        final ComponentKind kind = getKind();
        StartAction action = this;
        if (kind == ComponentKind.ACTIVITY) {
            action = startActivity();
        } else if (kind == ComponentKind.SERVICE) {
            action = startService();
        } else if (kind == ComponentKind.BROADCAST) {
            action = sendBroadcast();
        } else {
            // UNKNOWN wraps the intent in a system chooser titled with title. The returned action
            // is still this.
            context.startActivity(Intent.createChooser(intent, title));
        }
        return action;
    }

    public final Intent getIntent() {
        return intent;
    }

    public final StartAction setAction(final String action) {
        intent.setAction(action);
        return this;
    }

    public final StartAction setActionTarget(final String action, final Class cls) {
        setTarget(cls);
        // Sets the target first, then the action; both go onto the same intent.
        return setAction(action);
    }

    public final StartAction setTarget(final Class cls) {
        // Updates both the intent's component and the remembered target, so getKind follows the
        // new class.
        intent.setClass(context, target = cls);
        return this;
    }

    @Override
    public final VariantObject asObject() {
        StartActionExtras result;
        // intent can be null only when it was passed in as null with copy false.
        if (intent == null) {
            result = null;
        } else {
            Bundle values = intent.getExtras();
            // An intent with no extras starts from an empty Bundle.
            if (values == null) {
                values = new Bundle();
            }
            final String action = intent.getAction();
            if (action != null) {
                // Action, type and data are added under fixed keys prefixed with this class's
                // name, next to the intent's own extras.
                values.putString("net.renvevan.android.libs.StartAction.ACTION", action);
            }
            final String type = intent.getType();
            if (type != null) {
                values.putString("net.renvevan.android.libs.StartAction.TYPE", type);
            }
            final String dataStr = intent.getDataString();
            if (dataStr != null) {
                values.putString("net.renvevan.android.libs.StartAction.DATA", dataStr);
            } else {
                final Uri data = intent.getData();
                if (data != null) {
                    values.putString("net.renvevan.android.libs.StartAction.DATA", data.toString());
                }
            }
            result = new StartActionExtras(this, values);
        }
        return result;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    public final StartAction startActivity() {
        context.startActivity(intent);
        return this;
    }

    public final StartAction startService() {
        context.startService(intent);
        return this;
    }

    public final StartAction sendBroadcast() {
        context.sendBroadcast(intent);
        return this;
    }

    @Override
    public final ValueEditor edit() {
        final VariantObject values = asObject();
        // Returns null when asObject has no intent to wrap.
        return (values == null) ? null : values.edit();
    }

    private final Context context;
    private final int flags = PendingIntent.FLAG_CANCEL_CURRENT;
    final Intent intent;
    private final int requestCode = 0;
    private Class target;
}
