/*
 * Declares reads of one ProcessList by tranlist_type, plus full lists of ProcessListVo and
 * Clustercfg records.
 */
package com.service;

import com.pojo.Clustercfg;
import com.pojo.ProcessList;
import com.pojo.ProcessListVo;

import java.util.List;

public interface ProcessListService {
    public ProcessList getProcessStatus(String tranlist_type);
    public List<ProcessListVo> getProcessList();
    public List<Clustercfg> getClusterList();
}
