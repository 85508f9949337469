/*
 * Subclassing TypeToken keeps the generic list type at runtime, so Gson can rebuild stored carts.
 */
package xywg.garbage.user.supermarket;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xywg.garbage.user.net.bean.SaveStoreBean;

/**
 * 解决Gson解析泛型后type被擦除的问题
 */
public final class StoreListTypeToken extends TypeToken<List<? extends SaveStoreBean>> {
    StoreListTypeToken() {
    }
}
