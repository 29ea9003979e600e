/*
 * Sorts device cards by sortNumber with larger numbers first.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot.comparator;

import com.ralsadex.tv.dashboard_iot.bean.UIBean;

import java.util.Comparator;

/**
 * 设备卡片排序Comparator
 * <p>
 * 按照sortNumber从大到小排序
 */
public class SmartDeviceComparator implements Comparator<UIBean> {

    @Override
    public int compare(UIBean iotDeviceBean, UIBean t1) {
        // Cards with sortNumbers 3 and 5 give 5 - 3 = 2, so the card with 5 sorts ahead.
        return t1.getSortNumber() - iotDeviceBean.getSortNumber();
    }
}
