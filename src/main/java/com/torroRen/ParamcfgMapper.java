/*
 * Looks up one Paramcfg record by its name; it has no @Mapper annotation.
 */
package com.torroRen;

import com.pojo.Paramcfg;

public interface ParamcfgMapper {
    /**
     * 根据名称获取参数
     */
    Paramcfg getParamByName(String name);
}
