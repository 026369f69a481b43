package com.common.constant;

/**
 * <p>
 * Title: ClusterConstant
 * </p>
 * <p>
 * Description: 集群常量
 * </p>
 */
public class ClusterConstant {

    /**
     * 代码别名"管理节点-中心服务器，主控机"
     */
    public static final String CLUSTER_MASTER = "master";

    /**
     * 代码别名"服务节点-服务器，负载机"
     */
    public static final String CLUSTER_SLAVE = "slave";

    /**
     * 代码别名"服务节点-采集数据是否成功"
     */
    public static final String SLAVE_SUCCESS = "1";

    /**
     * 代码别名"服务节点-采集数据是否失败"
     */
    public static final String SLAVE_FAILURE = "0";

    /**
     * 代码别名"服务节点-是否运行"
     */
    public static final String SLAVE_RUN = "1";

    /**
     * 代码别名"服务节点-是否停止"
     */
    public static final String SLAVE_STOP = "0";
}
