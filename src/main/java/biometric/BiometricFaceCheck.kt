/*
 * Reports face hardware only on API 29 (Q) or later, and treats a null packageManager as no
 * hardware.
 */
package biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun hasFaceHardware(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        context.packageManager?.hasSystemFeature(PackageManager.FEATURE_FACE) == true
