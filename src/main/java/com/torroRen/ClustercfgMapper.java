/*
 * Data-access interface for Clustercfg records: list all, fetch by id, insert, update and delete.
 * addClustercfg and deleteClustercfg return an int. Unlike the com.mapper interfaces, it has no
 * @Mapper annotation.
 */
package com.torroRen;

import com.pojo.Clustercfg;

import java.util.List;

public interface ClustercfgMapper {

     /**
     * 获取所有集群配置
     */
    List<Clustercfg> getClustercfg();
    /**
     * 更新集群配置
     */
    void updateClustercfg(Clustercfg clustercfg);

    /**
     * 插入一条数据
     */
    int addClustercfg(Clustercfg clustercfg);

    /**
     * 删除ID
     * @param id
     */

    int deleteClustercfg(String id);

    /**
     * 查询ID
     * @param id
     */

    Clustercfg getClustercfgById(String id);

}
