package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

/**
 * Posted on EventBus when the server refuses the token; MyApplication sends the user to login.
 */
public class EventBusTokenErrorBean {
}
