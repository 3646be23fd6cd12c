/*
 * Broadcast receiver that passes battery level broadcasts on to BatteryLevelListener objects and
 * detaches itself from the stored context once its last listener is removed. Both onReceive and
 * unregisterListener synchronize on the receiver, so delivery and removal never interleave.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lorrarel.CrashReporting;

import core.DatabaseHolder;

import logging.Logger;

import java.util.ArrayList;

public final class BatteryLevelReceiver extends BroadcastReceiver {

    public final Context context;
    public final Logger logger = DatabaseHolder.getLogger();
    /**
     * Raw list of listeners; onReceive casts it to BatteryLevelListener, so an element of any
     * other type fails there with ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();

    public BatteryLevelReceiver(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Reads the "level" extra, falling back to 0 when the intent does not carry it.
            int level = intent.getIntExtra("level", 0);
            for (BatteryLevelListener listener : (ArrayList<BatteryLevelListener>) this.listeners) {
                listener.onLevelChanged(level);
            }
        }
    }

    public final synchronized void unregisterListener(BatteryLevelListener batteryLevelListener) {
        try {
            if (batteryLevelListener == null) {
                return;
            }
            // Size is checked before removal: a size of 1 means this call empties the list, so the
            // receiver is first unregistered from the context given to the constructor.
            if (this.listeners.size() == 1) {
                this.context.unregisterReceiver(this);
                Logger log = this.logger;
                StringBuilder sb = new StringBuilder("batteryLevelReceiver unregistered from ");
                sb.append(batteryLevelListener.getClass().getSimpleName());
                log.getClass();
                Logger.log(sb.toString());
            } else if (this.listeners.size() == 0) {
                Logger log = this.logger;
                log.getClass();
                Logger.log("BatteryLevelChangeBroadcast is not registered. Skipping unregistering");
            }
            this.listeners.remove(batteryLevelListener);
        } catch (Exception e) {
            // Any failure, such as unregistering a receiver that is not registered, is reported as
            // non-fatal instead of propagating.
            CrashReporting.reportNonFatal(0, "unregister BatteryLevelChangeBroadcast got error", e);
        }
    }
}
