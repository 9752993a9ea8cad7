package com.net.api.base;

/**
 * A header listener split by outcome: a cloud error code goes to onBusinessError, a call that got no
 * answer to onFail.
 */
public abstract class HttpRespCallBack<T> implements OnHeaderRespListener {

    public abstract void onSuccess(T t);

    public abstract void onBusinessError(int errorCode, String errorMsg);

    public abstract void onFail(HttpController.E e);

    @Override
    public void onHeadResp(int errorCode) {
        if (errorCode != 0) {
            onBusinessError(errorCode, null);
        }
    }
}
