/*
 * Reads test configuration through two mappers. The transaction config is looked up by test id and
 * transaction code, using a Trancfg filled with just those two fields as the filter. The data
 * config is looked up by test id alone.
 */
package com.service.impl;

import com.mapper.ReadDataConfig;
import com.mapper.ReadTranConfig;
import com.pojo.DataConfig;
import com.pojo.Trancfg;
import com.service.ConfigureService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigureServiceImpl implements ConfigureService {

    @Autowired
    private ReadDataConfig readDataConfig;

    @Autowired
    private ReadTranConfig readTranConfig;

    /**
     * nodeId 为测试号 trancfg_testid，tranlist_type 为交易码，取查到的那一行
     */
    @Override
    public Trancfg readTranConfig(String nodeId, String tranlist_type) {
        Trancfg param = new Trancfg();
        param.setTrancfg_testid(nodeId);
        param.setTrancfg_trantype(tranlist_type);
        // get(0) keeps only the first row and throws IndexOutOfBoundsException when the query
        // returns none.
        return readTranConfig.readTranConfig(param).get(0);
    }

    @Override
    public DataConfig readDataConfig(String nodeId) {
        return readDataConfig.readDataCfg(nodeId);
    }
}
