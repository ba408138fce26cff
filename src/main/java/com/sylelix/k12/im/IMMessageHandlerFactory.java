/*
 * Builds message handlers and receives raw incoming message bytes.
 */
package com.sylelix.k12.im;

/**
 * 新消息处理类接口
 */
public interface IMMessageHandlerFactory {
    void resolveHandlers(); //生成解析类

    void onMessage(byte[] message);

}
