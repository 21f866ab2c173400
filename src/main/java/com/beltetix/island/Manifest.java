package com.beltetix.island;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Constant holding the custom JPUSH_MESSAGE permission name.
     */
    public static final String JPUSH_MESSAGE="com.beltetix.island.permission.JPUSH_MESSAGE";
  }
}
