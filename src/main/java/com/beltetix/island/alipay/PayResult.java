/*
 * Splits an Alipay pay result string on ; and keeps the brace-wrapped values of resultStatus and
 * result, ignoring every other segment such as memo.
 */
package com.beltetix.island.alipay;

/**
 * 支付宝返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus={");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result={");
            }
        }
    }

    private String getValue(String content, String prefix) {
        // Cuts from just after the prefix to the last }, so resultStatus={9000} gives 9000.
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
