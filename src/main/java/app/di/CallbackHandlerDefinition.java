/*
 * Builds a CallbackHandler from one Function1 and two Function0 values looked up in the Koin
 * scope, and exposes this as the two-argument function Koin invokes.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import handlers.CallbackHandler;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class CallbackHandlerDefinition implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // Lookups use raw classes with no qualifier. Both Function0 arguments therefore come from
        // the same lookup key, and the Function1 matches any definition for Function1.
        return new CallbackHandler((Function1) scope.get(Reflection.getOrCreateKotlinClass(Function1.class), null, null), (Function0) scope.get(Reflection.getOrCreateKotlinClass(Function0.class), null, null), (Function0) scope.get(Reflection.getOrCreateKotlinClass(Function0.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
