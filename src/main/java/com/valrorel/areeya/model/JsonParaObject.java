/*
 * Holds a flat set of named values, each in a private field with a getter and setter that store
 * and return it unchanged. No method checks, converts or combines them. One instance can carry
 * member, device, repair, rating, team and passcode values at once. Unset fields keep Java
 * defaults: 0 for ints, false for the boolean and null for strings, so a caller cannot tell an
 * unset int from a real 0.
 */
package com.valrorel.areeya.model;

public class JsonParaObject {
    /**
     * Type, SubType and TypeStatus are separate ints with no link enforced here, so setting one
     * leaves the others as they were.
     */
    private int Type;
    private int Language;
    /**
     * MemberId, OrderId, ComplaintId, RepairId and TeamId are ints while ProjectId is a String, so
     * these identifiers do not share one type.
     */
    private int MemberId;
    private int OrderId;
    private int ComplaintId;
    private int SubType;
    /**
     * Username, Password and Token are plain strings. The setters accept null, and the getters
     * return whatever was last stored.
     */
    private String Username;
    private String Password;
    private String Token;
    private int Os;
    /**
     * isAvtive is an int, not a boolean, so any int value is kept as given, not only 0 or 1.
     */
    private int isAvtive;
    /**
     * PlayerIds is a single String, and nothing here splits or joins it.
     */
    private String PlayerIds;
    private String UDID;
    private String Passcode;
    private String AreeyaCard;
    private String ProjectId;
    private String RoomNumber;
    private String MemberFirstName;
    private String MemberLastName;
    private String MemberPhone;
    private String MemberEmail;

    /**
     * Repair fields mix types: RepairId and RepairImageId are ints while TypeRepair, RepairDate
     * and RepairTime are strings, so no date or time format is checked here.
     */
    private String TypeRepair;
    private String Location;

    private String RepairDate;

    private int RepairId;
    private int RepairImageId;
    private String RepairTime;

    /**
     * RateRepair is stored as a String, not a number, so no range is enforced.
     */
    private String RateRepair;
    private String Comment;

    /**
     * Latitude and Longitude are strings here, unlike the Double coordinates in
     * PinMapObject.PinMapListBean, so moving values between them needs an explicit conversion.
     */
    private String Latitude;
    private String Longitude;

    private int TeamId;

    /**
     * Its accessors are isTechnicalOnly and setTechnicalOnly, so a bean-style tool sees the
     * property as technicalOnly even though the field itself carries the is prefix.
     */
    private boolean isTechnicalOnly;
    /**
     * OldPasscode and NewPasscode are stored apart from Passcode, and nothing here compares them
     * or copies one into another.
     */
    private String OldPasscode;
    private String NewPasscode;
    private int TypeStatus;

    private String Title;
    private String Description;

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public String getPlayerIds() {
        return PlayerIds;
    }

    public void setPlayerIds(String playerIds) {
        PlayerIds = playerIds;
    }

    public String getUDID() {
        return UDID;
    }

    /**
     * The parameter shares the field's name, so this.UDID is needed; without it the assignment
     * would only set the parameter.
     */
    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getOs() {
        return Os;
    }

    public void setOs(int os) {
        Os = os;
    }

    public int getIsAvtive() {
        return isAvtive;
    }

    public void setIsAvtive(int isAvtive) {
        this.isAvtive = isAvtive;
    }

    public String getPasscode() {
        return Passcode;
    }

    public void setPasscode(String passcode) {
        Passcode = passcode;
    }

    public String getAreeyaCard() {
        return AreeyaCard;
    }

    public void setAreeyaCard(String areeyaCard) {
        AreeyaCard = areeyaCard;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public String getMemberFirstName() {
        return MemberFirstName;
    }

    public void setMemberFirstName(String memberFirstName) {
        MemberFirstName = memberFirstName;
    }

    public String getMemberLastName() {
        return MemberLastName;
    }

    public void setMemberLastName(String memberLastName) {
        MemberLastName = memberLastName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getMemberEmail() {
        return MemberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        MemberEmail = memberEmail;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int complaintId) {
        ComplaintId = complaintId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public String getTypeRepair() {
        return TypeRepair;
    }

    public void setTypeRepair(String typeRepair) {
        TypeRepair = typeRepair;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getRepairId() {
        return RepairId;
    }

    public void setRepairId(int repairId) {
        RepairId = repairId;
    }

    public String getRepairDate() {
        return RepairDate;
    }

    public void setRepairDate(String repairDate) {
        RepairDate = repairDate;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public void setRepairTime(String repairTime) {
        RepairTime = repairTime;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getRepairImageId() {
        return RepairImageId;
    }

    public void setRepairImageId(int repairImageId) {
        RepairImageId = repairImageId;
    }

    public int getTeamId() {
        return TeamId;
    }

    public void setTeamId(int teamId) {
        TeamId = teamId;
    }

    /**
     * These team fields sit among the methods, but Java gives field placement no meaning, so they
     * behave like the fields declared above.
     */
    private String TeamName;
    private String TeamEmail;
    private String TeamPhone;
    private String TeamContact;

    public int getTypeStatus() {
        return TypeStatus;
    }

    public void setTypeStatus(int typeStatus) {
        TypeStatus = typeStatus;
    }

    public String getRateRepair() {
        return RateRepair;
    }

    public void setRateRepair(String rateRepair) {
        RateRepair = rateRepair;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getTeamEmail() {
        return TeamEmail;
    }

    public void setTeamEmail(String teamEmail) {
        TeamEmail = teamEmail;
    }

    public String getTeamPhone() {
        return TeamPhone;
    }

    public void setTeamPhone(String teamPhone) {
        TeamPhone = teamPhone;
    }

    public String getTeamContact() {
        return TeamContact;
    }

    public void setTeamContact(String teamContact) {
        TeamContact = teamContact;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public boolean isTechnicalOnly() {
        return isTechnicalOnly;
    }

    /**
     * The parameter is named technicalOnly, but the method writes the isTechnicalOnly field.
     */
    public void setTechnicalOnly(boolean technicalOnly) {
        isTechnicalOnly = technicalOnly;
    }

    public String getOldPasscode() {
        return OldPasscode;
    }

    public void setOldPasscode(String oldPasscode) {
        OldPasscode = oldPasscode;
    }

    public String getNewPasscode() {
        return NewPasscode;
    }

    public void setNewPasscode(String newPasscode) {
        NewPasscode = newPasscode;
    }
}
