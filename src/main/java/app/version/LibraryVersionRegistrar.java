/*
 * Creates registrations that expose a LibraryInfo for a library. One form takes a fixed version
 * string; the other reads the version from a Context at creation time through a VersionProvider.
 */
package app.version;

import a4.n;

import android.content.Context;

public final class LibraryVersionRegistrar {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static a4.d_2<?> createLibraryVersion(String libraryName, String version) {
        a4.d_2.a_2 builder = a4.d_2.a(LibraryInfo.class);
        builder.d = 1;
        // The fixed-string form builds its LibraryVersion right away, so a null name or version
        // throws here rather than later.
        builder.c(new a4.c(new LibraryVersion(libraryName, version)));
        return builder.b();
    }

    public static a4.d_2<?> createLibraryVersionWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        a4.d_2.a_2 builder = a4.d_2.a(LibraryInfo.class);
        builder.d = 1;
        builder.a(new n(1, 0, Context.class));
        builder.c(new LibraryVersionFactory(libraryName, versionProvider));
        return builder.b();
    }
}
