/*
 * Spring bean holding the integer property main.mapper.repeat, injected into repeat when the bean
 * is created; the setter can replace it afterwards.
 */
package com.common.constant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * <p>
 * Title: PropertiesConstant
 * </p>
 * <p>
 * Description: 配置文件中的属性
 * </p>
 */
@Component
public class PropertiesConstant {

    @Value("${main.mapper.repeat}")
    private int repeat;

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }
}
