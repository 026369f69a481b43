/*
 * Liveness endpoint: /heartbeat does no other work and always answers with JsonResult.success(),
 * so callers can check the service responds.
 */
package com.controller;

import com.common.fastjson.JsonResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HeartbeatController {

    @RequestMapping("/heartbeat")
    public JsonResult heartbeat() {
        return JsonResult.success();
    }

}
