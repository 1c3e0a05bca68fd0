package com.melteto.ipuzzle.base;

import com.melteto.ipuzzle.common.RetrofitHelper;

import retrofit2.Retrofit;

/**
 * Model 基类
 * 只需要继承此类,使用Retrofit 就可以用
 */

public class BaseModel {

    //就是Retrofit 对象
    public Retrofit mRetrofit;

    /**
     * Set once at construction from RetrofitHelper.retrofit(), so every subclass can use mRetrofit
     * without any further setup.
     */
    public BaseModel() {
        mRetrofit = RetrofitHelper.retrofit();
    }

}
