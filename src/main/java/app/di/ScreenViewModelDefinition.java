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
    public final ViewModel create(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ScreenConfig comes from the scope, not from the passed parameters, so per-call
        // parameters have no effect on it.
        return new ScreenViewModel((ScreenService) viewModel.get(Reflection.getOrCreateKotlinClass(ScreenService.class), null, null), (ScreenConfig) viewModel.get(Reflection.getOrCreateKotlinClass(ScreenConfig.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
