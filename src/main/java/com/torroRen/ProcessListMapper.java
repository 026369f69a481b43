/*
 * Reads and records ProcessList entries: fetch one entry by a status string, insert one, or list
 * them all.
 */
package com.torroRen;

import com.pojo.ProcessList;

import java.util.List;

public interface ProcessListMapper {

     /**
     * 获取master通知初始化程序有没有启动
     */
    ProcessList getProcessStatus(String pros_status);
    /**
     *  记录初始化程序
     */
    void insertProcessList(ProcessList processList);

     /**
     * 获取所有进程记录
     */
    List<ProcessList> getProcessList();
}
