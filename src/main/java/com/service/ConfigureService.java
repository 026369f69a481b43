/*
 * Declares lookups of a Trancfg by node and tranlist type, and a DataConfig by node.
 */
package com.service;

import com.pojo.DataConfig;
import com.pojo.Trancfg;

public interface ConfigureService {
    public Trancfg readTranConfig(String nodeId,String tranlist_type);

    public DataConfig readDataConfig(String nodeId);
}
