/*
 * Robolectric tests fill in and submit each report form reached from the events tab's plus menu,
 * as well as the two construction editors opened from the construction page. Each test then checks
 * what the in-process Backend stored and where the result appears in the tab's lists. Helpers walk
 * view trees to find text and lists, drive spinners, the wheel time picker and the Android date
 * dialog, and feed picked photos and recorded videos back through Robolectric's activity results
 * as small files in the cache directory. eventsTab is called first in every test, because it waits
 * until the base data the forms read is cached. The validation tests submit faulty forms step by
 * step and end by checking Backend.calls to show that no report request was sent.
 */
package com.bravivo.lggs.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.ui.activity.event.EditBeginningConstructionActivity;
import com.bravivo.lggs.ui.activity.event.EditNotBeginConstructActivity;
import com.bravivo.lggs.ui.activity.event.MapChoosePointActivity;
import com.bravivo.lggs.ui.activity.event.RecordVideoActivity;
import com.bravivo.lggs.ui.activity.event.SubmitConstructEventActivity;
import com.bravivo.lggs.ui.activity.event.SubmitOtherEventActivity;
import com.bravivo.lggs.ui.activity.event.SubmitTollDataActivity;
import com.bravivo.lggs.ui.activity.event.SubmitTollEventActivity;
import com.bravivo.lggs.ui.fragment.home.EventFragment;
import com.bravivo.lggs.utils.BaseDataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Event reports (construction, other, toll event, toll data), the two construction editors and their photos and videos. */
public class EventReportTest extends AppTestBase {

    /**
     * The road uid that assertAtPile passes to PileInfoHelper.queryPileLatLng when it looks up a
     * pile's coordinates.
     */
    private static final String ROAD = "8dd13d88-cb02-4471-876b-1dfe39419ee6";

    // ----------------------------------------------------------------- helpers

    /** Logs in and opens the events tab once the base data the forms read is cached. */
    private Activity eventsTab() {
        Activity main = logIn("admin", "123456");
        // All four caches must be filled first, because a form opened earlier would find empty
        // spinners or no pile table to place its point.
        waitFor(() -> PileInfoHelper.getPileInfoDao().count() > 0
                && !TextUtils.isEmpty(BaseDataUtil.getStationListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getStationEventListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getHighwayMergeRoadRecordListJson()));
        ((RadioButton) main.findViewById(R.id.rb_event)).performClick();
        // findViewById can give null before the tab has inflated, hence the null check before
        // isShown.
        waitFor(() -> main.findViewById(R.id.fl_submit) != null && main.findViewById(R.id.fl_submit).isShown());
        waitForQuiet();
        return main;
    }

    /** "+" on the events tab, then an entry of its menu. */
    private <T extends Activity> T report(Activity main, int entry, Class<T> screen) {
        // The plus button shows a PopupWindow menu. Robolectric's latest popup is that menu, and
        // the entry id chooses which form opens.
        click(main.findViewById(R.id.fl_submit));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        // follow gives the started form activity. waitForQuiet then lets the form's own loads
        // settle before any field is touched.
        T form = follow(main, screen);
        waitForQuiet();
        return form;
    }

    /** The events tab's page as the user sees it after swiping to it. */
    private static View page(Activity main, int index) {
        // Moving the pager to the page first lets it create that page's fragment and view.
        ViewPager pager = main.findViewById(R.id.pager_event);
        pager.setCurrentItem(index);
        idle();
        Fragment events = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            // The last EventFragment found is used. The page is then taken by index from its child
            // fragment manager, which assumes the child list holds the pages in pager order.
            if (f instanceof EventFragment) events = f;
        }
        return events.getChildFragmentManager().getFragments().get(index).getView();
    }

    /**
     * A depth-first walk that collects every TextView under root, root included. Buttons count
     * too, because Button extends TextView.
     */
    private static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static boolean shows(View root, String text) {
        // Only shown views count, and a substring is enough, so K160+100 also matches a longer
        // line such as a direction followed by the pile.
        for (TextView t : texts(root)) if (t.isShown() && t.getText().toString().contains(text)) return true;
        return false;
    }

    /** The row of a list page showing the text, scrolled into view, or null. */
    private static View row(View page, String text) {
        RecyclerView list = findList(page);
        // Each position is scrolled to and laid out before its holder is asked for, so rows beyond
        // the screen are found. A missing adapter or no match gives null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    /** Taps the row of a list page that shows the text. */
    private static void tapRow(View page, String text) {
        // Waits for the row first because the page may still be loading. The row is then found
        // again for the click, since waitFor keeps no result.
        waitFor(() -> row(page, text) != null);
        click(row(page, text));
    }

    private static RecyclerView findList(View root) {
        // A depth-first walk that returns the first RecyclerView it meets, or null.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** A tap; ButterKnife takes a click only after the previous one's re-enabling runnable has run. */
    private static void click(View v) {
        // The idle before the click runs any pending re-enable left by the last click. The idle
        // after lets the click's own posted work run.
        idle();
        v.performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Items are matched with equals on the adapter item, so these spinners are expected to hold
     * strings. No match fails the test and names the item.
     */
    private static void select(Activity screen, int spinnerId, String item) {
        Spinner s = screen.findViewById(spinnerId);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        fail("no item " + item);
    }

    private static String selected(Activity screen, int spinnerId) {
        // String.valueOf turns an empty selection into "null" rather than throwing.
        return String.valueOf(((Spinner) screen.findViewById(spinnerId)).getSelectedItem());
    }

    /** Turns the wheels of the screen's time picker to now plus the given hours and confirms. */
    private static String pickTime(Activity screen, int fieldId, int hours) {
        // For example, hours 24 at 14:37:12 gives the next day at 14:37:00. The returned text is
        // that instant as yyyy-MM-dd HH:mm:ss, for comparing with stored times.
        click(screen.findViewById(fieldId));
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hours);
        at.set(Calendar.SECOND, 0);
        int[] ids = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute, R.id.np_second};
        // The month wheel gets Calendar's zero-based month plus one. The seconds wheel gets 0,
        // matching the seconds cleared on at above.
        int[] values = {at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0};
        ((NumberPicker) wheels.findViewById(R.id.np_day)).setMaxValue(31);
        // The day wheel's maximum is raised to 31 first, so a day is not clamped to the month
        // shown when the picker opened. The wheels are then set from year down to seconds.
        for (int i = 0; i < ids.length; i++) ((NumberPicker) wheels.findViewById(ids[i])).setValue(values[i]);
        click(wheels.findViewById(R.id.tv_picker_ok));
        // Formatted from at rather than read back from the field, so a mismatch between the two
        // shows up in the test's assertions.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime());
    }

    private static File file(String name) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file's content is "media " followed by its name. One test reads a photo file
            // back to show the submit left it unchanged.
            Files.write(f.toPath(), ("media " + name).getBytes());
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera permission granted, "picture" opens the picker, which returns the given files. */
    private static void pickPhotos(Activity screen, String... names) {
        // Granting CAMERA first lets the picture button go on without asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.bt_picture));
        // The next activity started for a result must be an ACTION_GET_CONTENT pick. The result is
        // later delivered for that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.fromFile(file(name));
            // The first file starts the ClipData and each further file is added as an item, so
            // several photos come back in one result.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // receiveResult hands RESULT_OK and the clip to the screen's onActivityResult for the pick
        // request.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
    }

    /** "video" opens the recorder, which returns a recorded file. */
    private static void recordVideo(Activity screen, String name) {
        click(screen.findViewById(R.id.bt_video));
        // The recorder is RecordVideoActivity. Its result carries the recorded file's absolute
        // path under the extra filename.
        ShadowActivity.IntentForResult rec = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecordVideoActivity.class.getName(), rec.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(rec.intent, Activity.RESULT_OK,
                new Intent().putExtra("filename", file(name).getAbsolutePath()));
        idle();
    }

    private static void confirm() {
        // The latest dialog is taken to be a MaterialDialog, and its positive action is pressed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static JSONObject event(String key, Object value) {
        for (Object o : Backend.store().getJSONArray("events")) {
            // The stored value is compared with equals, so the type must match as well: a stored
            // Integer is not equal to a String of the same digits.
            if (value.equals(((JSONObject) o).get(key))) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject lastDeal(JSONObject event) {
        JSONArray deals = event.getJSONArray("eventDealList");
        // The newest deal is the last in eventDealList. An empty list would make index -1 throw.
        return deals.getJSONObject(deals.size() - 1);
    }

    private static void assertAtPile(JSONObject e, String pile) {
        // The expected point is the pile's coordinates on ROAD. A zero latitude would mean the
        // lookup found nothing, so it is rejected before the two points are compared.
        LatLng p = PileInfoHelper.queryPileLatLng(RuntimeEnvironment.getApplication(), ROAD, pile);
        assertNotEquals(0.0, p.latitude, 0);
        assertEquals(p.latitude, e.getDoubleValue("latitude"), 1e-9);
        assertEquals(p.longitude, e.getDoubleValue("longitude"), 1e-9);
    }

    /**
     * Fills the five text fields the construction form checks first. The phone is a parameter so
     * that a malformed one can be tried.
     */
    private static void fillConstruction(Activity form, String phone) {
        type(form, R.id.et_construct, "广东路桥养护公司");
        type(form, R.id.et_scene, "王强");
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_content, "K160护栏维修");
        type(form, R.id.et_describe, "占用应急车道");
    }

    private static void submit(Activity form) {
        // Submits through layout_submit. The extra idle lets any work posted by the submit handler
        // run too.
        click(form.findViewById(R.id.layout_submit));
        idle();
    }

    // ----------------------------------------------------------------- construction report

    @Test
    public void constructionReportShowsAmongSubmittedWithItsPhotoAndVideo() {
        Activity main = eventsTab();
        SubmitConstructEventActivity form = report(main, R.id.tv_add_construct, SubmitConstructEventActivity.class);
        select(form, R.id.spi_road_type, "广乐高速");
        select(form, R.id.spi_road_type_main, "非主线");
        select(form, R.id.spi_car_direction, "湖南方向");
        fillConstruction(form, "13900139009");
        type(form, R.id.et_begin_pile, "160");
        type(form, R.id.et_begin_pile_distance, "100");
        type(form, R.id.et_end_pile, "161");
        type(form, R.id.et_end_pile_distance, "200");
        // A begin 24 hours ahead and an end 48 hours ahead satisfy both rules: the start is after
        // now and the end is after the start.
        String begin = pickTime(form, R.id.et_begin_time, 24);
        pickTime(form, R.id.et_end_time, 48);
        pickPhotos(form, "site.jpg");
        recordVideo(form, "site.mp4");
        submit(form);
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.toast_submit_success), lastToast());

        JSONObject e = event("content", "K160护栏维修");
        assertEquals("13900139009", e.getString("telephone"));
        // Choosing the non-main line stores isRamp true, and the chosen direction is stored as
        // roadDerection 2.
        assertTrue(e.getBooleanValue("isRamp"));
        assertEquals(2, e.getIntValue("roadDerection"));
        // Pile 160 with distance 100 is stored as beginPile K160, while the list shows it as
        // K160+100.
        assertEquals("K160", e.getString("beginPile"));
        assertEquals(begin, e.getString("occurTime"));
        assertEquals("6b1f0c3e-2a4d-4f5b-9c8e-1d2a3b4c5d01", e.getString("recordUserUID"));
        // The stored latitude and longitude are those of pile K160, because no map point was
        // chosen.
        assertAtPile(e, "K160");
        JSONObject deal = lastDeal(e);
        assertEquals(1, deal.getJSONArray("picturePath").size());
        assertTrue(deal.getJSONArray("videoPath").getString(0).endsWith("site.mp4"));

        View submitted = main.findViewById(R.id.pager_event);
        // After submit the tab turns to page 4, the construction page, which must then list the
        // new row.
        waitFor(() -> ((ViewPager) submitted).getCurrentItem() == 4 && row(page(main, 4), "湖南方向  K160+100") != null);
    }

    @Test
    public void tollStationConstructionIsPlacedAtTheStationWithoutFiles() {
        Activity main = eventsTab();
        SubmitConstructEventActivity form = report(main, R.id.tv_add_construct, SubmitConstructEventActivity.class);
        // Choosing toll station and then a station fills the begin pile with that station's pile,
        // 175, without any typing.
        select(form, R.id.spi_road_type, "收费站");
        select(form, R.id.spi_road_type_main, "韶关收费站");
        assertEquals("175", text(form, R.id.et_begin_pile));
        fillConstruction(form, "13900139009");
        pickTime(form, R.id.et_begin_time, 24);
        pickTime(form, R.id.et_end_time, 30);
        submit(form);
        waitFor(form::isFinishing);

        JSONObject e = event("content", "K160护栏维修");
        // The station's uid is stored and the point is at pile K175. No photo was picked, so
        // picturePath is empty.
        assertEquals("ts-002", e.getString("tollStationUID"));
        assertAtPile(e, "K175");
        assertEquals(0, lastDeal(e).getJSONArray("picturePath").size());
    }

    @Test
    public void constructionFormStopsAtTheFirstFaultInOrder() {
        Activity main = eventsTab();
        SubmitConstructEventActivity form = report(main, R.id.tv_add_construct, SubmitConstructEventActivity.class);
        submit(form);
        assertEquals("施工单位不能为空", lastToast());
        // 12345 has the wrong phone format, which is the first failure once the text fields are
        // filled.
        fillConstruction(form, "12345");
        submit(form);
        assertEquals("请输入正确的手机号码格式", lastToast());
        type(form, R.id.et_phone, "13900139009");
        submit(form);
        assertEquals("开始桩号或结束桩号不能为空", lastToast());
        // Pile 94 lies below the range that the toast gives as starting at 95.
        type(form, R.id.et_begin_pile, "94");
        type(form, R.id.et_begin_pile_distance, "0");
        type(form, R.id.et_end_pile, "100");
        type(form, R.id.et_end_pile_distance, "0");
        submit(form);
        assertEquals("开始有效桩号在 95 到 268 米之间", lastToast());
        type(form, R.id.et_begin_pile, "100");
        // Begin and end are the same pile 100, and begin distance 300 over end distance 0 is
        // refused. End distance 400 then passes this check.
        type(form, R.id.et_begin_pile_distance, "300");
        submit(form);
        assertEquals("桩号相同，开始桩号距离不能大于结束桩号距离", lastToast());
        type(form, R.id.et_end_pile_distance, "400");
        submit(form);
        assertEquals("开始时间或结束时间不能为空", lastToast());
        // A start one hour ago fails first. Moving the start to 48 hours ahead while the end stays
        // at 24 then fails on the end being before the start.
        pickTime(form, R.id.et_begin_time, -1);
        pickTime(form, R.id.et_end_time, 24);
        submit(form);
        assertEquals("开始时间必须大于当前时间", lastToast());
        pickTime(form, R.id.et_begin_time, 48);
        submit(form);
        assertEquals("结束时间必须大于开始时间", lastToast());
        // None of the refused submits reached the backend's construction report.
        assertFalse(Backend.calls.contains("ReportConstructionEventDetailInfo"));
    }

    // ----------------------------------------------------------------- other event

    @Test
    public void otherEventShowsAmongCurrentEventsWithBothPicks() {
        Activity main = eventsTab();
        SubmitOtherEventActivity form = report(main, R.id.tv_add_other, SubmitOtherEventActivity.class);
        select(form, R.id.spi_road_type, "广乐高速");
        select(form, R.id.spi_line_direction, "湖南方向");
        type(form, R.id.et_other_pile, "131");
        type(form, R.id.et_other_num, "200");
        type(form, R.id.et_describe, "K131路面有油污");
        pickPhotos(form, "a.jpg");
        // Two separate picks append to each other, so the strip holds two photos and both are sent
        // in the deal.
        pickPhotos(form, "b.jpg");
        assertEquals(2, findList(form.findViewById(R.id.recycler_photo)).getAdapter().getItemCount());
        submit(form);
        waitFor(form::isFinishing);

        JSONObject e = event("incidentDetail", "K131路面有油污");
        // The other-event form stores incidentType 10, and its direction is stored as 2 as on the
        // construction form.
        assertEquals(10, e.getIntValue("incidentType"));
        assertEquals(2, e.getIntValue("roadDerection"));
        assertAtPile(e, "K131");
        assertEquals(2, lastDeal(e).getJSONArray("picturePath").size());

        // A fresh MainActivity is opened so the current events page loads again and must list the
        // new row.
        Activity home = open(MainActivity.class);
        ((RadioButton) home.findViewById(R.id.rb_event)).performClick();
        waitFor(() -> row(page(home, 0), "湖南方向  K131+200") != null);
    }

    @Test
    public void otherEventAtAMapPoint() {
        Activity main = eventsTab();
        SubmitOtherEventActivity form = report(main, R.id.tv_add_other, SubmitOtherEventActivity.class);
        // The map chooser returns lat and lon extras. The form confirms with toast_map_choose and
        // then needs no pile before it can submit.
        click(form.findViewById(R.id.iv_map_choose_point));
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MapChoosePointActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra("mappointdatalat", 23.9).putExtra("mappointdatalon", 113.31));
        assertEquals(form.getString(R.string.toast_map_choose), lastToast());
        type(form, R.id.et_describe, "护栏被撞");
        submit(form);
        waitFor(form::isFinishing);
        JSONObject e = event("incidentDetail", "护栏被撞");
        // The stored point is the picked coordinates, not any pile's.
        assertEquals(23.9, e.getDoubleValue("latitude"), 1e-9);
        assertEquals(113.31, e.getDoubleValue("longitude"), 1e-9);
    }

    @Test
    public void otherEventChecks() {
        Activity main = eventsTab();
        SubmitOtherEventActivity form = report(main, R.id.tv_add_other, SubmitOtherEventActivity.class);
        // The checks come in this order: no pile and no map point, then no description, then a
        // pile outside this road's range, then the other road's much smaller range.
        submit(form);
        assertEquals("请输入桩号或在地图选点", lastToast());
        type(form, R.id.et_other_pile, "131");
        type(form, R.id.et_other_num, "0");
        submit(form);
        assertEquals("请简单描述事件", lastToast());
        type(form, R.id.et_describe, "有落石");
        type(form, R.id.et_other_pile, "300");
        submit(form);
        assertEquals("桩号不合法,桩号只能在95到268", lastToast());
        select(form, R.id.spi_road_type, "韶赣南连线");
        type(form, R.id.et_other_pile, "5");
        submit(form);
        assertEquals("有效桩号在 0 到 3 之间", lastToast());
        assertFalse(Backend.calls.contains("ReportOtherEventBaseDetailInfo"));
    }

    // ----------------------------------------------------------------- toll event

    @Test
    public void tollEventWithTemplateShowsOnTheTollEventPage() {
        Activity main = eventsTab();
        // Picking the type loads its templates. The selected template's text fills the description
        // without any typing.
        SubmitTollEventActivity form = report(main, R.id.tv_add_toll_event, SubmitTollEventActivity.class);
        type(form, R.id.et_class_etc, "周敏");
        select(form, R.id.spin_toll_all, "韶关收费站");
        select(form, R.id.spi_event_type, "车辆冲卡");
        assertEquals("冲卡逃费", selected(form, R.id.spi_event_type_model));
        assertEquals("有车辆冲卡逃费，已记录车牌并上报。", text(form, R.id.et_describe));
        // The occur time is set one hour back, because a toll event must have already happened.
        String at = pickTime(form, R.id.tv_occur_time, -1);
        pickPhotos(form, "gate.jpg");
        recordVideo(form, "gate.mp4");
        submit(form);
        waitFor(form::isFinishing);

        // The stored toll event is found by its duty monitor text, and the last match wins.
        JSONObject t = null;
        for (Object o : Backend.store().getJSONArray("tollEvents")) {
            if ("周敏".equals(((JSONObject) o).getString("dutyMonitor"))) t = (JSONObject) o;
        }
        assertEquals("ts-002", t.getString("tollStationUID"));
        assertEquals("车辆冲卡", t.getString("eventTypeName"));
        assertEquals(at, t.getString("occurTime"));
        assertEquals(1, t.getJSONArray("picturePath").size());
        assertEquals(1, t.getJSONArray("videoPath").size());
        // The new toll event must then show as a row on page 2, the toll event page.
        waitFor(() -> row(page(main, 2), "周敏") != null);
    }

    @Test
    public void tollEventChecksAndATypeWithoutTemplates() {
        // Removing templateList from the fourth stored type leaves its template spinner empty. The
        // form must still validate and submit with it.
        Backend.store().getJSONArray("tollEventTypes").getJSONObject(3).remove("templateList");
        Activity main = eventsTab();
        SubmitTollEventActivity form = report(main, R.id.tv_add_toll_event, SubmitTollEventActivity.class);
        select(form, R.id.spi_event_type, "其他");
        Spinner templates = form.findViewById(R.id.spi_event_type_model);
        assertEquals(0, templates.getCount());
        submit(form);
        assertEquals("值班站长不能为空", lastToast());
        type(form, R.id.et_class_etc, "周敏");
        submit(form);
        assertEquals("请选择时间", lastToast());
        // Two hours ahead fails because the occur time must be before now. Two hours back passes,
        // so the emptied description is the next check to fail.
        pickTime(form, R.id.tv_occur_time, 2);
        submit(form);
        assertEquals("发生时间必须小于当前时间", lastToast());
        pickTime(form, R.id.tv_occur_time, -2);
        type(form, R.id.et_describe, "");
        submit(form);
        assertEquals("请简单描述收费事件", lastToast());
        assertFalse(Backend.calls.contains("ReportTollStationEventDetailInfo"));
    }

    // ----------------------------------------------------------------- toll data

    private static String day(int offset) {
        // Uses the same day arithmetic as Calendar.DATE. day(-1) is yesterday, the date the toll
        // data form submits unless another is picked.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static JSONObject charge(String station, String date) {
        for (Object o : Backend.store().getJSONArray("tollCharges")) {
            JSONObject c = (JSONObject) o;
            // Matches the station uid and a chargeDate that starts with yyyy-MM-dd, so any time
            // part stored after the date is ignored.
            if (station.equals(c.getString("tollStationUID")) && c.getString("chargeDate").startsWith(date)) return c;
        }
        return null;
    }

    @Test
    public void tollDataForAnExistingDayAsksThenShowsTheNewFigures() {
        Activity main = eventsTab();
        SubmitTollDataActivity form = report(main, R.id.tv_add_toll_data, SubmitTollDataActivity.class);
        select(form, R.id.spin_toll_all, "韶关收费站");
        // The amount keeps its decimal part: 54321.5 is stored, and the toll data page shows
        // 54321.50元.
        type(form, R.id.tv_toll_money, "54321.5");
        type(form, R.id.tv_exit_flow, "1234");
        submit(form);
        waitForQuiet();
        // Yesterday already has figures for this station, so the submit first asks for
        // confirmation, and the question starts with the station name.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.getContentView().getText().toString().startsWith("韶关收费站已存在"));
        confirm();
        waitFor(form::isFinishing);
        assertEquals(54321.5, charge("ts-002", day(-1)).getDoubleValue("chargeAmount"), 1e-9);
        waitFor(() -> row(page(main, 3), "54321.50元") != null);
    }

    @Test
    public void tollDataForANewDayGoesStraightAndTodayIsRefused() {
        Activity main = eventsTab();
        SubmitTollDataActivity form = report(main, R.id.tv_add_toll_data, SubmitTollDataActivity.class);
        select(form, R.id.spin_toll_all, "乐昌收费站");
        type(form, R.id.tv_toll_money, "0");
        type(form, R.id.tv_exit_flow, "10");
        submit(form);
        assertEquals("数据不可为0", lastToast());

        Calendar c = Calendar.getInstance();
        // Picking today is refused, and the form keeps its earlier date, so the next submit still
        // targets yesterday.
        click(form.findViewById(R.id.tv_date_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("所选时间不能为当天", lastToast());
        // c moves two days back, ready for the later pick.
        c.add(Calendar.DAY_OF_MONTH, -2);
        type(form, R.id.tv_toll_money, "800");
        submit(form);
        waitForQuiet();
        // the refused day is not sent: yesterday's figures exist, so the confirm dialog asks about yesterday
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((MaterialDialog) ask).getContentView().getText().toString().contains("已存在" + day(-1)));
        ((MaterialDialog) ask).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative action declines to overwrite yesterday, and the form stays open.
        idle();

        // The date can also be opened from the iv_date_time icon. Two days back this station has
        // no figures, so the submit goes through without a dialog.
        click(form.findViewById(R.id.iv_date_time));
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        submit(form);
        waitFor(form::isFinishing);
        // The 800 stored for two days back confirms that the later pick, not the refused today,
        // was the date sent.
        assertEquals(800.0, charge("ts-003", day(-2)).getDoubleValue("chargeAmount"), 1e-9);
    }

    @Test
    public void tollDataWithoutANumberOnlyToasts() {
        SubmitTollDataActivity form = report(eventsTab(), R.id.tv_add_toll_data, SubmitTollDataActivity.class);
        select(form, R.id.spin_toll_all, "乐昌收费站");
        // A lone "." is not a number. The toast comes before the existence check, so
        // TollStationChargeExists is never called.
        type(form, R.id.tv_toll_money, ".");
        type(form, R.id.tv_exit_flow, "10");
        submit(form);
        assertEquals("请输入有效的数字", lastToast());
        assertFalse(Backend.calls.contains("TollStationChargeExists"));
    }

    // ----------------------------------------------------------------- construction in progress

    private EditBeginningConstructionActivity inProgress(Activity main) {
        // Taps the construction row showing this deal text on page 4, then waits until the editor
        // shows the construction's unit, which loads asynchronously.
        tapRow(page(main, 4), "施工开始，已摆放锥桶");
        EditBeginningConstructionActivity edit = follow(main, EditBeginningConstructionActivity.class);
        waitFor(() -> "广东路桥养护公司".equals(text(edit, R.id.tv_construct)));
        return edit;
    }

    @Test
    public void dealWithPhotoAndVideoIsAddedToTheConstruction() throws IOException {
        // without P04040101 the photo button opens the gallery (the camera's capture needs the host's media store)
        JSONObject admin = Backend.store().getJSONArray("users").getJSONObject(0);
        // Removes the code together with its trailing comma from the stored permissions, before
        // the login that reads them.
        admin.put("permissions", admin.getString("permissions").replace("P04040101,", ""));
        Activity main = eventsTab();
        EditBeginningConstructionActivity edit = inProgress(main);
        assertEquals("主线", text(edit, R.id.tv_road_type_main));
        // The editor shows the begin pile as K150 + 0, with spaces, unlike the list's K150+0.
        assertEquals("K150 + 0", text(edit, R.id.tv_begin_pile));
        submit(edit);
        // An empty deal text is refused before any photo or video is attached.
        assertEquals("施工描述不可为空", lastToast());

        pickPhotos(edit, "deal.jpg");
        recordVideo(edit, "deal.mp4");
        type(edit, R.id.et_deal, "已完成路面铣刨");
        submit(edit);
        waitFor(edit::isFinishing);

        // The last deal of ev-003 holds the typed text, one photo and one video.
        JSONObject deal = lastDeal(event("incidentUID", "ev-003"));
        assertEquals("已完成路面铣刨", deal.getString("dealDetail"));
        assertEquals(1, deal.getJSONArray("picturePath").size());
        assertEquals(1, deal.getJSONArray("videoPath").size());
        // the picked photo itself is left as it was
        assertEquals("media deal.jpg", new String(Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "deal.jpg").toPath())));
    }

    @Test
    public void finishedConstructionLeavesTheCurrentListForHistory() {
        Activity main = eventsTab();
        EditBeginningConstructionActivity edit = inProgress(main);
        // layout_finish asks for confirmation first, and the empty deal check runs only after
        // confirming.
        click(edit.findViewById(R.id.layout_finish));
        confirm();
        assertEquals("施工处置处不能为空", lastToast());
        type(edit, R.id.et_deal, "施工完毕，已撤场");
        click(edit.findViewById(R.id.layout_finish));
        confirm();
        waitFor(edit::isFinishing);
        // After finishing, the stored state of ev-003 is 3.
        assertEquals(3, event("incidentUID", "ev-003").getIntValue("state"));

        Activity home = open(MainActivity.class);
        ((RadioButton) home.findViewById(R.id.rb_event)).performClick();
        waitFor(() -> row(page(home, 1), "K150-K152广州方向路面修补") != null);
        // Waiting for another current row first makes sure the current list has loaded, so the
        // null below is not just an empty page.
        waitFor(() -> row(page(home, 0), "K188+100") != null);
        assertNull(row(page(home, 0), "K150+0"));
    }

    // ----------------------------------------------------------------- construction not begun

    private EditNotBeginConstructActivity notBegun(Activity main, String row) {
        tapRow(page(main, 4), row);
        EditNotBeginConstructActivity edit = follow(main, EditNotBeginConstructActivity.class);
        // Waits until the unit field is filled from the stored event, then idles so the spinner
        // callbacks set by that load have run.
        waitFor(() -> !text(edit, R.id.et_construct).isEmpty());
        idle();
        return edit;
    }

    @Test
    public void notBegunRampConstructionIsResubmittedAsARamp() {
        Activity main = eventsTab();
        EditNotBeginConstructActivity edit = notBegun(main, "湖南方向  K200+0");
        assertEquals("韶关养护中心", text(edit, R.id.et_construct));
        assertEquals("非主线", selected(edit, R.id.spi_road_type_main));
        assertEquals("湖南方向", selected(edit, R.id.spi_car_direction));
        assertEquals("200", text(edit, R.id.et_begin_pile));
        assertEquals("封闭匝道", text(edit, R.id.et_describe));
        type(edit, R.id.et_content, "K200匝道护栏更换及加固");
        // The submit asks for confirmation. Afterwards the event keeps isRamp and direction 2, and
        // its point moves to pile K200.
        submit(edit);
        confirm();
        waitFor(edit::isFinishing);

        JSONObject e = event("incidentUID", "ev-004");
        assertEquals("K200匝道护栏更换及加固", e.getString("content"));
        assertTrue(e.getBooleanValue("isRamp"));
        assertEquals(2, e.getIntValue("roadDerection"));
        assertAtPile(e, "K200");
    }

    @Test
    public void notBegunTollConstructionMovedToAnotherStation() {
        // Gives ev-005 the same recordUserUID the admin's reports are stored with, so its editor
        // opens instead of the not-yours toast.
        event("incidentUID", "ev-005").put("recordUserUID", "6b1f0c3e-2a4d-4f5b-9c8e-1d2a3b4c5d01");
        Activity main = eventsTab();
        EditNotBeginConstructActivity edit = notBegun(main, "K255+0");
        assertEquals("收费站", selected(edit, R.id.spi_road_type));
        // The editor restores the toll station road and the stored station. Choosing another
        // station moves the point to that station's pile, K175.
        assertEquals("乐昌收费站", selected(edit, R.id.spi_road_type_main));
        select(edit, R.id.spi_road_type_main, "韶关收费站");
        select(edit, R.id.spi_car_direction, "湖南方向");
        submit(edit);
        confirm();
        waitFor(edit::isFinishing);

        JSONObject e = event("incidentUID", "ev-005");
        assertEquals("ts-002", e.getString("tollStationUID"));
        assertEquals(2, e.getIntValue("roadDerection"));
        assertAtPile(e, "K175");
    }

    @Test
    public void notBegunTollConstructionKeepsItsStoredDirection() {
        event("incidentUID", "ev-005").put("recordUserUID", "6b1f0c3e-2a4d-4f5b-9c8e-1d2a3b4c5d01");
        // Direction 2 is stored beforehand. The editor shows it selected, and saving without
        // touching it keeps 2.
        event("incidentUID", "ev-005").put("roadDerection", 2);
        Activity main = eventsTab();
        EditNotBeginConstructActivity edit = notBegun(main, "K255+0");
        assertEquals("湖南方向", selected(edit, R.id.spi_car_direction));
        submit(edit);
        confirm();
        waitFor(edit::isFinishing);
        assertEquals(2, event("incidentUID", "ev-005").getIntValue("roadDerection"));
    }

    @Test
    public void notBegunEditorTakesTheStationEntryWhileADirectionIsPending() {
        Activity main = eventsTab();
        EditNotBeginConstructActivity edit = notBegun(main, "湖南方向  K200+0");
        Spinner road = edit.findViewById(R.id.spi_road_type);
        Spinner direction = edit.findViewById(R.id.spi_car_direction);
        // both chosen before the next layout, as when the detail's answer lands between a layout and its callbacks
        direction.setSelection(0);
        // The direction is set to 0 and the road to its last entry, the toll station, before one
        // idle. The road choice must win, and the direction spinner ends with 2 entries.
        road.setSelection(road.getCount() - 1);
        idle();
        assertEquals("收费站", selected(edit, R.id.spi_road_type));
        assertEquals(2, direction.getCount());
    }

    @Test
    public void notBegunConstructionCancelledAndRefusedAnswersCloseTheDialog() {
        Activity main = eventsTab();
        EditNotBeginConstructActivity edit = notBegun(main, "湖南方向  K200+0");
        // An empty description is checked only after the confirm dialog, so the toast follows
        // confirm().
        type(edit, R.id.et_describe, "");
        submit(edit);
        confirm();
        assertEquals("施工描述不可为空", lastToast());

        type(edit, R.id.et_describe, "天气原因取消");
        // Setting the stored state of ev-004 to 3 makes the backend refuse the resubmit. The error
        // toast shows and the dialog is closed, not left open.
        event("incidentUID", "ev-004").put("state", 3);
        submit(edit);
        confirm();
        waitForQuiet();
        assertEquals(edit.getString(R.string.toast_submit_error), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back at state 1, the finish action cancels the construction, and the stored state
        // becomes 3.
        event("incidentUID", "ev-004").put("state", 1);
        click(edit.findViewById(R.id.layout_finish));
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("取消成功", lastToast());
        assertEquals(3, event("incidentUID", "ev-004").getIntValue("state"));
    }

    // ----------------------------------------------------------------- shared media

    @Test
    public void photoStripPreviewsAndDeletesAndVideoRowsShowTheName() {
        Activity main = eventsTab();
        SubmitTollEventActivity form = report(main, R.id.tv_add_toll_event, SubmitTollEventActivity.class);
        // Both photos come back from one pick, so the strip holds two children.
        pickPhotos(form, "p1.jpg", "p2.jpg");
        RecyclerView photos = form.findViewById(R.id.recycler_photo);
        waitFor(() -> photos.getChildCount() == 2);
        // Tapping photo 1 starts an ACTION_VIEW intent on that photo's file uri.
        photos.getChildAt(1).performClick();
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertTrue(preview.getData().getPath().endsWith("p2.jpg"));
        // Deleting photo 0 leaves p2.jpg at position 0, so a tap there now opens p2.
        photos.getChildAt(0).findViewById(R.id.img_delete).performClick();
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        assertTrue(shadowOf(form).getNextStartedActivity().getData().getPath().endsWith("p2.jpg"));

        recordVideo(form, "clip.mp4");
        RecyclerView videos = form.findViewById(R.id.recycler_video);
        waitFor(() -> videos.getChildCount() == 1);
        assertEquals("clip.mp4", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());
        videos.getChildAt(0).performClick();
        assertEquals("video/*", shadowOf(form).getNextStartedActivity().getType());
        videos.getChildAt(0).findViewById(R.id.img_delete).performClick();
        waitFor(() -> videos.getChildCount() == 0);
    }
}
