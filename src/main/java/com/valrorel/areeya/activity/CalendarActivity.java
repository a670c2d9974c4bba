/*
 * Shows a month calendar of repair slots and lets the user book a morning, afternoon or all-day
 * slot on a chosen day. setupUI reads either a new repair order or a history item from the
 * launching intent and sets isHistory. apiGetCalender then fetches availability, and getCalendar
 * turns each day entry into two colored events: green for free, dark red for busy. Tapping a day
 * runs checkAnotherDayHaveEvent, then checkTime, to show and style the slot rows, and records the
 * day in dateSelect. Confirming a slot in showDialog calls setTransfer for a history item or
 * setTimeRepair for a new order; setTimeRepair opens the receipt screen on success.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.CalendarObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.RepairObject;
import com.valrorel.areeya.model.SetTimeRepairObject;
import com.valrorel.areeya.model.TransferRepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles both slot-row clicks and calendar day taps and month scrolls. Every handler and Retrofit
 * callback here runs on the main thread and shares dateSelect, isHistory and the progress dialog.
 */
public class CalendarActivity extends AbstractActivity implements View.OnClickListener, CompactCalendarView.CompactCalendarViewListener {

    /**
     * Locale.US keeps ASCII digits, so the yyyy-MM-dd text matches the server's fullDay strings
     * parsed in getCalendar and the repair date sent in requests.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Full month name for the header, in the device's default language.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    /**
     * Fixed when the activity is constructed and used as "today", both for the initial selection
     * and for styling today's slot rows after the calendar loads.
     */
    private final Date currentTime = Calendar.getInstance().getTime();
    private final Calendar calendar=Calendar.getInstance();
    private CompactCalendarView compatCalendarView;
    /**
     * Holds the body of the last calendar response, assigned before the success check, so it can
     * be null or a failed result.
     */
    private CalendarObject object;
    /**
     * Selected day as yyyy-MM-dd. setupUI sets it to today, each day tap replaces it, and it is
     * read only when a slot is confirmed.
     */
    private String dateSelect = "";
    private RepairObject repairObject;
    private HistoryByIdObject historyByIdObject;
    /**
     * True when launched with a history extra. A confirmed slot then goes to setTransfer instead
     * of setTimeRepair, and the dialog asks about extending rather than requesting.
     */
    private boolean isHistory;
    private TextView tvMorningStatus, tvAfternoonStatus;
    private LinearLayout llMorning, llAfternoon,llAllDay;
    private Intent intent;
    private ProgressDialog progressDialog;
    private ArrayList<CalendarObject.CalendarListBean.CalendarBean> arrayList=new ArrayList<>();
    private ArrayList<String>arrayDate=new ArrayList<>();
    private TextView tvMonth;
    int year=calendar.get(calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so January gives 0 and this stores 1.
     */
    int month=(calendar.get(Calendar.MONTH) + 1);

    String calendarYear=String.valueOf(year);
    String calendarMonth=String.valueOf(month);
    @Override
    protected int bindActionbar() {
        // Sets the header title and back icon; clicks on the back image reach onClick, which
        // handles imgLeft by going back.
        menuTitleandLeft(getString(R.string.calendar_txt_header), R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        // These lookups must happen before setupUI, which attaches listeners and text to these
        // views.
        compatCalendarView = findViewById(R.id.compatCalendarView);
        llMorning = findViewById(R.id.llMorning);
        llAfternoon = findViewById(R.id.llAfternoon);
        llAllDay=findViewById(R.id.llAllDay);
        tvAfternoonStatus = findViewById(R.id.tvAfternoonStatus);
        tvMorningStatus = findViewById(R.id.tvMorningStatus);
        tvMonth=findViewById(R.id.tvMonth);
    }

    @Override
    protected void setupUI() {
        // One progress dialog is shared by all three requests. Each callback dismisses it on both
        // response and failure.
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        // Only the first extra found is used, in this order. With no extras, repairObject stays
        // null and isHistory stays false.
        if (getIntent().getExtras() != null){
            if (getIntent().getExtras().getParcelable("repairObject") != null) {
                repairObject = Parcels.unwrap(getIntent().getExtras().getParcelable("repairObject"));
                isHistory = false;
            } else if (getIntent().getExtras().getParcelable("history") != null) {
                historyByIdObject = Parcels.unwrap(getIntent().getExtras().getParcelable("history"));
                isHistory = true;
            } else if (getIntent().getExtras().getParcelable("history_editDate") != null) {
                historyByIdObject = Parcels.unwrap(getIntent().getExtras().getParcelable("history_editDate"));
                isHistory = true;
            }
        }
        // Until a day is tapped, a confirmed slot is booked for today.
        dateSelect = simpleDateFormat.format(currentTime);
        compatCalendarView.setListener(this);
        llMorning.setOnClickListener(this);
        llAfternoon.setOnClickListener(this);
        llAllDay.setOnClickListener(this);
        setClickLeft(this);
        tvMonth.setText(monthFormat.format(compatCalendarView.getFirstDayOfCurrentMonth()));
        Log.d("currentTime", "setupUI: " + simpleDateFormat.format(currentTime));
        compatCalendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        // Events are added only after the calendar response arrives, so here this normally hides
        // both rows until getCalendar styles today's slots.
        checkTodayHaveEvents();
        // Loads availability asynchronously; the progress dialog stays up until one of the
        // callbacks dismisses it.
        apiGetCalender(calendarYear,calendarMonth);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.llMorning:
                // A row opens the dialog only when its status text is the available string. A busy
                // row therefore does nothing on click, even though checkTime leaves it clickable.
                if (tvMorningStatus.getText().toString().equals(getString(R.string.calendar_txt_available))){
                    // isHistory only changes the question text; the same morning label is passed
                    // on as the repair time in both cases.
                    if (isHistory){
                        showDialog("คุณต้องการขยายเวลาแจ้งซ่อม\nรายการ ช่วงเช้า หรือไม่ ?","ช่วงเช้า");
                    }else {
                        showDialog("คุณต้องการแจ้งคำขอแจ้งซ่อม\nรายการ ช่วงเช้า หรือไม่ ?","ช่วงเช้า");
                    }
                }
                break;
            case R.id.llAfternoon:
                if(tvAfternoonStatus.getText().toString().equals(getString(R.string.calendar_txt_available))){
                    if (isHistory){
                        showDialog("คุณต้องการขยายเวลาแจ้งซ่อม\nรายการ ช่วงบ่าย หรือไม่ ?","ช่วงบ่าย");
                    }else {
                        showDialog("คุณต้องการแจ้งคำขอแจ้งซ่อม\nรายการ ช่วงบ่าย หรือไม่ ?","ช่วงบ่าย");
                    }
                }
                break;
            // The all-day row has no availability check and always opens the dialog with the
            // all-day label.
            case R.id.llAllDay:
                showDialog("คุณต้องการแจ้งคำขอแจ้งซ่อม\nรายการ ทั้งวัน หรือไม่ ?","ทั้งวัน");
                break;
        }
    }

    @Override
    public void onDayClick(Date dateClicked) {
        List<Event> events = compatCalendarView.getEvents(dateClicked);
        Log.d("currentTime", "onDayClick: " + simpleDateFormat.format(dateClicked));
        // First shows or hides both rows depending on whether the day has any event; checkTime
        // then narrows them to the slots that have events. Calling them in the reverse order would
        // undo checkTime's choice.
        checkAnotherDayHaveEvent(dateClicked);
        checkTime(events);
        // Updated after the rows are styled; showDialog reads this value when a slot is confirmed.
        dateSelect = simpleDateFormat.format(dateClicked);
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        // Reads the view's current month rather than the argument. Only the title changes; no new
        // availability is fetched for the new month.
        tvMonth.setText(monthFormat.format(compatCalendarView.getFirstDayOfCurrentMonth()));
    }

    /**
     * Builds a confirm/cancel dialog. The slot label timeRepair is captured by the listener and
     * sent only on confirm, together with whatever dateSelect holds at that moment.
     */
    private void showDialog(String message,String timeRepair) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.txt_notification);
        builder.setMessage(message);
        builder.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("ยืนยัน", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // History items go to setTransfer, which builds its own request from
                // historyByIdObject.
                if (isHistory){
                    setTransfer(timeRepair);
                }else {
                    JsonParaObject object = new JsonParaObject();
                    object.setMemberId(SharedPrefs.getInstance(CalendarActivity.this).getMemberId());
                    object.setOrderId(repairObject.getOrderId());
                    object.setLanguage(SharedPrefs.getInstance(CalendarActivity.this).getLanguage());
                    object.setRepairDate(dateSelect);
                    object.setRepairTime(timeRepair);
                    // Only the new-repair request carries the technical-only flag taken from the
                    // order.
                    object.setTechnicalOnly(repairObject.isIsTechnicalOnly());
                    setTimeRepair(object);
                }
            }
        });
        builder.show();
    }

    /**
     * For each event, shows only that slot's row and styles it free when the color equals the
     * green dot color, busy otherwise. Example with two events, a green morning and a red
     * afternoon: the first pass shows morning only, then the size check shows both. The second
     * pass shows afternoon only, then both again. The result is both rows visible, morning
     * available and afternoon busy. An empty list changes nothing, leaving the visibility set by
     * checkAnotherDayHaveEvent.
     */
    private void checkTime(List<Event> events) {
        for (Event event : events
        ) {
            Log.e("Event Data", " Event Data : " + event.getData());
            Log.e("Event Size", "Event Size: " + events.size());
            // The event data is the slot label string that getCalendar attached.
            if (event.getData().equals("ช่วงเช้า")) {
                if (event.getColor() == getResources().getColor(R.color.color_green_dot_calendar)) {
                    llMorning.setVisibility(View.VISIBLE);
                    llAfternoon.setVisibility(View.GONE);
                         // Busy rows are also made clickable; onClick decides by status text, not
                         // by clickability.
                         llMorning.setClickable(true);
                        tvMorningStatus.setBackgroundResource(R.drawable.calendar_free_boarder);
                        tvMorningStatus.setText(getString(R.string.calendar_txt_available));
                } else {
                    llMorning.setVisibility(View.VISIBLE);
                    llAfternoon.setVisibility(View.GONE);
                    llMorning.setClickable(true);
                    tvMorningStatus.setBackgroundResource(R.drawable.calendar_busy_boarder);
                    tvMorningStatus.setText(getString(R.string.calendar_txt_busy));
                }
            } else if (event.getData().equals("ช่วงบ่าย")) {
                if (event.getColor() == getResources().getColor(R.color.color_green_dot_calendar)) {
                    llMorning.setVisibility(View.GONE);
                    llAfternoon.setVisibility(View.VISIBLE);
                    llAfternoon.setClickable(true);
                        tvAfternoonStatus.setBackgroundResource(R.drawable.calendar_free_boarder);
                        tvAfternoonStatus.setText(getString(R.string.calendar_txt_available));
                } else {
                    llMorning.setVisibility(View.GONE);
                    llAfternoon.setVisibility(View.VISIBLE);
                    llAfternoon.setClickable(true);
                    tvAfternoonStatus.setBackgroundResource(R.drawable.calendar_busy_boarder);
                    tvAfternoonStatus.setText(getString(R.string.calendar_txt_busy));
                }
            }
            // both slots have events on this day, so show both rows
            if (events.size()==2){
                llAfternoon.setVisibility(View.VISIBLE);
                llMorning.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows both rows when the day has any event and hides both when it has none; checkTime then
     * decides which rows stay visible.
     */
    private void checkAnotherDayHaveEvent(Date date) {
        List<Event> events = compatCalendarView.getEvents(date);
        if (events.isEmpty()) {
            llMorning.setVisibility(View.GONE);
            llAfternoon.setVisibility(View.GONE);
        } else {
            llMorning.setVisibility(View.VISIBLE);
            llAfternoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same check as checkAnotherDayHaveEvent, applied to currentTime once during setup.
     */
    private void checkTodayHaveEvents() {
        List<Event> events = compatCalendarView.getEvents(currentTime);
        if (events.isEmpty()) {
            llMorning.setVisibility(View.GONE);
            llAfternoon.setVisibility(View.GONE);
        } else {
            llMorning.setVisibility(View.VISIBLE);
            llAfternoon.setVisibility(View.VISIBLE);
        }
    }

    private void apiGetCalender(String year,String month){
        progressDialog.show();
        // The request is keyed only on the project id stored in SharedPrefs.
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getCalendar(SharedPrefs.getInstance(this).getProjectId())
                .enqueue(new Callback<CalendarObject>() {
                    @Override
                    public void onResponse(Call<CalendarObject> call, Response<CalendarObject> response) {
                        object=response.body();
                        // Only a successful status whose body reports success fills the calendar.
                        // A 400 or a missing body shows the try-again text, and anything else
                        // shows the server's error message.
                        if (response.isSuccessful()&&response.body().isIsSuccess()){
                            getCalendar(object);
                        }else if (response.raw().code() == 400 || response.body() == null) {
                            Functions.setAlertDialog(getString(R.string.txtError_tryAgain), CalendarActivity.this);
                        } else {
                            Functions.setAlertDialog(response.body().getErrMessage(), CalendarActivity.this);
                        }
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onFailure(Call<CalendarObject> call, Throwable t) {
                        // On failure the error is only logged; the calendar stays without events
                        // and no alert is shown.
                        progressDialog.dismiss();
                        t.printStackTrace();
                        Log.e("Message", "onFailure: " + t.getMessage());
                    }
                });
    }

    private void getCalendar(CalendarObject calendarObject){
        // A local list, not the field, collects the day entries of every calendar list into one
        // flat list.
        ArrayList<CalendarObject.CalendarListBean.CalendarBean> arrayList=new ArrayList<>();
        for (int i=0;i<calendarObject.getCalendarList().size();i++){
            List<CalendarObject.CalendarListBean.CalendarBean> list = calendarObject.getCalendarList().get(i).getCalendar();
            Log.d("arraylist","getcalendar: " +list.size());
            for (int j=0;j<list.size();j++) {
                arrayList.add(list.get(j));
                Log.d("arraylist", "onResponse: " + arrayList.get(j).getFullDay());
            }
        }
        // one event per slot and day: green when free, dark red when busy
        for ( int i=0;i<arrayList.size();i++) {
            Date date=null;
            try {
                 // fullDay must be yyyy-MM-dd. It is parsed as local midnight of that day, and
                 // those milliseconds become the event time.
                 date= simpleDateFormat.parse(arrayList.get(i).getFullDay());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long milis = date.getTime();
            // Each entry always yields two events. For example, isMorning true and isAfternoon
            // false give a green morning event and a dark red afternoon event on that day, which
            // is the pair checkTime expects.
            if (arrayList.get(i).isIsMorning()==true) {
                compatCalendarView.addEvent(new Event(getResources().getColor(R.color.color_green_dot_calendar), milis,"ช่วงเช้า"));
            }else {
                compatCalendarView.addEvent(new Event(getResources().getColor(R.color.color_dark_red_calendar), milis,"ช่วงเช้า"));
            }
            if (arrayList.get(i).isIsAfternoon()==true) {
                compatCalendarView.addEvent(new Event(getResources().getColor(R.color.color_green_dot_calendar), milis, "ช่วงบ่าย"));
            }else {
                compatCalendarView.addEvent(new Event(getResources().getColor(R.color.color_dark_red_calendar), milis, "ช่วงบ่าย"));
            }

        }

        // For today's events this loop applies each event's color to both slots, so the last event
        // decides. checkTime then restyles each slot from its own event and makes both rows
        // clickable.
        List<Event> events = compatCalendarView.getEvents(currentTime);
        for (Event event : events
                ) {
            if (event.getColor() == getResources().getColor(R.color.color_green_dot_calendar)) {
                    llMorning.setClickable(true);
                    tvMorningStatus.setBackgroundResource(R.drawable.calendar_free_boarder);
                    tvMorningStatus.setText(getString(R.string.calendar_txt_available));
                    llAfternoon.setClickable(true);
                    tvAfternoonStatus.setBackgroundResource(R.drawable.calendar_free_boarder);
                    tvAfternoonStatus.setText(getString(R.string.calendar_txt_available));
                } else {
                llMorning.setClickable(false);
                tvMorningStatus.setBackgroundResource(R.drawable.calendar_busy_boarder);
                tvMorningStatus.setText(getString(R.string.calendar_txt_busy));
                llAfternoon.setClickable(false);
                tvAfternoonStatus.setBackgroundResource(R.drawable.calendar_busy_boarder);
                tvAfternoonStatus.setText(getString(R.string.calendar_txt_busy));
            }
        }
            checkTime(compatCalendarView.getEvents(currentTime));

    }

    /**
     * Moves a history order to the selected day and slot. Unlike the new-repair path, it sends no
     * technical-only flag.
     */
    private void setTransfer(String timeRepair) {
        progressDialog.show();
        JsonParaObject object = new JsonParaObject();
        object.setOrderId(historyByIdObject.getOrderId());
        object.setMemberId(SharedPrefs.getInstance(CalendarActivity.this).getMemberId());
        object.setLanguage(SharedPrefs.getInstance(CalendarActivity.this).getLanguage());
        object.setRepairDate(dateSelect);
        object.setRepairTime(timeRepair);
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postTransfer(object)
                .enqueue(new Callback<TransferRepairObject>() {
                    @Override
                    public void onResponse(Call<TransferRepairObject> call, Response<TransferRepairObject> response) {
                        // On success, an OK dialog returns to the previous screen. Any other
                        // response only closes the progress dialog and shows no message.
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            new AlertDialog.Builder(CalendarActivity.this)
                                    .setMessage(R.string.success)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    }).show();
                        }
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onFailure(Call<TransferRepairObject> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }
    private void setTimeRepair(JsonParaObject object) {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postTimeRepair(object)
                .enqueue(new Callback<SetTimeRepairObject>() {
                    @Override
                    public void onResponse(Call<SetTimeRepairObject> call, Response<SetTimeRepairObject> response) {
                        // The 400 check comes before isSuccessful so a bad request, or any error
                        // status (no body), shows the generic error instead of reading the body.
                        if (response.raw().code() == 400 || response.body() == null) {
                            Functions.setAlertDialog(getString(R.string.txtError), CalendarActivity.this);
                        } else if (response.isSuccessful() && response.body().isIsSuccess()) {
                            Toast.makeText(CalendarActivity.this, "success", Toast.LENGTH_SHORT).show();
                            // The receipt screen receives the whole response body, plus the order
                            // id from whichever object setupUI filled.
                            intent = new Intent(CalendarActivity.this, ReceiptActivity.class);
                            intent.putExtra("receiptDetail", Parcels.wrap(response.body()));
                            if (!isHistory) {
                                intent.putExtra("orderId", repairObject.getOrderId());
                            } else {
                                intent.putExtra("orderId", historyByIdObject.getOrderId());
                            }
                            // CLEAR_TOP with SINGLE_TOP reuses a ReceiptActivity already in the
                            // back stack and closes the screens above it, instead of stacking a
                            // new one. finish then removes this screen as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // Reached when the status is successful but the body reports failure,
                            // since any response without a body took the first branch.
                            Functions.setAlertDialog(response.body().getErrMessage(), CalendarActivity.this);
                        }
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onFailure(Call<SetTimeRepairObject> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected int setContentView() {
        // Layout holding the calendar, the month title and the morning, afternoon and all-day rows
        // looked up in BindUI.
        return R.layout.activity_calendar;
    }
}
