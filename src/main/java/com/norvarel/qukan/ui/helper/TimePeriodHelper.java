/*
 * Picks the text shown while a refresh is loading. setData takes the periods and settings from a
 * RefreshDateModel. getShowText compares the current clock time against those periods and returns
 * a random title from the first matching period, or the default title when none matches. Picks
 * avoid repeating the previous index. checkFrequencyShow separately limits how often the text is
 * shown, using the model's times value as the cycle length.
 */
package com.norvarel.qukan.ui.helper;

import android.text.TextUtils;

import com.norvarel.qukan.ui.model.RefreshDateModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TimePeriodHelper {
    /**
     * Uses 24-hour format, so removing the colons gives a number that orders by time of day; for
     * example 14:05:09 becomes 140509.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    public String sDefaultTitle = "努力加载数据中";
    private RefreshDateModel sModel;
    private List<RefreshDateModel.TimeDataBean> sTimeDataBeans;
    private int lastIndex = 0;
    private int showFrequency = 1;

    private int countPull = 0;
    private List<String> mTitleList = new ArrayList<>();

    private Random mRandom = new Random();


    public TimePeriodHelper() {
        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
        } else {
            mTitleList.clear();
        }
        mTitleList.add(sDefaultTitle);
    }

    /**
     * Only the first call stores the model and its periods, and only the first times value above 1
     * is kept. The default title is replaced on every call that brings a non-empty one.
     */
    public void setData(RefreshDateModel model) {
        if (sModel == null) {
            sModel = model;
        }
        if (sTimeDataBeans == null) {
            sTimeDataBeans = model.timeData;
        }
        if (showFrequency == 1 && model.times > 1) {
            showFrequency = model.times;
        }
        String defaultTitle = model.defaultTitle;
        if (!TextUtils.isEmpty(defaultTitle)) {
            sDefaultTitle = defaultTitle;
        }
    }

    public String getShowText() {
        String showText = sDefaultTitle;
        if (sTimeDataBeans == null || sTimeDataBeans.isEmpty()) {
            return showText;
        }
        int timeInt = date2Int(sdf.format(new Date()));
        List<String> title = null;
        for (RefreshDateModel.TimeDataBean timeDataBean : sTimeDataBeans) {
            if (checkInPeriod(timeInt, timeDataBean)) {
                title = timeDataBean.title;
                break;
            }
        }
        if (title != null && !title.isEmpty()) {
            showText = accessNoRepeatIndex(title);
        }
        return showText;
    }


    /**
     * Both ends are exclusive: for 12:00:00 to 18:00:00, 140509 is inside, while exactly 120000 or
     * 180000 is outside.
     */
    private boolean checkInPeriod(int nowInt, RefreshDateModel.TimeDataBean timeDataBean) {
        int startInt = date2Int(timeDataBean.startTime);
        int endInt = date2Int(timeDataBean.endTime);
        if (nowInt >= endInt) {
            return false;
        }
        if (nowInt <= startInt) {
            return false;
        }
        return true;
    }

    /**
     * Any failure, including a null or non-numeric string, yields 0.
     */
    private int date2Int(String date) {
        int result = 0;
        try {
            result = Integer.parseInt(date.replace(":", ""));
        } catch (Exception e) {
        }
        return result;
    }

    private String accessNoRepeatIndex(List<String> title) {
        final int size = title.size();
        if (size == 1) {
            return title.get(0);
        }
        // A draw equal to the previous index moves to a neighbour: with size 3 and lastIndex 2, a
        // draw of 2 gives 1; with lastIndex 0, a draw of 0 gives 1. lastIndex is shared across all
        // title lists.
        int index = mRandom.nextInt(title.size());
        if (index == lastIndex) {
            if (index == size - 1) {
                index--;
            } else {
                index++;
            }
        }
        lastIndex = index;
        return title.get(index);
    }

    /**
     * Returns true once every showFrequency calls, starting with the first: with 3, calls 1, 4 and
     * 7 return true, because countPull resets to 0 on the matching call and is then counted as 1.
     * With showFrequency 1 it always returns true.
     */
    public boolean checkFrequencyShow() {
        boolean result = true;
        if (showFrequency > 1) {
            result = countPull == 0;
            if (showFrequency == countPull) {
                result = true;
                countPull = 0;
            }
            countPull++;
        }
        return result;
    }

}
