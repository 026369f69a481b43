package com.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * This is the same history-move pair as LocalTranLogMapper. Run insertTranlogHistory before
 * deleteTranlog for the same arguments, or the rows are lost.
 */
@Mapper
@Repository
public interface TranLogMapper {
    /**
     * 供 “B” 型分片使用
     * 把本地日志表的一部分内容，投影到历史表中
     *
     * @param num_count   从num_count - 1 到 num_count号分片的tranlist数据，会被转储到历史表中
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
}
