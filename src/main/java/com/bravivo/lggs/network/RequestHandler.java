/*
 * Wraps every backend call the app makes. Each public method builds an OkHttpUtils form POST to an
 * Api URL. The POST carries a methodName that selects the operation, a fixed SystemCode, an
 * UpdatedTime field and a dataValue field holding a list of ParamModel name/value pairs serialized
 * to JSON. Almost every method adds a Bearer token, taken from its caller or read from SPUtil at
 * call time, and reports back asynchronously through a RequestListener, via CommonModelCallback,
 * CommonListCallBack or a StringCallback that relays onBefore, onError and onResponse. login and
 * refreshToken are the token-producing calls. refreshToken runs synchronously, stores the new pair
 * in SPUtil and posts EventRefreshToken, or clears both tokens and posts EventToLogin when the
 * grant is refused.
 */
package com.bravivo.lggs.network;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventRefreshToken;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.AMAlarmInfo;
import com.bravivo.lggs.model.AccidentEventDetailInfo;
import com.bravivo.lggs.model.BDHistoryTrajectory;
import com.bravivo.lggs.model.BDMTollEventTypeDefineModel;
import com.bravivo.lggs.model.BasicDataChangeModel;
import com.bravivo.lggs.model.BusDangerDetail;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.ConstructionEventDetailInfo;
import com.bravivo.lggs.model.DWVehicleInfoForAPP;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.DeviceSettingInfo;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.HighWayRoadRecord;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.model.HistoryTrajectory;
import com.bravivo.lggs.model.HistoryTrajectoryCount;
import com.bravivo.lggs.model.IntVclBaseInfo;
import com.bravivo.lggs.model.IntVclDetailInfo;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.model.ParamModel;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.SysAppVersionControlInfo;
import com.bravivo.lggs.model.SysPersonalSettingInfo;
import com.bravivo.lggs.model.SysUserInfo;
import com.bravivo.lggs.model.SystemManagerInfo;
import com.bravivo.lggs.model.TokenModel;
import com.bravivo.lggs.model.TollEventDetailInfo;
import com.bravivo.lggs.model.TollStationChargeSummary;
import com.bravivo.lggs.model.TollStationDetailModel;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.callbacks.CommonListCallBack;
import com.bravivo.lggs.network.callbacks.CommonModelCallback;
import com.bravivo.lggs.network.callbacks.TokenCallBack;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求管理和具体业务处理,包括 登录，获取最后状态
 */
public class RequestHandler {

    public static final String TAG = "RequestHandler";

    /**
     * Private so that getInstance is the only way to obtain a handler; the class keeps no
     * per-request state, so one instance can serve every caller and each request is independent of
     * the others.
     */
    private RequestHandler(){}

    /**
     * Holds the single shared handler; it stays null until the first getInstance call creates it.
     */
    private static RequestHandler impl = null;

    /**
     * Creates the handler lazily on the first call and returns that same object on every later
     * call, so all callers share one instance.
     */
    public static RequestHandler getInstance() {
        if (impl == null) {
            impl = new RequestHandler();
        }
        return impl;
    }


    /**
     * 登陆
     * @param loginName     用户名
     * @param passWord      密 码
     * @param requestListener     回 调
     */
    public void login(String loginName, String passWord, final RequestListener<TokenModel> requestListener){
        // 编码结果未被使用
        String authorization = "YOUR_CLIENT_ID" + ":" + "YOUR_CLIENT_SECRET";
        Base64.encodeToString(authorization.getBytes(),Base64.NO_WRAP);
        // Posts the credentials as plain form fields to the token URL, with login type 1, the
        // fixed SystemCode, the client_credentials grant type and the client id and secret, and
        // adds no Authorization header. Nothing in this method stores the resulting token:
        // whatever TokenCallBack delivers goes straight to the listener, so saving it is left to
        // the listener.
        OkHttpUtils.post().url(Api.URL_GET_TOKEN)
                .addParams("LoginName",loginName)
                .addParams("PassWord",passWord)
                .addParams("LoginType","1")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("grant_type","client_credentials")
                .addParams("client_id","YOUR_CLIENT_ID")
                .addParams("client_secret","YOUR_CLIENT_SECRET")
                .build().execute(new TokenCallBack() {
            // Each override only relays to the matching RequestListener method and drops the
            // OkHttp request, the exception and the id, so the listener learns that an error
            // happened but not its cause.
            @Override
            public void onBefore(Request request, int id) {
                requestListener.onBefore();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                requestListener.onError();
            }

            @Override
            public void onResponse(TokenModel data, int id) {
                requestListener.onResponse(data);
            }
        });
    }


    /**
     * 刷新token
     */
    public String refreshToken(){
        // Reads the stored refresh token at call time, so the request uses whatever pair was last
        // written through SPUtil, whether by a previous refresh or by code outside this class.
        String refreshToken = SPUtil.getRefreshToken(AppContext.getAppContext());

        // Built like the other requests and tagged cancelRequest, but executed synchronously below
        // rather than through a callback, which lets the method hand the new access token straight
        // back as its return value.
        RequestCall requestCall = OkHttpUtils.post().url(Api.URL_GET_TOKEN).tag("cancelRequest")
                .addParams("refresh_token", refreshToken)
                .addParams("grant_type", "refresh_token")
                .addParams("client_id", "YOUR_REFRESH_CLIENT_ID")
                .addParams("client_secret", "YOUR_REFRESH_CLIENT_SECRET")
                .build();

        Response execute;
        try {
           // execute() blocks the calling thread until the server answers and throws IOException
           // on network failure; on Android this must run off the main thread, where network I/O
           // raises NetworkOnMainThreadException.
           execute = requestCall.execute();
            // Once the refresh reply has arrived, every call still queued or running on the shared
            // OkHttp client's dispatcher is cancelled, whatever its tag. Any request another
            // method started a moment earlier is therefore dropped instead of completed, and the
            // caller of that method has to send it again.
            OkHttpUtils.getInstance().getOkHttpClient()
                    .dispatcher().cancelAll();
            // Reads the whole body as a string in one go; an OkHttp response body can be consumed
            // only once, so data is the only copy used by the checks below.
            String data = execute.body().string();
            // A body containing "invalid_grant" is treated as a rejection. Any other body,
            // including an error of another kind, is parsed as a TokenModel and its fields are
            // stored if it parses; a body that does not parse leaves the tokens as they were.
            if (!data.contains("invalid_grant")) {
                TokenModel tokenModel = null;
                try {
                    // fastjson reports malformed JSON with a RuntimeException subclass; catching
                    // it leaves tokenModel null, so a bad body is handled by the null check below
                    // instead of escaping the method.
                    tokenModel = JSON.parseObject(data, TokenModel.class);
                } catch (RuntimeException e) {
                    Logger.d(e);
                }
                // Returning here skips both the token write and the EventToLogin post, so the
                // caller sees only the null result and the app stays on its current tokens.
                if (tokenModel == null) {
                    Logger.d("Token刷新失败");
                    return null;
                }
                // Both new tokens are stored before the event is posted, so anything reacting to
                // EventRefreshToken or later calling SPUtil.getToken sees the new pair. Methods
                // below that read the stored token at call time pick it up automatically, while
                // methods given a token argument use it only if their caller passes the new value.
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(),
                        tokenModel.getAccess_token(),
                        tokenModel.getRefresh_token());
                //1、发送刷新TOKEN事件
                EventUtil.postEvent(new EventRefreshToken(tokenModel));
                Logger.d("Token刷新成功");
                // The returned value is the same access token just stored, which lets a
                // synchronous caller retry its request at once without reading storage again.
                return tokenModel.getAccess_token();
            }else {
                //1、清空TOKEN和刷新TOKEN，并通知去登录
                Logger.d("Token刷新失败");
                // Both tokens are overwritten with empty strings before the login event is posted,
                // so the rejected pair can no longer be read back from SPUtil by any later
                // request.
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "","");
                // After the event is posted, execution leaves the if statement and reaches the
                // final return null, the same result a parse failure gives.
                EventUtil.postEvent(new EventToLogin());
            }
        } catch (IOException e) {
            // A network failure neither clears the tokens nor posts any event; it is only logged,
            // and the method returns null. A caller therefore cannot tell it apart from a refused
            // or unparseable reply by the return value alone.
            e.printStackTrace();
            Logger.d(e);
        }
        return null;
    }

    /**
     * 获取App最新版本信息
     */
    public void getAppVersionInfo(final RequestListener<SysAppVersionControlInfo> requestListener){
        // Apart from login and refreshToken, the only request here without an Authorization
        // header, so it can go out before any token has been stored; UpdatedTime and dataValue are
        // both sent empty.
        OkHttpUtils.post().url(Api.API_APP_VERSION).tag("cancelRequest")
                .addParams("methodName", "GetLatestSysAppVersionInfo")
                .addParams("UpdatedTime","")
                .addParams("SystemCode","GuangleHighway")
                .addParams("dataValue","")
                .build().execute(new CommonModelCallback<>(requestListener, SysAppVersionControlInfo.class));
    }

    /**
     * 事件管理-获取所有处置中与待发布的事件
     * @param token         Token
     * @param methodName    方法名
     * @param requestListener     回调
     */
    public void getAllCurrentEvent(String token, String methodName, final RequestListener<EventInfoModel> requestListener) {

        // The operation is chosen by the caller's methodName rather than a fixed name, and no
        // dataValue entries are sent; the listener and EventInfoModel go to CommonListCallBack,
        // which reports the reply back through that listener.
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", methodName)
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, EventInfoModel.class));
    }

    /**
     * 事件管理 - 分页接口获取所有事件
     *  @param token         Token
     * @param methodName    方法名
     * @param lastEventUID  最后一条事件编号
     * @param pageIndex     页码
     * @param pageSize      每页的条数
     */
    public void getEventByPager(String token, String methodName,
                                String lastEventUID,
                                int pageIndex,
                                int pageSize,
                                final RequestListener<EventInfoModel> requestListener){

        // Paging state travels inside dataValue as three ParamModel entries. The ints become
        // decimal strings, so pageIndex 2 and pageSize 20 are sent as "2" and "20", while
        // lastEventUID is passed through exactly as the caller gave it.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("LastEventUID", lastEventUID));
        params.add(new ParamModel("PageIndex", String.valueOf(pageIndex)));
        params.add(new ParamModel("PageSize", String.valueOf(pageSize)));

        // The parameter JSON is logged at error level here, where the other methods in this class
        // log their parameters with Logger.d; getJson runs once for the log and once more for the
        // request.
        Logger.e(CommonUtil.getJson(params));

        // methodName again comes from the caller, while the three paging entries built above are
        // always the same, so one method serves every paged event list the caller names.
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", methodName)
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, EventInfoModel.class));
    }

    /**
     * 获取收费站事件列表 - 分页
     * @param token    token
     * @param lastEventUID      最后一条事件编号
     * @param pageIndex         页码
     * @param pageSize          数量
     */
    public void getTollEventByPager(String token,
                                    String lastEventUID, int pageIndex,
                                    int pageSize, final RequestListener<TollStationEventInfo> requestListener) {

        // Same three paging entries as getEventByPager, but the operation is fixed to
        // GetAllTollStationEventByPage and the reply is mapped to TollStationEventInfo instead of
        // EventInfoModel.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("LastEventUID", lastEventUID));
        params.add(new ParamModel("PageIndex", String.valueOf(pageIndex)));
        params.add(new ParamModel("PageSize", String.valueOf(pageSize)));

        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllTollStationEventByPage")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, TollStationEventInfo.class));

    }

    /**
     * 事件管理-根据事件编号获取事故事件详细信息
     * @param token         token
     * @param eventId       事件编号
     */
    public void getAccidentEventDetail(String token, String eventId, final RequestListener<AccidentEventDetailInfo> requestListener) {
        // The three detail lookups that follow all send a single EventUID entry and differ only in
        // methodName and model class. eventId is not checked here, so an empty value goes to the
        // server as given.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("EventUID", eventId));
        // CommonModelCallback is used instead of the list callback because a single detail object
        // is requested, mapped onto AccidentEventDetailInfo.
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAccidentEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, AccidentEventDetailInfo.class));
    }

    /**
     * 事件管理-根据事件编号获取封闭事件详细信息
     * @param token         token
     * @param eventId       事件编号
     */
    public void getConstructionEventDetail(String token, String eventId, final RequestListener<ConstructionEventDetailInfo> requestListener) {
        // Same EventUID request as getAccidentEventDetail, sent under
        // GetConstructionEventDetailInfo and mapped to ConstructionEventDetailInfo.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("EventUID", eventId));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "GetConstructionEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, ConstructionEventDetailInfo.class));
    }

    /**
     * 事件管理-根据事件编号获取收费站事件详细信息
     * @param token         token
     * @param eventId       事件编号
     */
    public void getTollEventDetail(String token, String eventId, final RequestListener<TollEventDetailInfo> requestListener) {
        // Same EventUID request again, sent under GetTollStationEventDetailInfo and mapped to a
        // single TollEventDetailInfo.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("EventUID", eventId));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "GetTollStationEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, TollEventDetailInfo.class));
    }


    /**
     * 事件搜索-根据参数条件搜索事件
     * @param token           token
     * @param lastEventUID    最后一条事件编号(分页字段)
     * @param searchContent   搜索关键字内容
     * @param pageIndex       页码
     * @param pageSize        数量
     * @param eventType       事件分类
     * @param searchWay       搜索方式
     */
    public void getSearchEventList(String token,
                                   String lastEventUID,
                                   int pageIndex,
                                   int pageSize,
                                   int eventType,
                                   int searchWay,
                                   String searchContent,
                                    final RequestListener<EventInfoModel> requestListener){

        // Six search fields are sent in this order: the paging cursor and sizes, EventClass,
        // SearchWay and the search text. eventType and searchWay become decimal strings with no
        // range check, so eventType 0 and searchWay 1 go out as "0" and "1".
        List<ParamModel> paramModels = new ArrayList<>();
        paramModels.add(new ParamModel("LastEventUID",lastEventUID));
        paramModels.add(new ParamModel("PageIndex", String.valueOf(pageIndex)));
        paramModels.add(new ParamModel("PageSize",String.valueOf(pageSize)));
        // The Java parameter is named eventType, but the entry name sent to the server is
        // EventClass.
        paramModels.add(new ParamModel("EventClass",String.valueOf(eventType)));
        paramModels.add(new ParamModel("SearchWay", String.valueOf(searchWay)));
        paramModels.add(new ParamModel("SearchContent",searchContent));
        Logger.d(CommonUtil.getJson(paramModels));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "SearchEvent")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(paramModels))
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,EventInfoModel.class));
    }

    /**
     * 事件搜索-根据参数条件搜索收费站事件
     * @param token           token
     * @param lastEventUID    最后一条事件编号(分页字段)
     * @param searchContent   搜索关键字内容
     * @param pageIndex       页码
     * @param pageSize        数量
     * @param eventType       事件分类
     * @param searchWay       搜索方式
     */
    public void getSearchTollEventList(String token,
                                       String lastEventUID,
                                       int pageIndex,
                                       int pageSize,
                                       int eventType,
                                       int searchWay,
                                       String searchContent, final RequestListener<TollStationEventInfo> requestListener) {

        // Builds the same six entries as getSearchEventList in the same order, then maps the reply
        // to TollStationEventInfo; nothing from these parameters is logged.
        List<ParamModel> paramModels = new ArrayList<>();
        paramModels.add(new ParamModel("LastEventUID",lastEventUID));
        paramModels.add(new ParamModel("PageIndex", String.valueOf(pageIndex)));
        paramModels.add(new ParamModel("PageSize",String.valueOf(pageSize)));
        paramModels.add(new ParamModel("EventClass",String.valueOf(eventType)));
        paramModels.add(new ParamModel("SearchWay", String.valueOf(searchWay)));
        paramModels.add(new ParamModel("SearchContent",searchContent));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "SearchEvent")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(paramModels))
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,TollStationEventInfo.class));
    }

    /**
     * 设备管理-获取所有管井信息
     * @param token          token
     * @param updateTime     更新时间
     */
    public void getAllPileInfo(String token, String updateTime, final RequestListener<PileInfo> requestListener){

        // One of the incremental device requests: the caller's updateTime is sent as UpdatedTime,
        // where most requests here send it empty, and the reply is a PileInfo list.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllPileInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime",updateTime)
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,PileInfo.class));

    }

    /**
     * 获取收费站信息
     * @param token          token
     */
    public void getAllTollStationInfo(String token,final RequestListener<TollStationModel> requestListener){

        // Fetches the toll station list with no dataValue entries and an empty UpdatedTime, so the
        // only caller input is the token.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllTollStationInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,TollStationModel.class));

    }

    /**
     * 获取收费站事件分类
     * @param token          token
     * @param requestListener 回调
     */
    public void getAllTollEventType(String token, final RequestListener<BDMTollEventTypeDefineModel> requestListener) {

        // Sent to the event URL rather than the device URL, with no parameters; the reply is
        // mapped to a BDMTollEventTypeDefineModel list.
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllTollEventType")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,BDMTollEventTypeDefineModel.class));

    }

    /**
     * 获取当个收费站详情
     * @param tollStationUID 收费站编号
     * @param requestListener 回调
     */
    public void getTollStationDetailInfo(String token, String tollStationUID, final RequestListener<TollStationDetailModel> requestListener){

        // Sends one TollStationUID entry to the device URL and maps the reply onto a single
        // TollStationDetailModel.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("TollStationUID", tollStationUID));
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetTollStationDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, TollStationDetailModel.class));
    }

    /**
     * 获取收费站设备列表
     * @param token         token
     * @param tollstationUID     收费站编号
     * @param Type          设备类型
     * @param requestListener 回调
     */
    public void getGetTollStationDeviceInfo(String token, String tollstationUID, int Type,final RequestListener<DeviceBaseModel> requestListener){
        // DeviceType is the int Type written as a decimal string, so 3 is sent as "3"; the two
        // entries are logged before sending.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("TollStationUID", tollstationUID));
        params.add(new ParamModel("DeviceType",String.valueOf(Type)));

        Logger.d(CommonUtil.getJson(params));
        // UpdatedTime here is a fixed timestamp literal rather than a caller value, the same
        // literal getHighWayRoadList sends.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetTollStationDeviceInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","2000-01-01 00:00:00")
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + token).build()
               .execute(new CommonListCallBack<>(requestListener,DeviceBaseModel.class));
    }

    /**
     * 根据设备类型获取所有设备
     * @param updateTime    更新时间
     * @param DeviceType    设备类型
     * @param requestListener 回调
     */
    public void getAllDeviceBaseInfo(String updateTime,String DeviceType, final RequestListener<DeviceBaseModel> requestListener){
        // DeviceType arrives as a String and is sent unchanged, where getGetTollStationDeviceInfo
        // converts an int.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("DeviceType",DeviceType));

        // There is no token parameter: the header is built from SPUtil.getToken at call time, so
        // it carries the latest stored token, including one just written by refreshToken. The
        // caller's updateTime is sent as UpdatedTime.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllDeviceBaseInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime",updateTime)
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonListCallBack<>(requestListener,DeviceBaseModel.class));
    }

    /**
     * 获取所有路段
     * @param token          token
     * @param updateTime      更新时间
     *@param requestListener 回调
     */
    public void getAllHighWayRoadInfo(String token, String updateTime, final RequestListener<HighWayRoadRecord> requestListener){

        // Incremental road list: the caller's updateTime goes out as UpdatedTime with an empty
        // dataValue, and the reply is mapped to a HighWayRoadRecord list.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllHighWayRoadInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime",updateTime)
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,HighWayRoadRecord.class));
    }


    /**
     * 设备管理-根据设备编号获取设备配置信息
     * @param token          token
     * @param DeviceUID      设备编号
     * @param requestListener    回调
     */
    public void getDeviceSettingInfo(String token, String DeviceUID, final RequestListener<DeviceSettingInfo> requestListener) {
        // DeviceUID comes from the caller while Minutes and selectPicIndex are fixed strings, so
        // every settings request sends the same two values whichever device is asked about.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("DeviceUID", DeviceUID));
        params.add(new ParamModel("Minutes", "120"));
        params.add(new ParamModel("selectPicIndex", "1,2,3,5,10,15,30,45,60,100"));
        // Logs the parameter JSON through Logger.json rather than Logger.d, so it appears as
        // structured JSON in the log.
        Logger.json(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetDeviceSettingInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, DeviceSettingInfo.class));
    }

    /**
     * 设备管理-根据设备编号获取历史照片
     * @param token          token
     * @param DeviceUID      设备编号
     * @param LastPictureName 最后一张图片名
     * @param requestListener    回调
     */
    public void getCameraHistoryPic(String token, String DeviceUID, String LastPictureName, final RequestListener<DeviceSettingInfo> requestListener) {
        // Sends LastPictureName alongside DeviceUID under GetVideoHistorySetting, and maps the
        // reply to the same DeviceSettingInfo class as getDeviceSettingInfo.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("DeviceUID", DeviceUID));
        params.add(new ParamModel("LastPictureName", LastPictureName));

        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetVideoHistorySetting")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, DeviceSettingInfo.class));
    }

    /**
     * 车辆管理-车辆动态
     * @param token          token
     * @param updateTime     更新时间
     * @param requestListener   回调
     */
    public void getBusDangerousDynamicData(String token, String updateTime, final RequestListener<BusDangerousDynamicData> requestListener) {
        // Vehicle dynamics are fetched incrementally with the caller's updateTime and an empty
        // dataValue; the reply is a BusDangerousDynamicData list.
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllLastestVehicleDynamic")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime",updateTime)
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, BusDangerousDynamicData.class));
    }

    /**
     * 车辆管理-根据车牌号获取车辆详情
     *
     * @param token         token
     * @param carNumber     车牌号
     * @param requestListener    回调
     */
    public void getBusDangerDetail(String token, String carNumber, final RequestListener<BusDangerDetail> requestListener) {

        // The plate number is sent under the entry name VehicleNo, and a single BusDangerDetail is
        // mapped from the reply.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", carNumber));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetBDVehicleDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, BusDangerDetail.class));
    }

    /**
     * 历史轨迹查询-根据车牌号与起始时间，终止时间获取历史轨迹
     * @param token          token
     * @param carNumber     车牌号
     * @param beginetTime   搜索开始时间
     * @param endTime       搜索结束时间
     * @param requestListener    回调
     */
    public void getSearchHistoryTrajectory(String token, String carNumber, String beginetTime, String endTime, final RequestListener<BDHistoryTrajectory> requestListener) {
        // Sends VehicleNo, BegineTime and EndTime, with BegineTime spelled exactly as it goes out.
        // Both times are strings passed through without parsing, so their format is whatever the
        // caller supplies; the entries are logged first.
        List<ParamModel> listCar = new ArrayList<>();
        listCar.add(new ParamModel("VehicleNo", carNumber));
        listCar.add(new ParamModel("BegineTime", beginetTime));
        listCar.add(new ParamModel("EndTime", endTime));

        Logger.d(CommonUtil.getJson(listCar));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "SearchHistoryTrajectory")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listCar))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, BDHistoryTrajectory.class));
    }


    /**
     * 历史轨迹查询-根据车牌号与起始时间，终止时间获取历史轨迹个数
     * @param token          token
     * @param carNumber     车牌号
     * @param beginetTime    开始时间
     * @param endTime       结束时间
     * @param requestListener    回调
     */
    public void getBusDangeroursHistoryCount(String token, String carNumber, String beginetTime, String endTime, final RequestListener<HistoryTrajectoryCount> requestListener) {
        // Same three entries as getSearchHistoryTrajectory, sent under
        // GetBusDangeroursHistoryCount; CommonModelCallback is used because one
        // HistoryTrajectoryCount object is mapped rather than a list of points.
        List<ParamModel> listCar = new ArrayList<>();
        listCar.add(new ParamModel("VehicleNo",carNumber));
        listCar.add(new ParamModel("BegineTime",beginetTime));
        listCar.add(new ParamModel("EndTime", endTime));

        Logger.d(CommonUtil.getJson(listCar));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetBusDangeroursHistoryCount")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listCar))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, HistoryTrajectoryCount.class));
    }


    /**
     * 车辆管理-分页获取历史轨迹数据
     * @param token          token
     * @param carNumber     车牌号
     * @param beginetTime    开始时间
     * @param endTime       结束时间
     * @param pageIndex      页码
     * @param pageCount      每页数量
     * @param requestListener    回调
     */
    public void searchHistoryTrajectoryDataByPage(String token, String carNumber, String beginetTime, String endTime, int pageIndex, int pageCount, final RequestListener<BusDangerousDynamicData> requestListener) {
        // Adds PageIndex and PageCount after the three trajectory fields, and maps each page to a
        // BusDangerousDynamicData list rather than the BDHistoryTrajectory class the unpaged
        // search uses.
        List<ParamModel> listCar = new ArrayList<>();
        listCar.add(new ParamModel("VehicleNo", carNumber));
        listCar.add(new ParamModel("BegineTime", beginetTime));
        listCar.add(new ParamModel("EndTime", endTime));
        // Concatenating with an empty string gives the same decimal text as String.valueOf, so
        // pageIndex 1 and pageCount 50 are sent as "1" and "50".
        listCar.add(new ParamModel("PageIndex", ""+pageIndex));
        listCar.add(new ParamModel("PageCount", ""+pageCount));
        Logger.d(CommonUtil.getJson(listCar));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "SearchHistoryTrajectoryDataByPage")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listCar))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, BusDangerousDynamicData.class));
    }

    /**
     * 上报封闭事件详细信息
     *@param token         token
     * @param modelJson         Json对象
     * @param requestListener   回调
     */
    public void getReportConstructionEventDetailInfo(String token, String modelJson, final RequestListener<EditedResultInfo> requestListener) {

        // The caller's JSON text becomes the value of a single ConstructionEventDetailInfo entry,
        // so it is nested inside dataValue rather than sent as a form field of its own; this
        // overload attaches no files.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ConstructionEventDetailInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .addParams("methodName", "ReportConstructionEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 上报封闭事件详细信息
     *@param token         token
     * @param modelJson         Json对象
     * @param mFile             封闭事件上报图片
     * @param requestListener   回调
     */
    public void getReportConstructionEventDetailInfo(String token, String modelJson, Map<String, File> mFile, final RequestListener<EditedResultInfo> requestListener) {

        // Builds the same single entry as the overload without files; the only difference is the
        // picture map attached below.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ConstructionEventDetailInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        // files() adds every entry of the map under the form field mFile; with files attached the
        // request goes out as multipart form data, with the text parameters as parts beside them.
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "ReportConstructionEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 上报收费站事件
     *@param token         token
     * @param modelJson         Json对象
     * @param mFile             收费站事件上报图片
     * @param requestListener   回调
     */
    public void getReportTollStationEventDetailInfo(String token, String modelJson, Map<String, File> mFile, final RequestListener<EditedResultInfo> requestListener) {

        // The toll-station report wraps modelJson under TollStationEventInfo and uploads the
        // picture map under mFile; unlike the neighbouring report methods, the parameters are not
        // logged.
        List<ParamModel> listJson = new ArrayList<>();
        listJson.add(new ParamModel("TollStationEventInfo", modelJson));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "ReportTollStationEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listJson))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<EditedResultInfo>(requestListener, EditedResultInfo.class));
    }

    /**
     * 上报其它事件的基本信息
     *@param token         token
     * @param modelJson         Json对象
     * @param mFile             其它事件上报图片
     * @param requestListener   回调
     */
    public void getReportOtherEventBaseDetailInfo(String token, String modelJson, Map<String, File> mFile,final RequestListener<EditedResultInfo> requestListener) {

        // Wraps modelJson under EventBaseInfo, uploads the pictures under mFile and maps the reply
        // to a single EditedResultInfo, as every report method here does.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventBaseInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "ReportOtherEventBaseDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 根据事件ID上报事故事件
     *@param token         token
     * @param eventId           事件Id
     * @param mFile             事故事件上报图片
     * @param requestListener   回调
     */
    public void getReportAccidentEventBaseDetailInfo(String token, String eventId, Map<String, File> mFile, final RequestListener<EditedResultInfo> requestListener) {

        // Only the EventUID entry goes into dataValue; apart from it, the request carries just the
        // uploaded files and the fixed fields.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventUID", eventId));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "ReportAccidentEventDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 添加施工事件处置
     *@param token         token
     * @param inciDentUID             事件UID
     * @param dealDetail             处置详情
     * @param mFile             施工事件处置上报图片
     * @param requestListener   回调
     */
    public void getAddConstructionEventDeal(String token, String inciDentUID, String dealDetail, Map<String, File> mFile, final RequestListener<EditedResultInfo> requestListener) {

        // Sends IncidentUID and DealDetail together with the pictures; the Java parameter
        // inciDentUID is sent under the entry name IncidentUID.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("IncidentUID", inciDentUID));
        list.add(new ParamModel("DealDetail", dealDetail));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "AddConstructionEventDeal")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<EditedResultInfo>(requestListener, EditedResultInfo.class));
    }

    /**
     * 停止或取消施工事件
     *@param token         token
     * @param eventId             事件UID
     * @param dealDetail             处置详情
     * @param mFile             上报图片
     * @param requestListener   回调
     */
    public void stopConstructionEvent(String token, String eventId, String dealDetail, Map<String, File> mFile, final RequestListener<EditedResultInfo> requestListener) {

        // Same two entries and file upload as getAddConstructionEventDeal, sent under
        // StopOrCancelConstructionEvent; the eventId argument goes out as IncidentUID.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("IncidentUID", eventId));
        list.add(new ParamModel("DealDetail", dealDetail));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA).tag("cancelRequest")
                .files("mFile", mFile)
                .addParams("methodName", "StopOrCancelConstructionEvent")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<EditedResultInfo>(requestListener, EditedResultInfo.class));
    }

    /**
     * 事件搜索
     * @param token         token
     * @param lastEventUID      最后一条事件编号(分页字段)
     * @param pageIndex         页码
     * @param pageSize          数量
     * @param incidentType      事件分类编号
     * @param requestListener  回调
     */
    public void searchEventByType(String token, String lastEventUID,
                                  int pageIndex, int pageSize,
                                  String incidentType,final RequestListener<EventInfoModel> requestListener){
        // IncidentType is a string passed unchanged, while the paging ints are turned into decimal
        // strings by concatenation, so page 1 of size 20 goes out as "1" and "20".
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", lastEventUID));
        list.add(new ParamModel("PageIndex", pageIndex+""));
        list.add(new ParamModel("PageSize", pageSize+""));
        list.add(new ParamModel("IncidentType", incidentType));
        Logger.d(CommonUtil.getJson(list));
        // This request has no cancelRequest tag, so cancelling by that tag leaves it running,
        // although the dispatcher-wide cancel in refreshToken still reaches it.
        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName", "SearchEventByType")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, EventInfoModel.class));

    }

    /**
     * 事件搜索-获取收费站事件
     * @param token         token
     * @param lastEventUID      最后一条事件编号(分页字段)
     * @param pageIndex         页码
     * @param pageSize          数量
     * @param tollEventType      事件分类编号
     * @param requestListener  回调
     */
    public void searchTollEventByType(String token, String lastEventUID,
                                  int pageIndex, int pageSize, String tollEventType,
                                  final RequestListener<TollStationEventInfo> requestListener){
        // Same shape as searchEventByType, with TollEventType in place of IncidentType, also
        // untagged, and mapped to a TollStationEventInfo list.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", lastEventUID));
        list.add(new ParamModel("PageIndex", pageIndex+""));
        list.add(new ParamModel("PageSize", pageSize+""));
        list.add(new ParamModel("TollEventType", tollEventType));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName", "SearchTollEventByType")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, TollStationEventInfo.class));

    }
    /**
     * 个人中心-获取用户基本信息
     * @param requestListener 回调
     */
    public void getUserInfo(final RequestListener<SysUserInfo> requestListener) {

        // Takes no token argument: the header is read from SPUtil when the call is made, so the
        // request carries whatever token is stored at that moment.
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "GetUserInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonModelCallback<>(requestListener, SysUserInfo.class));

    }

    /**
     * 个人中心-获取用户个人配置信息
     * @param token         token
     */
    public void getSysPersonalSettingInfo(String token, final RequestListener<SysPersonalSettingInfo> requestListener){

        // The token comes from the caller here, unlike getUserInfo; no parameters are sent and a
        // single SysPersonalSettingInfo is mapped from the reply.
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "GetSysPersonalSettingInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, SysPersonalSettingInfo.class));
    }

    /**
     * 个人中心-保存个人配置信息
     * @param requestListener 回调
     * @param modelJson       JSON数据
     */
    public void saveSysPersonalSettingInfo(String modelJson, final RequestListener<EditedResultInfo> requestListener){
        // modelJson is wrapped under SysPersonalSettingInfo and logged, the header uses the stored
        // token, and the outcome comes back as an EditedResultInfo.
        List<ParamModel> listJson = new ArrayList<>();
        listJson.add(new ParamModel("SysPersonalSettingInfo", modelJson));
        Logger.d(CommonUtil.getJson(listJson));
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "SaveSysPersonalSettingInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listJson))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 个人中心-获取当前值班人员
     * @param requestListener 回调
     * @param stationUID    收费站ID
     */
    public void getCurrentDutyPersonalName(String stationUID, final RequestListener<String> requestListener) {

        // Sends the station id as TollStationUID, with the stored token in the header.
        List<ParamModel> listDuty = new ArrayList<>();
        listDuty.add(new ParamModel("TollStationUID", stationUID));
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "GetCurrentDutyPersonalName")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listDuty))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new StringCallback() {
                   // A plain StringCallback is used, so the listener receives the raw response
                   // text with no parsing into a model; each callback is relayed one to one.
                   @Override
                   public void onBefore(Request request, int id) {
                       requestListener.onBefore();
                   }

                   @Override
                   public void onError(Call call, Exception e, int id) {
                       requestListener.onError();
                   }

                   @Override
                   public void onResponse(String response, int id) {
                        requestListener.onResponse(response);
                   }
               });


    }


    /**
     * 个人中心-添加值班情况
     * @param requestListener 回调
     * @param modelJson    JSON数据
     */
    public void saveSysDutyRecordInfo(String token, String modelJson, final RequestListener<EditedResultInfo> requestListener) {
        // Wraps modelJson under SysDutyRecordInfo and logs the parameters before sending; the
        // token comes from the caller.
        List<ParamModel> listData = new ArrayList<>();
        listData.add(new ParamModel("SysDutyRecordInfo", modelJson));
        Logger.d(CommonUtil.getJson(listData));
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "SaveSysDutyRecordInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listData))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));

    }

    /**
     * 个人中心-添加或修改批注信息
     * @param requestListener     回调
     * @param modelJson            JSON数据
     */
    public void saveSysCommentRecordInfo(String token, String modelJson, final RequestListener<EditedResultInfo> requestListener){

        // Same pattern as saveSysDutyRecordInfo, with the entry named SysCommentRecordInfo and no
        // logging of the parameters.
        List<ParamModel> listData = new ArrayList<>();
        listData.add(new ParamModel("SysCommentRecordInfo", modelJson));
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "SaveSysCommentRecordInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(listData))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));

    }

    /**
     * 个人中心-修改用户密码
     * @param requestListener 回调
     * @param NewPassword         新密码
     * @param OldPassword         原密码
     */
    public void updateUserPassword(String token, String OldPassword, String NewPassword, final RequestListener<EditedResultInfo> requestListener){
        // The old and new passwords go into dataValue as two entries, in that order, and are not
        // written to the log; the result is an EditedResultInfo.
        List<ParamModel> listPsw = new ArrayList<>();
        listPsw.add(new ParamModel("OldPassword", OldPassword));
        listPsw.add(new ParamModel("NewPassword", NewPassword));
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "UpdateUserPassword")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime", "")
                .addParams("dataValue", CommonUtil.getJson(listPsw))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }


    /**
     * 获取用户权限编号
     */
    public void getPermission(final RequestListener<String> requestListener){
        // Sends GetSysRightGroupCode with the stored token and, unlike getSysRightGroupCodes,
        // handles the reply itself before the listener sees it.
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "GetSysRightGroupCode")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime", "")
                .addParams("dataValue", "")
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new StringCallback() {
                    // Left empty, so the listener's onBefore is never called for this request,
                    // although onError and onResponse still are.
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestListener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            //响应为401时不处理
                            if(!response.equals("401")){

                                // Any body other than the exact text 401 is parsed as a JSON
                                // object and its DataValue field taken as the permission string.
                                // When the body is exactly 401, the listener receives neither
                                // onResponse nor onError for this request.
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                                String permissionStr = jsonObject.getString("DataValue");
                                //把权限保存到本地，
                                SPUtil.putString(AppContext.getAppContext(),"LoginActivityAllPower",permissionStr);
                                // Called only after the permission string has been written under
                                // LoginActivityAllPower, so the listener can read the same value
                                // back from SPUtil as well as from its argument.
                                requestListener.onResponse(permissionStr);
                            }
                    }
                });
    }


    /**
     * 主页权限编号
     *@param token         token
     */
    public void getSysRightGroupCodes(String token,final RequestListener<String> requestListener) {

        // Same operation as getPermission but with the caller's token; the raw response text goes
        // to the listener unparsed and unsaved, a body of 401 included.
        OkHttpUtils.post().url(Api.API_USER_DATA).tag("cancelRequest")
                .addParams("methodName", "GetSysRightGroupCode")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestListener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        requestListener.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        requestListener.onBefore();
                    }
                });

    }

    /**
     * 车载设备管理-获取所有车载设备动态
     * @param token         token
     */
    public void getAllCarData(String token, final RequestListener<IntVclDynamicHistory> requestListener){

        // Fetches all in-vehicle device dynamics with no parameters and maps the reply to an
        // IntVclDynamicHistory list.
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAllInternalVehicleDynamicData")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, IntVclDynamicHistory.class));

    }

    /**
     * 车载设备管理-根据车辆号码获取车辆详细信息
     * @param token          token
     * @param VehicleNo     车辆号码
     * @param requestListener    访问回调
     */
    public void getCarDetailInfo(String token, String VehicleNo, final RequestListener<IntVclDetailInfo> requestListener) {
        // The single VehicleNo entry is serialized with fastjson's JSON.toJSONString directly,
        // where the other methods use CommonUtil.getJson.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", VehicleNo));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetIntVclDetailInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue", JSON.toJSONString(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, IntVclDetailInfo.class));
    }

    /**
     * 车载设备管理-提交申请（预约用车）
     * @param token          token
     * @param modelJson      json 数据
     * @param requestListener    提交回调
     */
    public void submitUseCarPlan(String token, String modelJson, final RequestListener<EditedResultInfo> requestListener) {

        // modelJson is wrapped under IntVclDrivedRecordInfo and serialized with JSON.toJSONString
        // twice, once for the log and once for the request.
        List<ParamModel> paramModels = new ArrayList<>();
        paramModels.add(new ParamModel("IntVclDrivedRecordInfo",modelJson));
        Logger.d(JSON.toJSONString(paramModels));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "InputIntVclDrivedRecordInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",JSON.toJSONString(paramModels))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, EditedResultInfo.class));
    }

    /**
     * 车载设备管理-车载设备基本信息
     * @param requestListener 回调
     * @param token       token
     */
    public void getCarBaseInfo(String token, final RequestListener<IntVclBaseInfo> requestListener) {

        // Untagged request with the caller's token and no parameters; the explicit IntVclBaseInfo
        // type argument is the same type the diamond would infer.
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA)
                .addParams("methodName", "GetIntVclBaseInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<IntVclBaseInfo>(requestListener, IntVclBaseInfo.class));
    }

    /**
     * 车载设备管理-获取预约用车信息
     * @param token       Token
     * @param requestListener 回调
     */
    public void getCarPlan(String token, final RequestListener<IntVclDrivedRecordInfo> requestListener){
        // Same shape as getCarBaseInfo, also untagged, fetching an IntVclDrivedRecordInfo list
        // under GetIntVclDrivedRecordInfo.
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA)
                .addParams("methodName", "GetIntVclDrivedRecordInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<IntVclDrivedRecordInfo>(requestListener,IntVclDrivedRecordInfo.class));
    }

    /**
     * 车载设备管理-根据车辆号码和UID，分页获取已经申请过的用车记录
     * @param token         token
     * @param carNumber     车牌号
     * @param recordUID     UID
     * @param PageSize      分页数量
     * @param requestListener 回调
     */
    public void getCarHistoryRecordInfoList(String token, String carNumber, String recordUID, int PageSize, final RequestListener<IntVclDrivedRecordInfo> requestListener) {

        // RecordUID and PageSize accompany the plate number and there is no page index entry;
        // PageSize is written as a decimal string, so 10 is sent as "10".
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", carNumber));
        params.add(new ParamModel("RecordUID", recordUID));
        params.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        Logger.d(CommonUtil.getJson(params));
        // The form fields are added with SystemCode last, a different order from most methods
        // here; the same four fields are sent either way.
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "SearchIntVclDrivedRecordInfoList")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addParams("SystemCode","GuangleHighway")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, IntVclDrivedRecordInfo.class));
    }

    /**
     * 车载设备管理-根据开始时间，结束时间获取历史轨迹
     * @param token         Token
     * @param carNumber     车牌号
     * @param bengTime      开始时间
     * @param endTime       结束时间
     * @param requestListener   返回轨迹回调
     */
    public void getIntVclDynamicHistoryTrajectory(String token, String carNumber, String bengTime, String endTime, final RequestListener<HistoryTrajectory> requestListener) {

        // The start and end arguments are sent as StartDate and EndDate, not the BegineTime and
        // EndTime entries that the vehicle trajectory methods above use.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", carNumber));
        params.add(new ParamModel("StartDate", bengTime));
        params.add(new ParamModel("EndDate", endTime));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetIntVclDynamicHistoryTrajectory")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addParams("SystemCode","GuangleHighway")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, HistoryTrajectory.class));
    }

    /**
     * 车载设备管理-根据车辆号码，获取历史记录，包含车辆速度，档位等。
     * @param token         Token
     * @param carNumber     车牌号
     * @param bengTime      开始时间
     * @param endTime       结束时间
     * @param requestListener   返回轨迹回调
     */
    public void getIntVclDynamicHistoryList(String token, String carNumber, String bengTime, String endTime, final RequestListener<IntVclDynamicHistory> requestListener) {

        // Builds the same three date-range entries as getIntVclDynamicHistoryTrajectory and maps
        // the reply to an IntVclDynamicHistory list rather than HistoryTrajectory.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", carNumber));
        params.add(new ParamModel("StartDate", bengTime));
        params.add(new ParamModel("EndDate", endTime));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetIntVclDynamicHistoryTrajectory")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addParams("SystemCode","GuangleHighway")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, IntVclDynamicHistory.class));
    }

    /**
     * 车载设备管理- 根据车牌号，获取记录总数
     * @param token         Token
     * @param VehicleNo     车牌号
     * @param StartDate      开始时间
     * @param EndDate       结束时间
     * @param requestListener   回调
     */
    public void getIntVclDynamicHistoryCount(String token, String VehicleNo, String StartDate, String EndDate, final RequestListener<HistoryTrajectoryCount> requestListener) {

        // VehicleNo plus the StartDate and EndDate range, the same three entries
        // getIntVclDynamicHistoryByPage sends ahead of its paging fields.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", VehicleNo));
        // Returns a single count object, which can be used to work out how many pages to request
        // from getIntVclDynamicHistoryByPage.
        params.add(new ParamModel("StartDate", StartDate));
        params.add(new ParamModel("EndDate", EndDate));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetIntVclDynamicHistoryCount")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addParams("SystemCode","GuangleHighway")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener, HistoryTrajectoryCount.class));
    }

    /**
     * 车载设备管理-根据车辆号码，分页获取车辆历史记录，包含车辆速度，档位等。
     * @param token         Token
     * @param VehicleNo     车牌号
     * @param StartDate      开始时间
     * @param EndDate       结束时间
     * @param PageIndex      页码
     * @param PageCount      每页数量
     * @param requestListener   回调
     */
    public void getIntVclDynamicHistoryByPage(String token, String VehicleNo, String StartDate, String EndDate,int PageIndex,int PageCount, final RequestListener<IntVclDynamicHistory> requestListener) {

        // Adds PageIndex and PageCount after the date range; both ints become decimal strings, so
        // page 2 with 50 per page goes out as "2" and "50".
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", VehicleNo));
        params.add(new ParamModel("StartDate", StartDate));
        params.add(new ParamModel("EndDate", EndDate));
        params.add(new ParamModel("PageIndex", PageIndex+""));
        params.add(new ParamModel("PageCount", PageCount+""));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetIntVclDynamicHistoryList")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addParams("SystemCode","GuangleHighway")
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, IntVclDynamicHistory.class));
    }

    /**
     * 车辆管理-告警信息获取
     * @param token          token
     * @param VehicleType    车辆类型
     * @param VehicleAlarmInfoUID    告警的UID
     * @param requestListener 回调
     */
    public void getCarAlarmInfo(String token, String VehicleType, String VehicleAlarmInfoUID, final RequestListener<AMAlarmInfo> requestListener) {

        // VehicleAlarmInfoUID is sent with the vehicle type, and PageSize is fixed at 20 rather
        // than taken from the caller, so every alarm request sends the same size.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleType", VehicleType));
        params.add(new ParamModel("VehicleAlarmInfoUID", VehicleAlarmInfoUID));
        params.add(new ParamModel("PageSize", String.valueOf(20)));

        OkHttpUtils.post().url(Api.API_VEHICLE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetAMAlarmInfo")
                .addParams("SystemCode", "GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization", "Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener, AMAlarmInfo.class));

    }

    /**
     * 获取设施看护列表
     * @param updateTime 更新时间
     * @param requestListener 回调
     */
     public void getFacilityWatchList(String updateTime, final RequestListener<HighwayMergeRoadRecord> requestListener) {
         // Incremental request with the caller's updateTime and the stored token; the reply from
         // GetNewAllHighWayRoadInfo is mapped to a HighwayMergeRoadRecord list.
         OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                 .addParams("methodName", "GetNewAllHighWayRoadInfo")
                 .addParams("SystemCode", "GuangleHighway")
                 .addParams("UpdatedTime",updateTime)
                 .addParams("dataValue","")
                 .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                 .execute(new CommonListCallBack<>(requestListener, HighwayMergeRoadRecord.class));
     }

    /**
     * 设备管理-获取所有路段列表
     * @param token          token
     * @param updateTime      更新时间(未使用，固定传"2000-01-01 00:00:00")
     *@param requestListener 回调
     */
    public void getHighWayRoadList(String token, String updateTime, final RequestListener<HighWayRoadRecord> requestListener) {

        // The reply is mapped to HighWayRoadRecord, the same class getAllHighWayRoadInfo uses, but
        // the operation is GetHighWayRoadList and the caller's token is used.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA).tag("cancelRequest")
                .addParams("methodName", "GetHighWayRoadList")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","2000-01-01 00:00:00")
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonListCallBack<>(requestListener,HighWayRoadRecord.class));
    }

    /**
     * 设备管理-检测基础资料数据是否有更新
     * @param updateTime     更新时间
     * @param requestListener 回调
     */
    public void getBasicDataChangeState(String updateTime, final RequestListener<BasicDataChangeModel> requestListener) {

        // Sends only the caller's updateTime, with no tag and the stored token, and maps the reply
        // onto a single BasicDataChangeModel.
        OkHttpUtils.post().url(Api.API_DEVICE_DATA)
                .addParams("methodName", "GetBasicDataChangeState")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime",updateTime)
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonModelCallback<>(requestListener,BasicDataChangeModel.class));
    }


    /**
     * 频繁告警界面，根据车牌号查询
     * @param searchCode  车牌号
     * @param requestListener 回调
     */
    public void GetAlarmVehicleInfo(String searchCode, final RequestListener<DWVehicleInfoForAPP> requestListener) {

        // The plate number is sent as VehicleNo with the stored token; the request is untagged and
        // a single DWVehicleInfoForAPP is mapped from the reply.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("VehicleNo", searchCode));

        OkHttpUtils.post().url(Api.API_VEHICLE_DATA)
                .addParams("methodName","GetAlarmVehicleInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue", CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback<>(requestListener, DWVehicleInfoForAPP.class));
    }

    /**
     * 车辆管理- 获取系统管理信息（中心经纬度）
     * @param token          token
     * @param requestListener    回调
     */
    public void getGuanglelatlngCentre(String token, final RequestListener<SystemManagerInfo> requestListener){
        // Fetches system information from the user URL with no parameters; the explicit
        // SystemManagerInfo type argument matches what the diamond would infer.
        OkHttpUtils.post().url(Api.API_USER_DATA)
                .addParams("methodName","GetSystemManagerInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue","")
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonModelCallback<SystemManagerInfo>(requestListener,SystemManagerInfo.class));
    }

    /**
     * 收费里程统计-判断某个收费站表格数据是否有数据
     * @param token          token
     * @param TollStationUID    收费站ID
     * @param ChargeDate        选择的日期时间
     * @param requestListener    回调
     */
    public void getTollStationChargeExists(String token, String TollStationUID, String ChargeDate, final RequestListener<String> requestListener){

        // Station id and date go into dataValue exactly as given; the date string is neither
        // checked nor reformatted here.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("TollStationUID", TollStationUID));
        params.add(new ParamModel("ChargeDate", ChargeDate));

        // A StringCallback again, so the listener gets the raw reply text and must interpret the
        // answer itself; the request is untagged.
        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName","TollStationChargeExists")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        requestListener.onBefore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestListener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        requestListener.onResponse(response);
                    }
                });
    }

    /**
     * 收费里程统计-上报收费站收费信息
     * @param token          token
     * @param Json            Json数据
     * @param requestListener    回调
     */
    public void getTollStationCharge(String token, String Json, final RequestListener<EditedResultInfo> requestListener){
        // The caller's JSON is wrapped under EMTollStationChargeInfo and sent to the event URL as
        // ReportTollStationChargeInfo, with an EditedResultInfo as the result.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("EMTollStationChargeInfo", Json));

        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName","ReportTollStationChargeInfo")
                .addParams("SystemCode","GuangleHighway")
                .addParams("UpdatedTime","")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + token).build()
                .execute(new CommonModelCallback<>(requestListener,EditedResultInfo.class));
    }

    /**
     * 收费里程统计(所有收费站)
     * @param requestListener    回调
     * @param ChargeDate         日期
     */
    public void getAllStationTollData(String ChargeDate, final RequestListener<TollStationChargeSummary> requestListener) {
        // Sends only ChargeDate, logs it, uses the stored token and maps the reply onto one
        // TollStationChargeSummary object rather than a list.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("ChargeDate", ChargeDate));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName","SearchTollStationChargeByDate")
                .addParams("UpdatedTime","")
                .addParams("SystemCode","GuangleHighway")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonModelCallback<>(requestListener,TollStationChargeSummary.class));
    }

    /**
     * 收费里程统计(单个收费站)
     * @param requestListener    回调
     * @param ChargeDate         日期
     * @param TollStationUID     单个收费站ID
     */
    public void getStationTollData(String TollStationUID,String ChargeDate, final RequestListener<TollStationChargeSummary> requestListener) {
        // Adds TollStationUID before ChargeDate, uses SearchTollStationChargeByUID and maps the
        // reply to the same summary class as getAllStationTollData.
        List<ParamModel> params = new ArrayList<>();
        params.add(new ParamModel("TollStationUID", TollStationUID));
        params.add(new ParamModel("ChargeDate", ChargeDate));
        Logger.d(CommonUtil.getJson(params));
        OkHttpUtils.post().url(Api.API_EVENT_DATA)
                .addParams("methodName","SearchTollStationChargeByUID")
                .addParams("UpdatedTime","")
                .addParams("SystemCode","GuangleHighway")
                .addParams("dataValue",CommonUtil.getJson(params))
                .addHeader("Authorization","Bearer " + SPUtil.getToken(AppContext.getAppContext())).build()
                .execute(new CommonModelCallback<>(requestListener,TollStationChargeSummary.class));
    }

}
