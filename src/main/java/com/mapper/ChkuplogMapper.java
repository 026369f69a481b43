/*
 * MyBatis mapper with a single write: inserting one Chkuplog record, and no reads.
 */
package com.mapper;

import com.pojo.Chkuplog;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface ChkuplogMapper{

    /**
     * 插入一条数据
     * @param chkuplog
     * @return void
     */
    void insertChkuplog(Chkuplog chkuplog);

}
