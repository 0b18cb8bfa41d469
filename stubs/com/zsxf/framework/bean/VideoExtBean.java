// Stand-in for the maker's SDK VideoExtBean (not served): one entry (episode) of a video (RequestGetVideo.geVideoExt).
package com.zsxf.framework.bean;

public class VideoExtBean {
    private Long id;
    private String videoId;
    private String title;
    private String coverImage;
    private String author;
    private String sourceLink;
    private String link;

    public Long getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getLink() {
        return link;
    }
}
