/*
 * Runs as a background service that keeps one WebSocket connection, sends the system code with the
 * stored token, and turns pushed messages into EventBus events and system notifications. Connect,
 * send and close in this class all run on one single-thread executor, so a push toggle posted
 * through EventSendSocketMessage goes out after the token message. Incoming DataValue text is
 * split by a one-digit type prefix. Types 1 to 4 become events, and type 4 also raises a new-event
 * notification. Type 5 alarms are counted by vehicle kind into notifications until
 * onClearAlarmCountEvent resets a count.
 */
package com.bravivo.lggs.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventClearAlarmCount;
import com.bravivo.lggs.eventbus.event.EventRefreshAlarm;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.eventbus.event.EventSocketBusDanger;
import com.bravivo.lggs.eventbus.event.EventSocketCar;
import com.bravivo.lggs.eventbus.event.EventSocketDangerOut;
import com.bravivo.lggs.eventbus.event.EventSocketEvent;
import com.bravivo.lggs.model.AMAlarmInfo;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.model.SocketPushBusDanger;
import com.bravivo.lggs.network.Api;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.utils.SPUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ServerHandshake;

public class EventReceiveService extends Service {


    /**
     * Null if the socket URL cannot be parsed.
     */
    private WebSocketClient mSocketClient;
    /**
     * Connects, sends and closes the socket one task after another, off the main thread.
     */
    private final ExecutorService mSocketExecutor = Executors.newSingleThreadExecutor();
    /**
     * Whether the next bus-danger alarm notification plays all default effects. It is set false
     * once one is shown and true again when its count is cleared.
     */
    private boolean isFirstBusNotify = true;
    private boolean isFirstCarNotify = true;
    /**
     * Counts alarms since the last clear and is shown as the notification number. The count grows
     * across messages, not per message.
     */
    private int busDangerAlarmCount;
    private int carAlarmCount;
    /**
     * While true, type 5 messages still post EventRefreshAlarm, but they raise no alarm
     * notifications and leave the counts unchanged.
     */
    private boolean isAlarmActivityShow = false;
    /**
     * Holds only the alarms of the latest type 5 message, split by vehicle type. The last entry of
     * each list is the one the notification shows.
     */
    private List<AMAlarmInfo> busDangerAlarmList=new ArrayList<>();
    private List<AMAlarmInfo> carAlarmList=new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventUtil.register(this);
        try {
            mSocketClient = new WebSocketClient(new URI(Api.getBaseSocketUrl()), new Draft_76()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Logger.e("onOpen");
                }

                @Override
                public void onMessage(String s) {
                    Logger.e("onMessage：" + s);
                    JSONObject json = JSON.parseObject(s);
                    json.getString("Code");
                    json.getString("Message");
                    String dataValue = json.getString("DataValue");
                    if (TextUtils.isEmpty(dataValue)) { //DataValue为空直接返回
                        return;
                    }
                    // 第一个字符为消息类型，从第三个字符起为数据
                    int type = Integer.parseInt(dataValue.substring(0, 1));
                    // Skips the character at index 1. For DataValue "3,[{...}]", type is 3 and
                    // dataJson is "[{...}]", which is parsed below as IntVclDynamicHistory items.
                    String dataJson = dataValue.substring(2);
                    List<BusDangerousDynamicData> dangerInfoList;
                    List<IntVclDynamicHistory> modelList;
                    List<EventInfoModel> eventList;
                    List<SocketPushBusDanger> outList;
                    // A type outside 1 to 5 matches no case, so the message is ignored after the
                    // envelope is read.
                    switch (type) {
                        case 1:
                            dangerInfoList = JSON.parseArray(dataJson, BusDangerousDynamicData.class);
                            EventUtil.postEvent(new EventSocketBusDanger(dangerInfoList));
                            Logger.e("两客一危进入了");
                            break;
                        case 2:
                            outList = JSON.parseArray(dataJson, SocketPushBusDanger.class);
                            EventUtil.postEvent(new EventSocketDangerOut(outList));
                            Logger.e("两客一危离开了");
                            break;
                        case 3:
                            modelList = JSON.parseArray(dataJson, IntVclDynamicHistory.class);
                            EventUtil.postEvent(new EventSocketCar(modelList));
                            break;
                        case 4:
                            eventList = JSON.parseArray(dataJson, EventInfoModel.class);
                            EventUtil.postStickyEvent(new EventSocketEvent(eventList));
                            // The notification count is this batch's size, not a running total.
                            EventReceiveService.this.showNotification(eventList.size());
                            break;
                        case 5:
                            // The refresh event goes out before the visibility check, so an open
                            // alarm screen still reloads.
                            EventUtil.postStickyEvent(new EventRefreshAlarm());
                            if (!isAlarmActivityShow){

                                List<AMAlarmInfo> list = JSON.parseArray(dataJson, AMAlarmInfo.class);
                                busDangerAlarmList.clear();
                                carAlarmList.clear();
                                // Vehicle types other than 1 and 2 are skipped. Example: with
                                // counts at 2 and 0, a message with three type 1 alarms and one
                                // type 2 alarm leaves busDangerAlarmCount at 5 and carAlarmCount
                                // at 1. The bus notification then shows the third type 1 alarm
                                // with number 5.
                                for(AMAlarmInfo info:list){
                                    int i = info.getVehicleType();
                                    if (i == 1){
                                        busDangerAlarmCount++;
                                        busDangerAlarmList.add(info);
                                    }else if(i == 2){
                                        carAlarmCount++;
                                        carAlarmList.add(info);
                                    }
                                }
                                if(busDangerAlarmList.size()>0){
                                    showBusDangerNotification(busDangerAlarmList.get(busDangerAlarmList.size()-1));
                                    // This flag is cleared after the first notification, so later
                                    // ones only flash the lights (defaults 4) until the count is
                                    // reset.
                                    isFirstBusNotify = false;
                                }
                                if(carAlarmList.size()>0){
                                    showCarNotification(carAlarmList.get(carAlarmList.size()-1));
                                    isFirstCarNotify = false;
                                }
                                Logger.json(dataJson);
                            }

                            break;
                    }
                }

                // Close and error events are not handled, and the only connect attempt is the one
                // queued in onCreate.
                @Override
                public void onClose(int i, String s, boolean b) {

                }

                @Override
                public void onError(Exception e) {

                }

                public void onRealityWrite(byte[] bytes) {

                }
            };
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The handshake blocks until it ends, so it runs on the socket thread; if the URI failed
        // above, mSocketClient is null and that task throws.
        mSocketExecutor.execute(new Runnable() {
            @Override
            public void run() {
                connectWebSocket();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new send tasks from being queued, since execute after shutdown
        // would be rejected.
        EventUtil.unregister(this);
        // Queued behind a handshake still running, which close() alone would let open later.
        mSocketExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mSocketClient.close();
            }
        });
        // shutdown still runs the tasks already queued, close included, but accepts no more.
        mSocketExecutor.shutdown();
    }

    @Subscribe
    public void onSendMessageEvent(EventSendSocketMessage event) {
        // The values are copied into finals so the anonymous task can capture them, and the event
        // itself is not kept.
        final int eventType = event.getEventType();
        final int msgType = event.getMessageType();
        // Sent on the socket thread, so a message posted during the handshake follows the token.
        mSocketExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Event type 1 toggles bus-danger pushes and type 2 toggles internal-vehicle
                // pushes. Any other value sends nothing.
                switch (eventType) {
                    case 1:
                        controlBusDangerPush(msgType);
                        break;
                    case 2:
                        controlCarPush(msgType);
                        break;
                }
            }
        });
    }

    private void controlCarPush(int msgType) {
        //1.推送，2.取消推送
        if (msgType == 1) {
            sendMsg("InternalVehicle=True");
            Logger.e("内部车辆推送开启");
        } else if (msgType == 2) {
            sendMsg("InternalVehicle=False");
            Logger.e("内部车辆推送关闭");
        }
    }

    private void controlBusDangerPush(int msgType) {
        // Message type 1 turns the push on and 2 turns it off, while other values send nothing. If
        // the socket is not open, sendMsg drops the text.
        if (msgType == 1) {
            Logger.e("两客一危推送开启");
            sendMsg("BusDangerous=True");
        } else if (msgType == 2) {
            sendMsg("BusDangerous=False");
            Logger.e("两客一危推送关闭");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("Service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    private void connectWebSocket() {
        try {
            // An already open socket only needs the token message again. Otherwise connectBlocking
            // waits for the handshake and returns false if it fails, in which case no token
            // message is sent.
            if (mSocketClient.isOpen()) {
                sendMsg("SystemCode=GuangleHighway" + "&Token=" + SPUtil.getToken(this));
            } else {
                boolean b = mSocketClient.connectBlocking();
                if (b) {
                    sendMsg("SystemCode=GuangleHighway" + "&Token=" + SPUtil.getToken(this));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses notification id 0, so each new event batch replaces the previous notice. Request code 3
     * keeps its PendingIntent apart from the alarm ones.
     */
    private void showNotification(int i) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent startIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, startIntent, 0);
        Notification notification = new Notification.Builder(this)
                //小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //下拉时详细内容（标题）
                .setContentTitle("新事件")
                //内容
                .setContentText("总数：" + i)
                .setTicker("新事件来了")
                //使用全部默认通知效果（-1）
                .setDefaults(-1)
                .setAutoCancel(true)
                //点击时的意图
                .setContentIntent(pendingIntent)
                //各个form的builer数据转换成notification对象
                .build();
        manager.notify(0, notification);
    }

    /**
     * Only type 1 alarms produce a notification. Id 1 replaces the earlier bus notice. Request
     * code 1 with FLAG_UPDATE_CURRENT keeps this intent's extra from being overwritten by the car
     * intent, which differs only in extras and request code.
     */
    private void showBusDangerNotification(AMAlarmInfo alarmInfo) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, AlarmActivity.class);
        intent.putExtra("extraAlarmType","1");
        Notification.Builder builder = new Notification.Builder(this)
                //小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //内容
                .setContentText("车牌号：" + alarmInfo.getVehicleNo()+"\n"+"速度：" + alarmInfo.getSpeed()+"\n"+alarmInfo.getAlarmName())
                .setAutoCancel(true);

        if (alarmInfo.getVehicleType() == 1) {
            builder.setContentTitle("两客一危告警");
            builder.setTicker("有新的两客一危车辆告警");
            builder.setContentIntent(PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setNumber(busDangerAlarmCount);
            if(isFirstBusNotify){
                builder.setDefaults(-1);
            }else {
                // 4 is Notification.DEFAULT_LIGHTS, so repeat alarms light up without sound or
                // vibration.
                builder.setDefaults(4);
            }
            manager.notify(1,builder.build());
        }
    }

    private void showCarNotification(AMAlarmInfo alarmInfo) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, AlarmActivity.class);
        intent.putExtra("extraAlarmType","2");
        intent.putExtra(AlarmActivity.EXTRA_ALARM_INDEXN, AlarmActivity.INDEXN_CAR);
        Notification.Builder builder = new Notification.Builder(this)
                //小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //内容
                .setContentText("车牌号：" + alarmInfo.getVehicleNo()+"\n"+"速度：" + alarmInfo.getSpeed()+"\n"+alarmInfo.getAlarmName())
                .setAutoCancel(true);

        // Mirrors the bus version with type 2, id 2 and request code 2, so the two alarm notices
        // never replace each other.
        if (alarmInfo.getVehicleType() == 2) {
            builder.setContentTitle("内部车辆告警");
            builder.setTicker("有新的内部车辆告警");
            builder.setContentIntent(PendingIntent.getActivity(this,2,intent,PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setNumber(carAlarmCount);
            if(isFirstCarNotify){
                builder.setDefaults(-1);
            }else {
                builder.setDefaults(4);
            }
            manager.notify(2,builder.build());
        }
    }

    /**
     * Runs on the main thread. Any alarm type other than "1" resets the car count, so the next
     * alarm of that kind again plays all default effects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearAlarmCountEvent(EventClearAlarmCount eventModel){
        isAlarmActivityShow  = eventModel.getIsAlarmShow();
        if (TextUtils.equals(eventModel.getAlarmType(),"1")){
            busDangerAlarmCount = 0;
            isFirstBusNotify = true;
        }else {
            carAlarmCount = 0;
            isFirstCarNotify = true;
        }
    }


    /**
     * Text is dropped without error when the socket is not open, which is why sends are queued
     * behind the connect task.
     */
    public void sendMsg(String s) {
        if (mSocketClient.isOpen()) {
            mSocketClient.send(s);
        }
    }
}
