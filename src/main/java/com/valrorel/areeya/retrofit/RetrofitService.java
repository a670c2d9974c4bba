/*
 * Declares the app's web-service calls as a Retrofit interface, each path relative to the base URL
 * RetrofitBase sets. The calls cover passcode sign-in, home content, map pins, complaints,
 * suggestions, history, inbox, repairs and the technical team. Each method only builds a Call,
 * which the caller runs with execute or enqueue. Every JSON body is a single JsonParaObject that
 * the Gson converter serializes, and @Query values are appended to the URL in parameter order.
 * Image uploads go as multipart requests that pair integer id parts with a file part such as
 * RetrofitBase.addMultipartBody builds.
 */
package com.valrorel.areeya.retrofit;

import com.valrorel.areeya.model.AreeyaGroupProject;
import com.valrorel.areeya.model.AreeyaProjectObject;
import com.valrorel.areeya.model.BadgeInboxObject;
import com.valrorel.areeya.model.CalendarObject;
import com.valrorel.areeya.model.CancelRepairObject;
import com.valrorel.areeya.model.ChangePassCodeObject;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.ComplainObject;
import com.valrorel.areeya.model.ForgotPassCodeObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.HistoryObject;
import com.valrorel.areeya.model.HomeAdsObject;
import com.valrorel.areeya.model.HomeObject;
import com.valrorel.areeya.model.InboxByIdObject;
import com.valrorel.areeya.model.InboxObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.PassCodeObject;
import com.valrorel.areeya.model.PinMapObject;
import com.valrorel.areeya.model.ProjectAreeyaObject;
import com.valrorel.areeya.model.RepairImageObject;
import com.valrorel.areeya.model.RepairObject;
import com.valrorel.areeya.model.SetTimeRepairObject;
import com.valrorel.areeya.model.SuggestionImageObject;
import com.valrorel.areeya.model.SuggestionObject;
import com.valrorel.areeya.model.TechnicalHistoryObject;
import com.valrorel.areeya.model.TechnicalRepairImageObject;
import com.valrorel.areeya.model.TechnicalRepairObject;
import com.valrorel.areeya.model.TechnicalSigninObject;
import com.valrorel.areeya.model.TransferRepairObject;
import com.valrorel.areeya.model.TypeCategoryObject;
import com.valrorel.areeya.model.VersionControlObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit implements this at run time through create(RetrofitService.class). Because
 * getBuilderValrorel builds a new client and Retrofit on each call, callers such as
 * ReceivedOpenedHandler get a fresh implementation every time. getInbox and getInboxById share the
 * Inbox/getInbox path and differ only in their query keys and reply type.
 */
public interface RetrofitService {

    /** Login Api Start */

    //api/chkMember/AreeyaCard
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("chkMember/AreeyaCard")
    Call<CheckAreeyaCardObject> postCheckCard(
            @Body JsonParaObject jsonPara
    );

    //api/chkMember/Project
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("chkMember/Project")
    Call<CheckAreeyaCardObject> postCheckProject(
            @Body JsonParaObject jsonPara
    );

    //Passcode/setPasscode
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Passcode/setPasscode")
    Call<CheckAreeyaCardObject> setPassCode(
            @Body JsonParaObject jsonPara
    );

    //Passcode/ChangePasscode
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Passcode/ChangePasscode")
    Call<ChangePassCodeObject> postChangePassCode(
            @Body JsonParaObject jsonPara
    );

    //ForgotPasscode/AreeyaCard
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("ForgotPasscode/AreeyaCard")
    Call<ForgotPassCodeObject> forgotPassCodeAreeyaCard(
            @Body JsonParaObject jsonPara
    );

    //ForgotPasscode/Project
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("ForgotPasscode/Project")
    Call<ForgotPassCodeObject> forgotPassCodeProject(
            @Body JsonParaObject jsonPara
    );

    //Singin
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Passcode/Singin")
    Call<PassCodeObject> signInPassCode(
            @Body JsonParaObject jsonPara
    );

    /**
     * Replies with CheckAreeyaCardObject, the same type as the card check, the project check and
     * setPassCode. The Content-Type declared here replaces the one the Gson converter gives the
     * body.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Member/Profile")
    Call<CheckAreeyaCardObject> postUpdateProfile(
            @Body JsonParaObject jsonPara
    );


    /** Login Api Stop */

    /*  Home  Start  */

    //Areeya/getPage
    @GET("Areeya/getPage")
    Call<HomeObject> getPage(@Query("Language") int Language);

    //Areeya/getHomeAds
    @GET("Areeya/getHomeAds")
    Call<HomeAdsObject> getHomeAds();

    //Areeya/getAreeyaGroup
    @GET("Areeya/getAreeyaGroup")
    Call<AreeyaGroupProject> getAreeyaGroup(@Query("Language") int Language);


    //Areeya/getAreeyaProject
    @GET("Areeya/getAreeyaProject")
    Call<AreeyaProjectObject> getAreeyaProject(
            @Query("Language") int Language,
            @Query("GroupId") String GroupId);

    //VersionControl/Android
    @GET("VersionControl/Android")
    Call<VersionControlObject> getVersionControl(@Query("version") String version);

    /*  Home  Stop  */

    /*  Map  Start  */

    //Areeya/getPinProject
    @GET("Areeya/getPinProject")
    Call<PinMapObject> getPinMap(@Query("Language") int Language);

    /*  Map  Stop  */

    /*  Create Complain Start */

    //Areeya/getProject
    @GET("Areeya/getProject")
    Call<ProjectAreeyaObject> getProjectAreeya(@Query("Language") int Language);

    /*  Create Complain Stop */

    /*  Create Complain Detail  Start */

    //Complaint/Complaint
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Complaint/Complaint")
    Call<ComplainObject> postComplain(
            @Body JsonParaObject jsonPara
    );


    /**
     * In a multipart request each named int part goes through the Gson converter, so a MemberId of
     * 42 is sent as a part whose body is the text 42 with a JSON content type. The unnamed image
     * part keeps the form name and file name it was built with, such as the param passed to
     * RetrofitBase.addMultipartBody.
     */
    @Multipart
    @POST("Complaint/ComplaintImage")
    Call<ComplainImageObject> postComplainImage(
            @Part("MemberId") int MemberId,
            @Part("ComplaintId") int ComplaintId,
            @Part MultipartBody.Part image
    );

    /**
     * A GET with only the ComplaintId query, for example
     * Complaint/SendMailComplaint?ComplaintId=15. Its reply is read as ComplainImageObject, as are
     * the replies of eight other calls here.
     */
    @GET("Complaint/SendMailComplaint")
    Call<ComplainImageObject> getSendMailComplaint(@Query("ComplaintId") int ComplaintId);

    /*  Create Complain Detail  Stop */

    /*  Create Suggestion Start */

    //Suggestion/Suggestion
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Suggestion/Suggestion")
    Call<SuggestionObject> postSugggestion(
            @Body JsonParaObject jsonPara
    );


    /**
     * Same multipart shape as postComplainImage, with SuggestionId as the second id part. The part
     * names are sent exactly as written.
     */
    @Multipart
    @POST("Suggestion/SuggestionImage")
    Call<SuggestionImageObject> postSuggestionImage(
            @Part("MemberId") int MemberId,
            @Part("SuggestionId") int SuggestionId,
            @Part MultipartBody.Part image
    );

    /**
     * Parses its reply as ComplainImageObject, not as a suggestion type.
     */
    @GET("Suggestion/SendMailSuggestion")
    Call<ComplainImageObject> getSendMailSuggestion(@Query("SuggestionId") int SuggestionId);


    /*  Create Suggestion Stop */

    /*  History  Start */

    //History/getHistory
    @GET("History/getHistory")
    Call<HistoryObject> getHistory(
            @Query("UserId") int UserId,
            @Query("Language") int Language,
            @Query("Type") int Type,
            @Query("Page") int PageItem);

    //History/getHistoryById
    @GET("History/getHistoryById")
    Call<HistoryByIdObject> getHistoryById(
            @Query("itemId") int itemId,
            @Query("Language") int Language,
            @Query("Type") int Type);

    /*  History  Stop  */

    /*  Inbox Start */

    //Inbox/getInbox
    @GET("Inbox/getInbox")
    Call<InboxObject> getInbox(
            @Query("Language") int Language,
            @Query("PlayerIds") String PlayerIds,
            @Query("Role") int Role);

    //Inbox/getInbox
    @GET("Inbox/getInbox")
    Call<InboxByIdObject> getInboxById(
            @Query("Language") int Language,
            @Query("InboxId") String InboxId,
            @Query("PlayerIds") String PlayerIds);

    //Inbox/getBadge
    @GET("Inbox/getBadge")
    Call<BadgeInboxObject> getBadgeInbox(
            @Query("PlayerIds") String PlayerIds,
            @Query("Role") int Role);

    //Inbox/DeleteInbox
    @GET("Inbox/DeleteInbox")
    Call<ComplainImageObject> getDeleteInbox(
            @Query("InboxId") int InboxId,
            @Query("PlayerIds") String PlayerIds,
            @Query("Role") int Role);

    //Inbox/ReadInbox
    @GET("Inbox/ReadInbox")
    Call<ComplainImageObject> getReadInbox(
            @Query("InboxId") int InboxId);


    //Member/RegisPlayerIds
    @POST("Member/RegisPlayerIds")
    Call<ComplainImageObject> postRegistoken(
            @Body JsonParaObject jsonPara
    );

    //TechnicalTeam/TechnicalRegisPlayerIds
    @POST("TechnicalTeam/TechnicalRegisPlayerIds")
    Call<ComplainImageObject> postRegisTechnical(
            @Body JsonParaObject jsonPara
    );

    /*  Inbox Stop  */


    /*  Repair Start */

    //Repair/getTypeRepair
    @GET("Repair/getTypeRepair")
    Call<TypeCategoryObject> getTypeCategory();

    //Repair/Repair
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Repair/Repair")
    Call<RepairObject> postRepair(
            @Body JsonParaObject jsonPara
    );

    /**
     * Same shape as the complaint and suggestion uploads, keyed by MemberId and RepairId.
     */
    @Multipart
    @POST("Repair/RepairImage")
    Call<RepairImageObject> postRepairImage(
            @Part("MemberId") int MemberId,
            @Part("RepairId") int RepairId,
            @Part MultipartBody.Part image
    );

    @POST("Repair/DeleteRepairImage")
    Call<RepairImageObject> postDeleteImage(
            @Body JsonParaObject jsonPara
    );

    //Repair/getCalendar
    @GET("Repair/getCalendar")
    Call<CalendarObject> getCalendar(@Query("ProjectId") String ProjectId);

    /**
     * Sends its JsonParaObject with an explicit UTF-8 JSON content type and reads
     * SetTimeRepairObject back.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Repair/SetTimeRepair")
    Call<SetTimeRepairObject> postTimeRepair(
            @Body JsonParaObject jsonPara
    );

    /**
     * Reads TransferRepairObject back. As with the other repair POSTs, the request body is one
     * JsonParaObject.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Repair/TransferRepair")
    Call<TransferRepairObject> postTransfer(
            @Body JsonParaObject jsonPara
    );

    /**
     * postCancelRepair and postDeleteRepair both post to Repair/CancelRepair. This one declares
     * the Content-Type and parses the reply as CancelRepairObject.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("Repair/CancelRepair")
    Call<CancelRepairObject> postCancelRepair(
            @Body JsonParaObject jsonPara
    );

    /**
     * Uses the same path as postCancelRepair, but without the Content-Type override and with the
     * reply read as ComplainImageObject. The method a caller picks therefore sets only the body's
     * content type label and how the reply is parsed.
     */
    @POST("Repair/CancelRepair")
    Call<ComplainImageObject> postDeleteRepair(
            @Body JsonParaObject jsonPara
    );

    @POST("Repair/UpdateStatus")
    Call<ComplainImageObject> postUpdateStatus(
            @Body JsonParaObject jsonPara
    );

    /*  Repair Stop */

    /*  Technical Start */

    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("TechnicalTeam/Signin")
    Call<TechnicalSigninObject> postTechnicalSignin(
            @Body JsonParaObject jsonPara
    );

    /**
     * Replies with TechnicalSigninObject, the type the team sign-in also returns.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("TechnicalTeam/UpdateProfileTeam")
    Call<TechnicalSigninObject> postUpdateProfileTeam(
            @Body JsonParaObject jsonPara
    );

    /**
     * Query keys follow parameter order, so OrderId 7 with Language 1 gives
     * TechnicalRepair/getTechnicalRepair?OrderId=7&Language=1.
     */
    @GET("TechnicalRepair/getTechnicalRepair")
    Call<TechnicalRepairObject> getTechnicalRepair(
            @Query("OrderId") int OrderId,
            @Query("Language") int Language);

    @GET("TechnicalHistory/getTechnicalHistory")
    Call<TechnicalHistoryObject> getTechnicalHistory(@Query("TeamId") int TeamId, @Query("Language") int Language, @Query("RepaieStatus") String RepaieStatus, @Query("Page") int Page);


    /**
     * In this team upload the first id part is TeamId rather than MemberId, followed by RepairId
     * and the file part.
     */
    @Multipart
    @POST("TechnicalRepair/TechnicalRepairImage")
    Call<TechnicalRepairImageObject> postTechnicalRepairImage(
            @Part("TeamId") int TeamId,
            @Part("RepairId") int RepairId,
            @Part MultipartBody.Part image
    );
    /*  Technical Stop */

}
