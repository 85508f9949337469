/*
 * Supplies a SupermarketDataLoader, built from the held Context, as a zero-argument Kotlin
 * function that SupermarketViewModel's lazy holder calls once.
 */
package xywg.garbage.user.supermarket;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import xywg.garbage.user.request.SupermarketDataLoader;

final class ApiServiceProvider extends Lambda<SupermarketDataLoader> implements Function0<SupermarketDataLoader> {
    @Override
    public final SupermarketDataLoader invoke() {
        return new SupermarketDataLoader(this.context);
    }

    ApiServiceProvider(Context context) {
        // Arity 0 matches Function0's argument-free invoke.
        super(0);
        this.context = context;
    }

    final Context context;
}
