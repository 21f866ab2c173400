/*
 * Holds a login response: result, message and type strings, plus a user data block with id, phone,
 * password, avatar and username.
 */
package com.beltetix.island.bean;

/**
 * 登录返回的用户信息（保存在 userinfo/logininfo）
 */
public class LoginBean2 {
    private String result;
    private String message;
    /**
     * type is a plain string; no values are interpreted here.
     */
    private String type;
    /**
     * The user fields sit one level down, so they are read as getData().getId() and so on.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;
        private String password;
        private String img;
        private String username;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }
    }
}
