/*
 * An empty interface that declares no constants and no methods.
 */
package com.sj33333.wisdomtown.daliang.network;

public interface NetworkCode {
}
