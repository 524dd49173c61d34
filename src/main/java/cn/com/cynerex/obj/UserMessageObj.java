/*
 * Holds the signed-in user's identity and contact details as read-only fields. It implements
 * Serializable, so the whole record can be written out or passed as one object. fullName is its
 * own field and is not built here from firstName and lastName.
 */
package cn.com.cynerex.obj;

import java.io.Serializable;

/**
 * The signed-in user.
 */
public class UserMessageObj implements Serializable {
    private String uuid;
    private String username;
    private String nickname;
    private String fullName;
    private String firstName;
    private String lastName;
    private String mobile;
    private String email;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
