/*
 * Supplies the Koin factory for ConfigHandler. Koin calls invoke with a scope and parameters, and
 * invoke casts them and forwards to create.
 */
package app.di;

import app.webview4.NativeActions;

import kotlin.jvm.functions.Function2;

import handlers.ConfigHandler;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Builds a ConfigHandler for each lookup from a Boolean and NativeActions, each resolved by class
 * alone with no qualifier.
 */
public final class ConfigDefinition implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // The Boolean is unboxed with booleanValue, so the scope must hold a Boolean definition
        // that can be found by class alone. The supplied parameters are not used.
        return new ConfigHandler(((Boolean) scope.get(Reflection.getOrCreateKotlinClass(Boolean.class), null, null)).booleanValue(), (NativeActions) scope.get(Reflection.getOrCreateKotlinClass(NativeActions.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
