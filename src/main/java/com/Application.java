/*
 * Boots the Spring application and registers a TransactionDefinition bean, which the services
 * inject to open programmatic transactions through DataSourceTransactionManager.getTransaction.
 */
package com;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 启动类，扫描 com 下的 controller、service 与 mapper
 */
@SpringBootApplication
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    /**
     * 编程式事务使用的默认事务定义
     */
    @Bean
    public TransactionDefinition transactionDefinition() {
        // DefaultTransactionDefinition uses PROPAGATION_REQUIRED with default isolation and
        // timeout, so each getTransaction call joins a running transaction or starts a new one.
        return new DefaultTransactionDefinition();
    }
}
