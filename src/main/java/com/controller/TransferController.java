package com.controller;

import com.common.constant.TrancfgConstant;
import com.common.context.SpringContextUtils;
import com.pojo.DataConfig;
import com.pojo.Trancfg;
import com.service.ConfigureService;
import com.service.impl.TransferServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Title: TransferController
 * </p>
 * <p>
 * Description: FC主入口
 * </p>
 */
@RestController
public class TransferController {

    private final Logger logger = LoggerFactory.getLogger(TransferController.class);

    @Autowired
    private ConfigureService configureService;

    @RequestMapping("/transfer")
    public String transfer() {

        String datacnfg_id = "1";
        String trancfg_testid = "1";

        // read test information
        DataConfig df = configureService.readDataConfig(datacnfg_id);
        // read transfer information
        Trancfg tf = configureService.readTranConfig(trancfg_testid, TrancfgConstant.TRANCFG_ACCOUNTS_TRANSFER);
        // total number of threads
        Integer procnum = tf.getTrancfg_procnum();
        // total number of transactions
        Integer runnum = tf.getTrancfg_runnum();
        // A null procnum fails on unboxing, and zero makes newFixedThreadPool throw.
        ExecutorService executor = Executors.newFixedThreadPool(procnum);
        for (int i = 0; i < procnum; i++) {
            // A bean is fetched per task so each holds its own settings; a shared singleton would
            // be overwritten.
            TransferServiceImpl transferService = SpringContextUtils.getBean(TransferServiceImpl.class);
            transferService.setDatacfg_accnum(df.getDatacfg_accnum());
            transferService.setTf(tf);
            // Integer division drops the remainder: runnum 1000 with procnum 3 runs 333 each, 999
            // total.
            transferService.setNum(runnum / procnum);
            executor.submit(transferService);
        }
        // stop accepting new tasks
        executor.shutdown();
        // wait for all tasks to finish
        try {
            // There is no real timeout, so the request thread blocks until every task ends.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            logger.error(" TransferController transfer thread InterruptedException {} ", e);
        }

        // Returned even if tasks threw, because submit keeps their exceptions in unread Futures.
        return "转帐测试结束";
    }
}
