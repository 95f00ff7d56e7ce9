package a4;

// Stand-in for Firebase's component factory (app.version.LibraryVersionFactory implements it).
public interface f_2 {
    Object create(e_2 container);
}
