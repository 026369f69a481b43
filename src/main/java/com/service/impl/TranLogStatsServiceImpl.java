/*
 * Groups the time-cost statistics of one process run by transaction code. Both public methods pass
 * a per-code query to byTrancfgid, which walks the six codes in a fixed order and keeps only codes
 * that have rows. An empty map therefore means the run logged nothing locally.
 */
package com.service.impl;

import com.common.constant.TrancfgConstant;
import com.pojo.TranLogStatsDTO;
import com.service.TranLogStatsService;
import com.torroRen.LocalTranLogMapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 按交易码统计一个进程的交易耗时，只列出该进程记过日志的交易码
 */
@Service
public class TranLogStatsServiceImpl implements TranLogStatsService {

    /**
     * This order is the key order of every returned map, because the map is a LinkedHashMap filled
     * in this order; a code not in this array never appears in the results.
     */
    private static final String[] TRANCFG_CODES = {TrancfgConstant.TRANCFG_ACCOUNTS_TRANSFER,
            TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, TrancfgConstant.TRANCFG_ACCOUNTS_SALARY,
            TrancfgConstant.TRANCFG_ACCOUNTS_DEPOSIT, TrancfgConstant.TRANCFG_ACCOUNTS_WITHDRAW,
            TrancfgConstant.TRANCFG_ACCOUNTS_INVENTORY};

    @Autowired
    private LocalTranLogMapper localTranLogMapper;

    /**
     * 本地日志表中各交易码的耗时，按交易开始时间排序
     */
    @Override
    public Map<String, List<Integer>> getTmcostList(String process_id) {
        return byTrancfgid(code -> localTranLogMapper.findTmcostByTrancfgid(code, process_id));
    }

    /**
     * 本地日志表与历史表中各交易码的 (耗时, 笔数)
     */
    @Override
    public Map<String, List<TranLogStatsDTO>> getTmcostCount(String process_id) {
        return byTrancfgid(code -> localTranLogMapper.findTmcostCountByTrancfgid(code, process_id));
    }

    /**
     * Calls find once per code, so each public call costs six queries.
     */
    private <T> Map<String, List<T>> byTrancfgid(Function<String, List<T>> find) {
        Map<String, List<T>> result = new LinkedHashMap<>();
        for (String code : TRANCFG_CODES) {
            List<T> rows = find.apply(code);
            // Codes with no rows are left out rather than mapped to empty lists, so a lookup of
            // such a code in the result gives null.
            if (!rows.isEmpty())
                result.put(code, rows);
        }
        return result;
    }
}
