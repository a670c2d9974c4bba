/*
 * Carries a status result (success flag, error code, user-facing and technical messages) plus one
 * list of project id and name pairs. All members are unchecked getters and setters, so unset
 * fields stay false, 0 or null.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class AreeyaProjectObject {

    /**
     * The success flag and the error code are independent fields, and neither setter updates the
     * other.
     */
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * getProjectList returns the stored list itself rather than a copy, and it is null until
     * setProjectList is called.
     */
    private List<ProjectListBean> ProjectList;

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

    public List<ProjectListBean> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<ProjectListBean> ProjectList) {
        this.ProjectList = ProjectList;
    }

    /**
     * Project ids stay as strings, so comparing two ids needs equals, not ==.
     */
    public static class ProjectListBean {

        private String ProjectId;
        private String ProjectName;

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }
    }
}
