package okhttp3;

// Stand-in for OkHttp's media type in the shape retrofit2.a_2 names it.
public final class q {
    public final String mediaType;

    public q(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
