/*
 * Declares one task entry point taking three strings and returning a string.
 */
package com.service;

public interface DispatchService {
    public String testTask(String isMaster,String taskType,String countNum);
}
