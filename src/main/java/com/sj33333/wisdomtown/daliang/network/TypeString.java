package com.sj33333.wisdomtown.daliang.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//返回类型为String的注解
@Target({ElementType.METHOD}) // 作用在函数上面
@Retention(RetentionPolicy.RUNTIME) // 运行时生效
@Documented // 生成到API文档中去
public @interface TypeString {
}
