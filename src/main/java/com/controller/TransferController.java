/*
 * Drives load tests over HTTP. /transfer and /query read the data and transaction configuration
 * with id "1", split the configured run count across a fixed pool of procnum tasks, and block
 * until every task is done. /query also logs each task's elapsed time. /atomicity starts a
 * background check and keeps it in a shared list, which /atomicity-stop walks to set each check's
 * stop flag and then empties. The two atomicity endpoints can be called in any order and
 * repeatedly.
 */
package com.controller;

import com.common.calculation.TimeUtil;
import com.common.constant.TrancfgConstant;
import com.common.context.SpringContextUtils;
import com.pojo.DataConfig;
import com.pojo.Trancfg;
import com.service.ConfigureService;
import com.service.impl.AtomicityServiceImpl;
import com.service.impl.QueryAccountServiceImpl;
import com.service.impl.TransferServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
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

    /**
     * 正在运行的原子性检测线程
     */
    private final List<AtomicityServiceImpl> atomicityChecks = new CopyOnWriteArrayList<>();

    @RequestMapping("/transfer")
    public String transfer(@RequestParam(value = "process_id", required = false) String process_id) {

        // Both configuration ids are fixed, so every transfer run uses the same data and
        // transaction settings.
        String datacfg_id = "1";
        String trancfg_testid = "1";

        // read test information
        DataConfig df = configureService.readDataConfig(datacfg_id);
        // read transfer information
        Trancfg tf = configureService.readTranConfig(trancfg_testid, TrancfgConstant.TRANCFG_ACCOUNTS_TRANSFER);
        // total number of threads
        Integer procnum = tf.getTrancfg_procnum();
        // total number of transactions
        Integer runnum = tf.getTrancfg_runnum();
        // One thread per task, so all procnum tasks run at once; a procnum of zero makes
        // newFixedThreadPool throw IllegalArgumentException.
        ExecutorService executor = Executors.newFixedThreadPool(procnum);
        for (int i = 0; i < procnum; i++) {
            // Each task's fields are set before submit, because the task reads them only once it
            // runs.
            TransferServiceImpl transferService = SpringContextUtils.getBean(TransferServiceImpl.class);
            transferService.setDatacfg_accnum(df.getDatacfg_accnum());
            transferService.setTf(tf);
            // Gives this task its part of runnum; see share for how the parts add up to runnum.
            transferService.setNum(share(runnum, procnum, i));
            transferService.setProcess_id(process_id);
            executor.submit(transferService);
        }
        // stop accepting new tasks
        executor.shutdown();
        // wait for all tasks to finish
        try {
            // Waits with practically no time limit. If the wait is interrupted, the error is
            // logged and the response is still returned while tasks may keep running.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            logger.error(" TransferController transfer thread InterruptedException {} ", e);
        }

        return "转帐测试结束";
    }

    @RequestMapping("/query")
    public String query(@RequestParam(value = "process_id", required = false) String process_id) {
        DataConfig df = configureService.readDataConfig("1");
        Trancfg tf = configureService.readTranConfig("1", TrancfgConstant.TRANCFG_ACCOUNTS_QUERY);
        Integer procnum = tf.getTrancfg_procnum();
        ExecutorService executor = Executors.newFixedThreadPool(procnum);
        List<Future<Long>> futures = new ArrayList<>();
        for (int i = 0; i < procnum; i++) {
            QueryAccountServiceImpl queryAccountService = SpringContextUtils.getBean(QueryAccountServiceImpl.class);
            queryAccountService.setDatacfg_accnum(df.getDatacfg_accnum());
            queryAccountService.setTf(tf);
            queryAccountService.setNum(share(tf.getTrancfg_runnum(), procnum, i));
            queryAccountService.setProcess_id(process_id);
            // The task is a Callable returning a Long, which the loop below treats as elapsed
            // milliseconds for TimeUtil.
            futures.add(executor.submit(queryAccountService));
        }
        executor.shutdown();
        // get() blocks on each future in submission order, so the response comes only after all
        // tasks finish. A task that fails is logged and skipped.
        for (Future<Long> future : futures) {
            try {
                logger.info(" TransferController query thread elapsed {} ", TimeUtil.formatDuration(future.get()));
            } catch (Exception e) {
                logger.error(" TransferController query thread Exception {} ", e);
            }
        }
        return "查询测试结束";
    }

    /**
     * Task i's part of runnum: runnum / procnum, and one more for the first runnum % procnum tasks,
     * so that exactly runnum run.
     */
    private static int share(int runnum, int procnum, int i) {
        // Example: runnum 10 and procnum 3 give tasks 0, 1 and 2 the parts 4, 3 and 3, which sum
        // to 10.
        return runnum / procnum + (i < runnum % procnum ? 1 : 0);
    }

    @RequestMapping("/atomicity")
    public String atomicity(@RequestParam(value = "type") String type) {
        // Starts the check on its own thread and returns at once. Registering it lets
        // /atomicity-stop reach it later.
        AtomicityServiceImpl atomicityService = SpringContextUtils.getBean(AtomicityServiceImpl.class);
        atomicityService.setPrex("60");
        atomicityService.setDatacfg_accnum(configureService.readDataConfig("1").getDatacfg_accnum());
        atomicityService.setType(type);
        atomicityService.start();
        atomicityChecks.add(atomicityService);
        return "原子性检测开始";
    }

    @RequestMapping("/atomicity-stop")
    public String atomicityStop() {
        // The CopyOnWriteArrayList is iterated over a snapshot, so concurrent /atomicity calls
        // cannot break the loop. Stopping only sets a flag and does not wait for the threads to
        // end.
        for (AtomicityServiceImpl atomicityService : atomicityChecks)
            atomicityService.setStop(true);
        atomicityChecks.clear();
        return "原子性检测结束";
    }
}
