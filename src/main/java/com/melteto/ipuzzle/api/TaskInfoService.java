package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskInfoService {
    /**
     * Same v1.activity_cashout group as the task withdrawal and welfare reward calls.
     */
    @o("v1.activity_cashout/taskPage")
    Observable<TaskInfoRet> everyDayTaskInfo(@a RequestBody requestBody);

}
