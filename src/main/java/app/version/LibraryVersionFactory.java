/*
 * Builds a LibraryVersion on demand from a container, for versions that can only be read with an
 * Android Context.
 */
package app.version;

import a4.r_2;

import android.content.Context;

public final class LibraryVersionFactory implements a4.f_2 {
    public final String libraryName;
    public final LibraryVersionRegistrar.VersionProvider versionProvider;

    public LibraryVersionFactory(String libraryName, LibraryVersionRegistrar.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override // a4.f_2
    public final Object create(a4.e_2 container) {
        // The container is cast to r_2 to look up the Context, so a container of any other type
        // raises a ClassCastException.
        Context context = ((r_2) container).a(Context.class);
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersion(context));
    }
}
