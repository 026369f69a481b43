/*
 * Wraps a code, message and data string in a JsonResult and serialises it with fastjson into one
 * JSON string.
 */
package com.common.util;

import com.alibaba.fastjson.JSON;
import com.common.fastjson.JsonResult;

public class DependenceUtil {
    /**
     * 返回json结果封装
     */
    public static String responseResult(int code, String message, String data) {
        JsonResult result = new JsonResult(code, message, data);
        return JSON.toJSONString(result);
    }
}
