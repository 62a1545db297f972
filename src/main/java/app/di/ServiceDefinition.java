/*
 * Builds the ScreenService from the NativeActions found in the Koin scope, acting as Koin's
 * factory function for it.
 */
package app.di;

import app.webview4.NativeActions;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import screen.ScreenService;

public final class ServiceDefinition implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // The NativeActions is fetched once, when the singleton is first requested, and kept
        // inside the service.
        return new ScreenService((NativeActions) scope.get(Reflection.getOrCreateKotlinClass(NativeActions.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
