/*
 * Builds a ScreenViewModel from the ScreenService and ScreenConfig found in the Koin scope, and
 * exposes this as the factory function Koin invokes.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.ixralin.commonclientdomain.components.screen.ScreenConfig;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import screen.ScreenService;
import screen.ScreenViewModel;

public final class ScreenViewModelDefinition implements Function2 {
    public final ViewModel create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // ScreenService is a singleton, so each new view model shares one service. ScreenConfig
        // comes from a class-only lookup with no qualifier.
        return new ScreenViewModel((ScreenService) scope.get(Reflection.getOrCreateKotlinClass(ScreenService.class), null, null), (ScreenConfig) scope.get(Reflection.getOrCreateKotlinClass(ScreenConfig.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
