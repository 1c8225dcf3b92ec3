package com.bravivo.lggs.eventbus.event;

/**
 * Des 刷新警情数据
 */
public class EventRefreshAlarm {
}
