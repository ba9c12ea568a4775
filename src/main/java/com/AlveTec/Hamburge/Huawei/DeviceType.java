package com.AlveTec.Hamburge.Huawei;

/**
 * 设备类型
 */
public interface DeviceType {
    // 手机
    int PHONE = 4;
    // 平板
    int TABLET = 5;
    // 智慧屏
    int BOX = 7;
}
