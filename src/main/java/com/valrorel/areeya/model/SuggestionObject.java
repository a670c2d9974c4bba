/*
 * Carries a member id and a suggestion id alongside a success flag, an integer error code and two
 * error texts, each held in a private field behind a plain getter and setter with no validation or
 * derived values.
 */
package com.valrorel.areeya.model;

public class SuggestionObject {

        private int MemberId;
        private int SuggestionId;
        /**
         * Starts false and is read through isIsSuccess, not a get-prefixed accessor.
         */
        private boolean IsSuccess;
        private int ErrCode;
        private String ErrMessage;
        /**
         * Kept apart from ErrMessage; both stay null until their setters are called.
         */
        private String TechnicalErrMessage;

        public int getMemberId() {
            return MemberId;
        }

        public void setMemberId(int MemberId) {
            this.MemberId = MemberId;
        }

        public int getSuggestionId() {
            return SuggestionId;
        }

        public void setSuggestionId(int SuggestionId) {
            this.SuggestionId = SuggestionId;
        }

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

}
