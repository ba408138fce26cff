package com.sylelix.k12.im.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记接收到消息的事件处理函数，用于直接处理接收到消息的处理函数
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IMMessageEvent {
    //消息协议的命令字ID
    String value() default "";
}
