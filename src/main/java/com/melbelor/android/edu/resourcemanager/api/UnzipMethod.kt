package com.melbelor.android.edu.resourcemanager.api

/**
 * 解压方式枚举
 */
enum class UnzipMethod {
    /**
     * Chosen through ResourceConfig.getUnzipMethod. FILE needs the whole archive on disk before
     * extracting.
     */
    FILE,   // 先下载再解压：基于文件系统
    STREAM, // 边下边解压：基于流
    SMART   // 智能模式
}
