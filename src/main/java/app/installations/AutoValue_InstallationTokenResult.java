/*
 * Immutable value holding an installation token with its expiration and creation timestamps,
 * exposed through the InstallationTokenResult type; equals and hashCode both cover all three
 * fields, so equal results also hash alike.
 */
package app.installations;

public final class AutoValue_InstallationTokenResult extends InstallationTokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public AutoValue_InstallationTokenResult(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", tokenCreationTimestamp=" + this.creationTimestamp + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InstallationTokenResult and reads the other side through its getters, so a
        // different subclass holding the same three values counts as equal.
        if (!(o instanceof InstallationTokenResult)) {
            return false;
        }
        InstallationTokenResult other = (InstallationTokenResult) o;
        return this.token.equals(other.getToken()) && this.expirationTimestamp == other.getExpirationTimestamp() && this.creationTimestamp == other.getCreationTimestamp();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.token.hashCode();
        long expiration = this.expirationTimestamp;
        long creation = this.creationTimestamp;
        // Each long is folded to an int by XORing its high and low 32 bits, then mixed into the
        // running hash with the multiplier 1000003 in the fixed order token, expiration, creation.
        return ((((hashCode ^ 1000003) * 1000003) ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) ((creation >>> 32) ^ creation));
    }
}
