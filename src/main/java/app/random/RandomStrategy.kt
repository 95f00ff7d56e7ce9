/*
 * Chooses the Random implementation by SDK level: SecureRandomImpl when the level is unknown or at
 * least 34, and b_2 below 34. For example, level 33 gives b_2, while level 34 or a missing Build
 * class gives SecureRandomImpl.
 */
package app.random

import app.random.platform.SecureRandomImpl
import app.suppress.SdkSuppressStrategy
import kotlin.random.Random
import kotlin.random.b_2

open class RandomStrategy : SdkSuppressStrategy() {

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    private object VersionHolder {
        /**
         * The holder object initializes on first access, so the reflective read runs once.
         */
        val sdkInt = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    override fun createRandom(): Random {
        val sdkInt = VersionHolder.sdkInt
        return if (sdkInt == null || sdkInt >= 34) {
            SecureRandomImpl()
        } else {
            b_2()
        }
    }
}
