/*
 * Exposes transaction-log timing statistics for one process_id through two REST endpoints. Each
 * passes the required process_id unchanged to TranLogStatsService and returns the service's map as
 * the JSON body, with no checking or reshaping of its own.
 */
package com.controller;

import com.pojo.TranLogStatsDTO;
import com.service.TranLogStatsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TranLogStatsController {
    @Autowired
    TranLogStatsService tranLogStatsServiceImpl;

    /**
     * Returns raw integer timing lists grouped under string keys.
     */
    @RequestMapping(value = "/sequence-time")
    public @ResponseBody Map<String, List<Integer>> getSequenceAndTimeCost(@RequestParam(value = "process_id") String process_id) {
        return tranLogStatsServiceImpl.getTmcostList(process_id);
    }

    /**
     * Returns grouped TranLogStatsDTO statistics rather than raw values.
     */
    @RequestMapping(value = "/time-count")
    public @ResponseBody Map<String, List<TranLogStatsDTO>> getTimeCostCount(@RequestParam(value = "process_id") String process_id) {
        return tranLogStatsServiceImpl.getTmcostCount(process_id);
    }
}
