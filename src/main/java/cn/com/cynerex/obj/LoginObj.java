/*
 * Holds the access and refresh tokens of a login, both read-only after filling.
 */
package cn.com.cynerex.obj;

public class LoginObj {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
