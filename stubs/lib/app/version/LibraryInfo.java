package app.version;

// Stand-in for Firebase platform-info's library version type that app.version.LibraryVersion extends.
public abstract class LibraryInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
