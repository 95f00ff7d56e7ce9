package app.version;

// Stand-in for Firebase platform-info's user-agent publisher that app.version.LibraryVersionSet implements.
public interface DescribedVersions {
    String getDescription();
}
