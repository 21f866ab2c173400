package com.beltetix.island.bean;

/**
 * 搜索页声明的字段类型，未被使用
 */
public class DataArrayDtailBean {
}
