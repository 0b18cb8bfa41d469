/*
 * Declares Retrofit calls for a paged video list and for liking or unliking one video. Each path
 * carries fixed query values, and Retrofit appends the @Query arguments to them.
 */
package com.oblatia.pressure.api;

import com.oblatia.pressure.bean.DianZanBean;
import com.oblatia.pressure.bean.VideoOneTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * toDianZan and cancelDianZan hit the same endpoint, differ only by type=0 or type=1, and send the
 * token as a header.
 */
public interface AppService {
    /**
     /api/video/list
     * 首页获取数据
     */
    @GET("/api/video/list?app_id=piano&order_by=1&page_size=10&video_type=0")
    Call<VideoOneTypeResponse> getHomeData(@Query("category_id") int category_id, @Query("page_index") int page_index);

    /**
     * 点赞
     */
    @Headers({"content-type: application/json"})
    @PUT("/api/collect/update?app_id=piano&type=0")
    Call<DianZanBean> toDianZan(@Header("token") String token, @Query("video_id") int id);

    /**
     * 取消点赞
     */
    @PUT("/api/collect/update?app_id=piano&type=1")
    Call<DianZanBean> cancelDianZan(@Header("token") String token, @Query("video_id") int id);

}
