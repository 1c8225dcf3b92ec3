/*
 * Central routing for screen changes: each method takes a Context, builds an explicit Intent for
 * one activity, attaches any arguments as extras, and starts it from that same Context. INSTANCE
 * is the only enum constant, so callers reach every route through Navigator.INSTANCE, and no state
 * is kept between calls. Every method does nothing when the context is null, so a call made while
 * no context is at hand is dropped without an error. The extra keys written here are string
 * literals, and the target activities must read them back under exactly the same names and value
 * types.
 */
package com.bravivo.lggs;

import android.content.Context;
import android.content.Intent;

import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.car.CarDetailActivity;
import com.bravivo.lggs.ui.activity.car.CarPlanActivity;
import com.bravivo.lggs.ui.activity.car.CarSearchActivity;
import com.bravivo.lggs.ui.activity.car.RecordCarPlanActivity;
import com.bravivo.lggs.ui.activity.event.DetailAccidentEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailConstructionEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailHistoryEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailTollEventActivity;
import com.bravivo.lggs.ui.activity.event.EditBeginningConstructionActivity;
import com.bravivo.lggs.ui.activity.event.EditNotBeginConstructActivity;
import com.bravivo.lggs.ui.activity.event.SearchKeywordActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DetailCameraActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.FacilityCheckActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.NorthLineActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.SouthLineActivity;
import com.bravivo.lggs.ui.activity.offlinemap.OfflineMapActivity;
import com.bravivo.lggs.ui.activity.user.FeedbackActivity;
import com.bravivo.lggs.ui.activity.user.MessageSettingActivity;
import com.bravivo.lggs.ui.activity.user.MineActivity;
import com.bravivo.lggs.ui.activity.user.PasswordEditActivity;

/**
 * Description：界面跳转工具类
 * <p>
 */
public enum Navigator {
    /**
     * 单例
     */
    INSTANCE;

    /**
     * 登陆界面
     * @param context Activity
     *
     */
    public void navigateToLogin(Context context) {
        // A null context ends the call with no navigation and no error; the same guard opens every
        // method in this enum.
        if (context != null) {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            context.startActivity(intentLogin);
        }
    }

    /**
     * 主界面
     * @param context Activity
     *
     */
    public void navigateToMain(Context context) {
        if  (context != null) {
            // Unlike navigateToMainToLogin, no "toLogin" extra is attached, so MainActivity is
            // opened without that value in its intent.
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 主界面
     * @param context Activity
     */
    public void navigateToMainToLogin(Context context, int value) {
        if  (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // The int is stored under "toLogin", which is the only thing that separates this
            // launch from navigateToMain; a receiver must read it back as an int with the same
            // key.
            intent.putExtra("toLogin", value);
            context.startActivity(intent);
        }
    }

    /**
     * 车辆设备界面
     * @param context Context
     */
    public void navigateToFacility(Context context) {
        if  (context != null) {
            // Routes like this one, which take only a Context, put no extras, so the target screen
            // starts from whatever defaults it sets itself.
            Intent intent = new Intent(context, FacilityCheckActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 南线实况界面
     * @param context Context
     */
    public void navigateToSouthLine(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, SouthLineActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 北线实况界面
     * @param context
     */
    public void navigateToNorthLine(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, NorthLineActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 摄像机详细界面
     * @param context
     */
    public void navigateToCameraDetail(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, DetailCameraActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 地图放大界面
     * @param context
     */
    public void navigateToMapZoom(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, MapZoomActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 施工事件详细
     * @param context
     */
    public void navigateToConstructionDetail(Context context, String eventUid) {
        if  (context != null) {
            Intent intent = new Intent(context, DetailConstructionEventActivity.class);
            // The uid is stored as a String under "EXTRA_EVENT_UID"; a null eventUid is still put
            // and the activity is still started, so the receiver sees null for that key.
            intent.putExtra("EXTRA_EVENT_UID", eventUid);
            context.startActivity(intent);
        }
    }

    /**
     * 事故事件详细
     * @param context
     */
    public void navigateToAccidentDetail(Context context, String eventUid) {
        if  (context != null) {
            Intent intent = new Intent(context, DetailAccidentEventActivity.class);
            // Uses the same key as the construction route, so both detail screens read the event
            // uid the same way; only the target class differs.
            intent.putExtra("EXTRA_EVENT_UID", eventUid);
            context.startActivity(intent);
        }
    }

    /**
     * 历史施工事件详细
     * @param context
     */
    public void navigateToHistoryDetail(Context context, int eventType, String eventId) {
        if  (context != null) {
            Intent intent = new Intent(context, DetailHistoryEventActivity.class);
            // Type and id travel under "eventType" as an int and "eventId" as a String, so the
            // receiver must read them back with those same types.
            intent.putExtra("eventType", eventType);
            intent.putExtra("eventId", eventId);
            context.startActivity(intent);
        }
    }

    /**
     * 收费站事件详情
     * @param context Context
     * @param eventUid eventUid
     */
    public void navigateToTollDetail(Context context, String eventUid, String eventTypeName) {
        if  (context != null) {
            Intent intent = new Intent(context, DetailTollEventActivity.class);
            // The parameter named eventUid is stored under "eventId", the key the history route
            // uses, not under "EXTRA_EVENT_UID"; "eventTypeName" adds a second String alongside
            // it.
            intent.putExtra("eventId", eventUid);
            intent.putExtra("eventTypeName", eventTypeName);
            context.startActivity(intent);
        }
    }

    /**
     * 提交 开始施工
     * @param context Context
     * @param eventUid eventUid
     */
    public void navigateToEditBeginningDetail(Context context, String eventUid) {
        if  (context != null) {
            Intent intent = new Intent(context, EditBeginningConstructionActivity.class);
            // The key "SubmitFragmentModel" carries only the event uid as a String here, so the
            // edit screen has to read a String from it.
            intent.putExtra("SubmitFragmentModel", eventUid);
            context.startActivity(intent);
        }
    }

    /**
     * 提交 未开始施工
     * @param context Context
     * @param eventUid eventUid
     */
    public void navigateToEditNotBeginDetail(Context context, String eventUid) {
        if  (context != null) {
            Intent intent = new Intent(context, EditNotBeginConstructActivity.class);
            // Same key and value type as navigateToEditBeginningDetail; the two routes differ only
            // in the activity they open.
            intent.putExtra("SubmitFragmentModel", eventUid);
            context.startActivity(intent);
        }
    }

    /**
     * 搜索关键字
     * @param context Context
     * @param type 当前页
     */
    public void navigateToSearchKeyword(Context context, int type) {
        if  (context != null) {
            // Building the intent is left to SearchKeywordActivity.getSearchKeywordIntent, so the
            // key under which type is stored is defined in that class; the intent it returns is
            // started unchanged.
            Intent intent = SearchKeywordActivity.getSearchKeywordIntent(context, type);
            context.startActivity(intent);
        }
    }

    /**
     * 个人中心界面
     * @param context Context
     */
    public void navigateToMine(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, MineActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 修改密码界面
     * @param context Context
     */
    public void navigateToPasswordEdit(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, PasswordEditActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 消息设置界面
     * @param context Context
     */
    public void navigateToMessageSetting(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, MessageSettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 离线地图界面
     * @param context Context
     */
    public void navigateToOfflineMap(Context context) {
        if  (context != null) {
            Intent intent = new Intent(context, OfflineMapActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 意见反馈
     *
     * @param context Context
     */
    public void navigateToFeedback(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 车辆详情
     *
     * @param context Context
     */
    public void navigateToCarDetail(Context context, String carNumber, int carType) {
        if (context != null) {
            Intent intent = new Intent(context, CarDetailActivity.class);
            // The plate number goes under "EXTRA_CAR_NUMBER" as a String and the type code under
            // "EXTRA_CAR_INT" as an int, and they must be read back with those types.
            intent.putExtra("EXTRA_CAR_NUMBER", carNumber);
            intent.putExtra("EXTRA_CAR_INT", carType);
            context.startActivity(intent);
        }
    }

    /**
     * 填写行车计划表界面
     *
     * @param context Context
     */
    public void navigateToRecordCarPlan(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RecordCarPlanActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 车辆查询界面
     *
     * @param context Context
     */
    public void navigateToCarSearch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CarSearchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 车辆行程列表界面
     *
     * @param context Context
     */
    public void navigateToCarPlan(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CarPlanActivity.class);
            context.startActivity(intent);
        }
    }
}
