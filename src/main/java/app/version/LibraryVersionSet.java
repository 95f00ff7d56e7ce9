/*
 * Produces text listing library names with their versions. The libraries passed in at construction
 * are formatted once into description, and getDescription appends whatever the shared store holds
 * at the time of the call.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet implements DescribedVersions {
    public final String description;
    public final LibraryVersionStore store;

    public LibraryVersionSet(Set<LibraryInfo> set, LibraryVersionStore libraryVersionStore) {
        this.description = formatLibraries(set);
        this.store = libraryVersionStore;
    }

    /**
     * Writes each entry as name/version, separated by single spaces with none after the last. For
     * entries a/1 and b/2 the result is "a/1 b/2", and an empty set gives an empty string. The
     * order follows the set's iterator.
     */
    public static String formatLibraries(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // app.version.DescribedVersions
    public final String getDescription() {
        Set<LibraryInfo> libraries;
        synchronized (this.store.libraryVersions) {
            libraries = Collections.unmodifiableSet(this.store.libraryVersions);
        }
        // With an empty store, only the fixed description is returned, so no trailing space
        // appears. For example, with description "a/1" and a store holding c/3, the result below
        // is "a/1 c/3".
        if (libraries.isEmpty()) {
            return this.description;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.description);
        sb.append(' ');
        synchronized (this.store.libraryVersions) {
            libraries = Collections.unmodifiableSet(this.store.libraryVersions);
        }
        sb.append(formatLibraries(libraries));
        return sb.toString();
    }
}
