/*
 * Holds string keys for music, video, position and type values, plus a backend base address that
 * duplicates the one in Constants.
 */
package com.oblatia.pressure.config;

public interface MyConstant {
    String TYPE_POSITION = "type_position";//类型位置

    String MUSIC_BEAN = "music_bean";//音乐


    String VIDEO_URL = "video_url";//视频的url
    String VIDEO_BEAN = "video_bean";//视频实体类
    String VIDEO_3_BEAN = "video_3";//视频实体类3
    String VIDEO_TITLE = "video_title";//视频的title
    String VIDEO_ID = "video_id";//视频的ID
    String CURRENT_POSITION = "current_position";//视频的当前位置

    String BASE_URL = "https://app.backend.example/";
}
