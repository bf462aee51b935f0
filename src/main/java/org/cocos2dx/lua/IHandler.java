package org.cocos2dx.lua;

/**
 * Answers one method that the Lua scripts call through AppInterface.
 */
interface IHandler {
    String handle(AppInterface appInterface, String methodName, String args, String luaCallback) throws Exception;
}
