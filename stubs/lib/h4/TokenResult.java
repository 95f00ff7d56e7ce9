// Stand-in for Firebase's instance id result (not served here): the device's push token.
package h4;

public class TokenResult {

    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
