/*
 * Declares the backend endpoints as Retrofit calls, each returning a Call whose reply body is
 * converted into the named Api type. Every method is a POST to a path relative to the Retrofit
 * base URL, and callers run it with execute or enqueue. All but saveToken pass their values
 * through a QueryMap, so the map's entries travel in the URL query string rather than in the
 * request body.
 */
package com.ixnetor.retrofit;

import com.ixnetor.apis.AttendanceApi;
import com.ixnetor.apis.BellApi;
import com.ixnetor.apis.ComplaintApi;
import com.ixnetor.apis.FeesApi;
import com.ixnetor.apis.ForgetPasswordApi;
import com.ixnetor.apis.GalleryApi;
import com.ixnetor.apis.HomeworkApi;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.apis.NoticeboardApi;
import com.ixnetor.apis.ReportsApi;
import com.ixnetor.apis.StudentApi;
import com.ixnetor.apis.UserApi;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RetroLink {

    /**
     * Login values in the map are sent as URL query parameters like every QueryMap call here.
     */
    @POST("login")
    Call<UserApi> loginUser(@QueryMap Map<String, String> options);

    @POST("forget_password")
    Call<ForgetPasswordApi> forgetPassword(@QueryMap Map<String, String> options);

    @POST("change_password")
    Call<ModelApi> changePassword(@QueryMap Map<String, String> options);

    @POST("update_profile")
    Call<ModelApi> updateProfile(@QueryMap Map<String, String> options);

    @POST("get_students")
    Call<StudentApi> getStudents(@QueryMap Map<String, String> options);

    @POST("get_fees_list")
    Call<FeesApi> getFeesList(@QueryMap Map<String, String> options);

    @POST("get_notice_board")
    Call<NoticeboardApi> getNotices(@QueryMap Map<String, String> options);

    @POST("get_homework_list")
    Call<HomeworkApi> getHomeworklist(@QueryMap Map<String, String> options);

    @POST("get_attendance_list")
    Call<AttendanceApi> getAttendance(@QueryMap Map<String, String> options);

    @POST("get_report_card")
    Call<ReportsApi> getReports(@QueryMap Map<String, String> options);

    @POST("add_complaint")
    Call<ModelApi> addcomplaint(@QueryMap Map<String, String> options);

    @POST("complaint_mark_read")
    Call<ModelApi> readcomplaint(@QueryMap Map<String, String> options);

    @POST("get_complaint_list")
    Call<ComplaintApi> geComplaint(@QueryMap Map<String, String> options);

    @POST("get_notice_board_by_student")
    Call<NoticeboardApi> getNoticesByStudent(@QueryMap Map<String, String> options);

    @POST("get_gallery_image_list")
    Call<GalleryApi> getGallery(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("save_token")
    Call<ModelApi> saveToken(@Field("id") String id, @Field("token") String token);

    /**
     * This hits the same path as getGallery, but the reply is converted into BellApi instead of
     * GalleryApi.
     */
    @POST("get_gallery_image_list")
    Call<BellApi> getBell(@QueryMap Map<String, String> options);
}
