/*
 * Read-only. The type values match the source strings that HKLoginActivity sends on third-party
 * login.
 */
package cn.com.cynerex.entity;

/**
 * A third-party account bound to the user.
 */
public class GetThirdBindBean {
    // FACEBOOK, GOOGLE or WECHAT_OPEN
    private String type;

    public String getType() {
        return type;
    }
}
