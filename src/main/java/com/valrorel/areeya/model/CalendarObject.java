/*
 * Holds a status result and a calendar made of month groups, where each group has a list of day
 * entries. Each day entry carries a day string and two separate flags, one for the morning and one
 * for the afternoon. All levels are plain holders whose lists are null until set, and the getters
 * return the stored lists themselves.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class CalendarObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    private List<CalendarListBean> CalendarList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String ErrMessage) {
        this.ErrMessage = ErrMessage;
    }

    public String getTechnicalErrMessage() {
        return TechnicalErrMessage;
    }

    public void setTechnicalErrMessage(String TechnicalErrMessage) {
        this.TechnicalErrMessage = TechnicalErrMessage;
    }

    public List<CalendarListBean> getCalendarList() {
        return CalendarList;
    }

    public void setCalendarList(List<CalendarListBean> CalendarList) {
        this.CalendarList = CalendarList;
    }

    public static class CalendarListBean {

        /**
         * Month is free text, and nothing here parses or checks it against the day entries in
         * Calendar.
         */
        private String Month;
        /**
         * The day list belongs to its month group, and an empty list and a null list are both
         * possible values.
         */
        private List<CalendarBean> Calendar;

        public String getMonth() {
            return Month;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        public List<CalendarBean> getCalendar() {
            return Calendar;
        }

        public void setCalendar(List<CalendarBean> Calendar) {
            this.Calendar = Calendar;
        }

        /**
         * A day entry can have both half-day flags set, one of them, or neither, since the two
         * booleans are independent.
         */
        public static class CalendarBean {

            /**
             * FullDay is stored as an unparsed string, so any date format comes from whoever sets
             * it.
             */
            private String FullDay;
            private boolean IsMorning;
            private boolean IsAfternoon;

            public String getFullDay() {
                return FullDay;
            }

            /**
             * The parameter's spelling differs from the field's, but the value is assigned to
             * FullDay unchanged.
             */
            public void setFullDay(String Fullday) {
                this.FullDay = Fullday;
            }

            public boolean isIsMorning() {
                return IsMorning;
            }

            public void setIsMorning(boolean IsMorning) {
                this.IsMorning = IsMorning;
            }

            public boolean isIsAfternoon() {
                return IsAfternoon;
            }

            public void setIsAfternoon(boolean IsAfternoon) {
                this.IsAfternoon = IsAfternoon;
            }
        }
    }
}
