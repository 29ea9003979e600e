package gift.landpage.viewmodel;

import c.o.a0;
import c.o.r;

import com.ralsadex.dashboard.giftbox.bean.PrizeListBean;
import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;
import com.ralsadex.dashboard.giftbox.bean.WinRecordListInfo;

import gift.config.GiftRepository;

/**
 * All holders start null. Their first user creates them, and the error callbacks skip null
 * holders.
 */
public class LandPageViewModel extends a0 {
    public GiftRepository repository;

    public r<PrizeListBean> prizeListLiveData;

    public r<WinRecordListInfo> winRecordLiveData;

    public r<TaskListInfo.DateBean> taskListLiveData;


}
