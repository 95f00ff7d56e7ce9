package app.version;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Firebase platform-info's global registry of library versions (app.version.LibraryVersionSet).
public class LibraryVersionStore {
    public final Set<LibraryInfo> libraryVersions = new HashSet<>();
}
