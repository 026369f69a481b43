/*
 * Immutable response of a status code, a message and a data string; success() fills code 200,
 * message "success" and null data, and the getters expose the three fields.
 */
package com.common.fastjson;

/**
 * 返回json结果
 */
public class JsonResult {
    private final int code;
    private final String message;
    private final String data;

    public JsonResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static JsonResult success() {
        return new JsonResult(200, "success", null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
