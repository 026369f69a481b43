package com.service;

import com.pojo.TranLogStatsDTO;

import java.util.List;
import java.util.Map;

/**
 * Both methods take a tranlistType and group their results by String key.
 */
public interface TranLogStatsService {

    public Map<String, List<Integer>> getTmcostList(String tranlistType);

    public Map<String, List<TranLogStatsDTO>> getTmcostCount(String tranlistType);
}
