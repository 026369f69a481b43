/*
 * Copies one committed transaction log into the local log table on a thread of its own. Because
 * the bean is a prototype, each getBean call yields a fresh instance, and a Thread can be started
 * only once, so every log needs its own instance. The caller must call setTranlog before start(),
 * and failures are only logged, so the caller never learns of them.
 */
package com.service.impl;

import com.pojo.Tranlog;
import com.service.LocalTranLogService;
import com.torroRen.LocalTranLogMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * 把已提交的交易日志写入本地日志表，每条日志一个线程
 */
@Service
@Scope("prototype")
public class LocalTranLogServiceImpl extends Thread implements LocalTranLogService {

    private final Logger logger = LoggerFactory.getLogger(LocalTranLogServiceImpl.class);

    @Autowired
    private LocalTranLogMapper localTranLogMapper;

    private Tranlog tranlog;

    public void run() {
        try {
            localTranLogMapper.insertTranlog(tranlog);
            logger.info("LocalTranLogServiceImpl insertTranlog tranlog_date {} tranlog_branchid {} tranlog_branchseq {} success ",tranlog.getTranlog_date(),tranlog.getTranlog_branchid(),tranlog.getTranlog_branchseq());
        } catch (Exception e) {
            logger.error("LocalTranLogServiceImpl insertTranlog error tranlog_date {} tranlog_branchid {} tranlog_branchseq {} e {}",tranlog.getTranlog_date(),tranlog.getTranlog_branchid(),tranlog.getTranlog_branchseq(),e);
        }
    }

    public void setTranlog(Tranlog tranlog) {
        this.tranlog = tranlog;
    }
}
