/*
 * Builds an ActionHandler from two Function0 values pulled out of the Koin scope, so Koin can call
 * it as a two-argument factory function.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import handlers.ActionHandler;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class ActionHandlerDefinition implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // Both arguments come from the same lookup: the raw class Function0 with no qualifier. The
        // scope's registry decides which definition answers each call.
        return new ActionHandler((Function0) scope.get(Reflection.getOrCreateKotlinClass(Function0.class), null, null), (Function0) scope.get(Reflection.getOrCreateKotlinClass(Function0.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
