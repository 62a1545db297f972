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
    public final ViewModel create(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Like ScreenViewModel, ScreenConfig is resolved from the scope, and the parameters holder
        // is ignored.
        return new DetailViewModel((DetailLocalStore) viewModel.get(Reflection.getOrCreateKotlinClass(DetailLocalStore.class), null, null), (ScreenConfig) viewModel.get(Reflection.getOrCreateKotlinClass(ScreenConfig.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
