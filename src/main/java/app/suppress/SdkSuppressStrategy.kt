/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed directly when the
 * SDK level is unknown or at least 19, and delegates to SuppressStrategyBase otherwise.
 */
package app.suppress

import app.platform.SuppressStrategyBase

open class SdkSuppressStrategy : SuppressStrategyBase() {

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    private object VersionHolder {
        val sdkInt = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = VersionHolder.sdkInt
        // For example, level 18 takes the base path, while an unknown level, as when no Android
        // Build class is present, uses Throwable.addSuppressed.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
