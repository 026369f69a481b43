/*
 * MyBatis mapper for run records: one method inserts a Runinfo, the other reads one Runinfo by a
 * trancfg_testid string. Because that read returns a single object, MyBatis fails if more than one
 * row matches.
 */
package com.mapper;

import com.pojo.Runinfo;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface RuninfoMapper {

    /**
     * 运行实例ID，创建并初始化实例、运行时间、主机、状态、进程数、进程名字字符串、测试开始时间/完成时间
     * @param runinfo
     */
    void insertRuninfo(Runinfo runinfo);


    /**
     * 根据trancfg_testid获取Runinfo的配置信息
     *
     * @param trancfg_testid
     * @return Runinfo
     */

    Runinfo getRuninfoConfig(String trancfg_testid);

}
