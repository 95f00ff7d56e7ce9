/*
 * Holds a nullable cached ReflectionMethods of three reflected Method handles, plus an EMPTY
 * instance whose three handles are all null.
 */
package reflection

import java.lang.reflect.Method

internal object MethodCache {
    var cache: ReflectionMethods? = null
    val EMPTY = ReflectionMethods(null, null, null)

    class ReflectionMethods(
        val getCallerFrameMethod: Method?,
        val getStackTraceMethod: Method?,
        val getDepthMethod: Method?
    ) {}
}
