/*
 * Builds a DetailViewModel from the DetailLocalStore and ScreenConfig found in the Koin scope, and
 * exposes this as the factory function Koin invokes.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.ixralin.commonclientdomain.components.screen.ScreenConfig;

import detail.DetailLocalStore;
import detail.DetailViewModel;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DetailViewModelDefinition implements Function2 {
    public final ViewModel create(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // DetailLocalStore is registered as a singleton, so each new view model gets the same
        // store. ScreenConfig is looked up by class with no qualifier.
        return new DetailViewModel((DetailLocalStore) scope.get(Reflection.getOrCreateKotlinClass(DetailLocalStore.class), null, null), (ScreenConfig) scope.get(Reflection.getOrCreateKotlinClass(ScreenConfig.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
