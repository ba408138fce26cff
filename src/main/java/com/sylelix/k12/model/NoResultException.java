package com.sylelix.k12.model;

/**
 * 数据库没有找到符合条件的结果异常提示
 */
public class NoResultException extends Exception {
}
