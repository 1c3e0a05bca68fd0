/*
 * Declares a request for a user's next puzzle, delivered to a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网请求下一个拼图信息
 * </pre>
 */
public interface PuzzleInfoModel<T> {
    void loadNextPuzzleInfo(String userId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
