/*
 * Keeps the ApplicationContext that Spring hands this component in a static field, so code created
 * outside injection can still look beans up by type.
 */
package com.common.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从 Spring 上下文取 bean，prototype 的 service 每次取到新实例
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        // Static and set only here, so getBean throws NullPointerException if called before Spring
        // has created this component.
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
