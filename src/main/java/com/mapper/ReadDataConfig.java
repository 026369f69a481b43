package com.mapper;

import com.pojo.DataConfig;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 *  加载table: DataConfig 数据
 */
@Mapper
@Repository
public interface ReadDataConfig {


    /**
     * 根据：DATACFG_ID，读取DataConfig 表数据
     * @param  DATACFG_ID
     * @return DataConfig
     */
    DataConfig  readDataCfg(String DATACFG_ID);

    /**
     * 读取所有数据
     * @return List<DataConfig>
     */
    List<DataConfig> readAllDataCfg();

}
