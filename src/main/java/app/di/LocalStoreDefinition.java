/*
 * Builds the DetailLocalStore from the NativeActions found in the Koin scope, acting as Koin's
 * factory function for it.
 */
package app.di;

import app.webview4.NativeActions;

import detail.DetailLocalStore;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class LocalStoreDefinition implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // This runs only when the singleton is first created, so the NativeActions resolved then
        // stays with the store.
        return new DetailLocalStore((NativeActions) scope.get(Reflection.getOrCreateKotlinClass(NativeActions.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
