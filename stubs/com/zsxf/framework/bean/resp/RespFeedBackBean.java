// Stand-in for the maker's SDK RespFeedBackBean (not served): answer of RequestFeedBack.getList, the user's feedback, newest first.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.RespCommon;

import java.util.List;

public class RespFeedBackBean extends RespCommon {
    private List<FeedBackBean> rows;

    public List<FeedBackBean> getRows() {
        return rows;
    }
}
