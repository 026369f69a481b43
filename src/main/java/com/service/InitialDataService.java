package com.service;

/**
 * 初始化数据
 */
public interface InitialDataService {
    /**
     * 初始化对应节点数据
     * @param nodeId
     */
    public void initialData(String nodeId);
}
