/*
 * MyBatis mapper whose only query takes a Tranlist parameter object and returns a list of Tranlist
 * records.
 */
package com.mapper;

import com.pojo.Tranlist;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 *  查询帐户时使用
 */
@Mapper
@Repository
public interface QueryAccount {


    List<Tranlist> queryTranlist(Tranlist tranlist);



}
