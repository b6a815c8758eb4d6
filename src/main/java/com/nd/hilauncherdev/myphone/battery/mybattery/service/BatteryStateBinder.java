/*
 * Binder returned by BatteryService.onBind; both queries read BatteryService's static fields, so
 * callers see whatever values the service last wrote there.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

/**
 * 电池状态通讯接口实现
 */
class BatteryStateBinder extends BatteryStateStub {

    final BatteryService service;

    BatteryStateBinder(final BatteryService service) {
        this.service = service;
    }

    @Override
    public boolean isCharging() {
        return BatteryService.charging;
    }

    @Override
    public long getLeftMillis() {
        //电池剩余充电时间
        return BatteryService.leftMillis;
    }

}
