package com.service;

import com.pojo.TranLogStatsDTO;

import java.util.List;
import java.util.Map;

/**
 * Both methods take a run's process_id and group their results by trancfg code.
 */
public interface TranLogStatsService {

    public Map<String, List<Integer>> getTmcostList(String process_id);

    public Map<String, List<TranLogStatsDTO>> getTmcostCount(String process_id);
}
