/*
 * Holds a library name and its version string as an immutable value that implements LibraryInfo.
 * Equality and hashing use both fields. equals accepts any LibraryInfo with the same name and
 * version, not only another LibraryVersion.
 */
package app.version;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected here with a NullPointerException, which lets equals, hashCode and
        // toString use both fields without null checks.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override // app.version.LibraryInfo
    @Nonnull
    public final String getLibraryName() {
        return libraryName;
    }

    @Override // app.version.LibraryInfo
    @Nonnull
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryInfo)) {
            return false;
        }
        LibraryInfo libraryInfo = (LibraryInfo) obj;
        return this.libraryName.equals(libraryInfo.getLibraryName()) && this.version.equals(libraryInfo.getVersion());
    }

    @Override
    public final int hashCode() {
        // Mixes the name's hash with 1000003 before folding in the version's hash, so swapping
        // name and version normally changes the result. The hash depends only on the two fields
        // that equals compares.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        // For example, name "a" and version "b" give LibraryVersion{libraryName=a, version=b}.
        return builder.append(this.version).append("}").toString();
    }
}
