/*
 * Holds one status result together with two lists of id and name pairs, one list for groups and
 * one for projects. Every field is reached through a plain getter and setter with no checks, so
 * the object carries whatever a caller stores. Until something is set, the boolean is false, the
 * int is 0, and the strings and lists are null.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class AreeyaGroupProject {

    /**
     * IsSuccess and ErrCode are stored separately, and no setter derives one from the other, so
     * read both rather than inferring one from the other.
     */
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * The list getters return the stored reference itself, so changes a caller makes to the
     * returned list show through this object, and a list never set stays null.
     */
    private List<GroupListBean> GroupList;
    private List<ProjectListBean> ProjectList;

    /**
     * The getter name repeats "Is" because the boolean prefix is added to a field already named
     * IsSuccess.
     */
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

    public List<GroupListBean> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListBean> GroupList) {
        this.GroupList = GroupList;
    }

    public List<ProjectListBean> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<ProjectListBean> ProjectList) {
        this.ProjectList = ProjectList;
    }

    /**
     * Group ids are held as strings rather than numbers, so their text, including any leading
     * zeros, is kept exactly as set.
     */
    public static class GroupListBean {

        private String GroupId;
        private String GroupName;

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

    }

    /**
     * This nested type is distinct from AreeyaProjectObject.ProjectListBean even though it has the
     * same two fields, so a value of one cannot be assigned to the other.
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
