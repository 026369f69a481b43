package com.torroRen;

import com.pojo.TranLogStatsDTO;
import com.pojo.Tranlog;
import com.pojo.TranlogCount;
import com.pojo.TranlogTimeGapDTO;
import com.pojo.TranlogWithOrderDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 本地日志表
 * </p>
 */
@Mapper
@Repository
public interface LocalTranLogMapper {
    /**
     * 插入具体交易类型日志表
     *
     */
    void insertTranlog(Tranlog tranlog);

    /**
     * 供 “B” 型分片使用
     * 把本地日志表的一部分内容，投影到历史表中
     *
     * @param num_count       从num_count - 1 到 num_count号分片的tranlist数据，会被转储到历史表中
     * @param tranlog_strtime 交易对应表 ( Tranlist )的起始交易时间戳
     */
    void insertTranlogHistory(@Param("num_count") int num_count, @Param("tranlog_strtime") long tranlog_strtime);

    /**
     * 供 “B” 型分片使用
     * 将投影到历史表中到本地日志表内容删除
     *
     * @param num_count       从num_count - 1 到 num_count号分片的tranlist数据，会被转储到历史表中
     * @param tranlog_strtime 交易对应表 ( Tranlist )的起始交易时间戳
     */
    void deleteTranlog(@Param("num_count") int num_count, @Param("tranlog_strtime") long tranlog_strtime);

    /**
     * 查询数据，验收不一致的 交易流水号 所有数据
     */
    Long countTranlog(Tranlog tranlog);

    /**
     * 查询数据,根据交易码和进程id查数据
     */
    List<Integer> findTmcostByTrancfgid(@Param("tranlog_trancfgid") String tranlog_trancfgid, @Param("process_id") String process_id);

    /**
     * 查询历史表和本地日志表数据总和,根据交易码和进程id查数据
     */
    List<TranLogStatsDTO> findTmcostCountByTrancfgid(@Param("tranlog_trancfgid") String tranlog_trancfgid, @Param("process_id") String process_id);

    /**
     * 查询历史表和本地日志表最小时间和最大时间
     */
    TranlogTimeGapDTO findMinAndMaxTimeByTrancfgid(@Param("tranlog_trancfgid") String tranlog_trancfgid);

    /**
     * 查询指定间隔的时间内数据,根据交易码查数据
     */
    Integer findTmcostWithSpaceByTrancfgid(@Param("tranlog_trancfgid") String tranlog_trancfgid, @Param("unixStartTime") Long unixStartTime);

    /**
     * 按条件查询耗时数据,根据交易码和进程id查数据
     */
    List<TranlogWithOrderDTO> findTmcostWithFilterByTrancfgid(@Param("tranlog_trancfgid") String tranlog_trancfgid, @Param("index") Integer index, @Param("unixStartTime") Long unixStartTime, @Param("process_id") String process_id);

    /**
     * 统计交易耗时分布,根据交易码查数据
     */
    List<TranlogCount> tranlogCostTimeCount(String tranlog_trancfgid);
}
