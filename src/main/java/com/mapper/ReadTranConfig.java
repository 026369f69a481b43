/*
 * MyBatis mapper reading Trancfg records, with a Trancfg object carrying the lookup values; it can
 * return several.
 */
package com.mapper;

import com.pojo.Trancfg;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 *  加载配置表数据
 */
@Mapper
@Repository
public interface ReadTranConfig {

    List<Trancfg> readTranConfig(Trancfg param);

}
