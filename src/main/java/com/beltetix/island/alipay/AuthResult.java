/*
 * Parses an Alipay auth callback map. resultStatus is copied after optional brace stripping, and
 * the result string is split on & to pick out the result_code and auth_code values.
 */
package com.beltetix.island.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、memo、result（result 内为 key=value&... 形式）
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = removeBrackets(rawResult.get("resultStatus"), removeBrackets);
        String result = removeBrackets(rawResult.get("result"), removeBrackets);
        // For result "result_code=abc&auth_code=xyz", this yields resultCode "abc" and authCode
        // "xyz"; a missing key leaves its field null, and a repeated key keeps the last value.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = value.substring("result_code=".length());
            } else if (value.startsWith("auth_code=")) {
                authCode = value.substring("auth_code=".length());
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        if (remove && str.startsWith("{") && str.endsWith("}")) {
            return str.substring(1, str.length() - 1);
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
