package com.beltetix.island.bean;

/**
 * 分类页声明的商城数据（未使用）
 */
public class Mallbean3 {
}
