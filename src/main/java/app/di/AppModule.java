package app.di;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import detail.DetailLocalStore;
import detail.DetailViewModel;

import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

import handlers.ActionHandler;
import handlers.CallbackHandler;
import handlers.ConfigHandler;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import java.util.List;

import app.jsbridge.JsHandler;

import org.koin.core.module.Module;

import org.koin.core.module.dsl.OptionDSLKt;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import screen.ScreenService;
import screen.ScreenState;
import screen.ScreenViewModel;

/**
 * Builds the app's single dependency module. Every definition below is registered under the root
 * scope qualifier, and each starts with an empty secondary-type list.
 */
public abstract class AppModule {

    /**
     * Built once when the class loads, and the lambda fills the new module by calling
     * defineModule.
     */
    public static final Module module = ModuleDSLKt.module(false, declaration -> defineModule((Module) declaration));

    public static final Module getModule() {
        return module;
    }

    /**
     * Registers each definition into the receiver module in the order shown, and the receiver must
     * not be null. It returns Unit so it can be the DSL lambda's result.
     */
    public static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ConfigDefinition configDefinition = new ConfigDefinition();
        ScopeRegistry.Companion registryCompanion = ScopeRegistry.Companion;
        Qualifier rootQualifier = registryCompanion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        List list = CollectionsKt.emptyList();
        // Factory kind, so each lookup builds a ConfigHandler with that caller's parameters. The
        // empty list means ConfigHandler is its only type until the JsHandler binding below.
        BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ConfigHandler.class), null, configDefinition, Kind.Factory, list);
        FactoryInstanceFactory single = new FactoryInstanceFactory(beanDefinition);
        // Indexing under the primary class is what makes ConfigHandler resolvable by its own type.
        module.indexPrimaryType(single);
        // The handler factories are also bound as JsHandler
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, single), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        RepositoryDefinition repositoryDefinition = new RepositoryDefinition();
        Qualifier qualifier2 = registryCompanion.getRootScopeQualifier();
        List list2 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(CallbackHandler.class), null, repositoryDefinition, Kind.Factory, list2);
        FactoryInstanceFactory single2 = new FactoryInstanceFactory(beanDefinition2);
        module.indexPrimaryType(single2);
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, single2), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        
        UseCaseDefinition useCaseDefinition = new UseCaseDefinition();
        Qualifier qualifier4 = registryCompanion.getRootScopeQualifier();
        List list4 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition4 = new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(ActionHandler.class), null, useCaseDefinition, Kind.Factory, list4);
        FactoryInstanceFactory single4 = new FactoryInstanceFactory(beanDefinition4);
        module.indexPrimaryType(single4);
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, single4), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        ScreenViewModelDefinition screenViewModelDefinition = new ScreenViewModelDefinition();
        Qualifier qualifier6 = registryCompanion.getRootScopeQualifier();
        List list6 = CollectionsKt.emptyList();
        // Factory kind, so each lookup builds a fresh ScreenViewModel. That is also why no
        // eager-creation step follows.
        BeanDefinition beanDefinition6 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(ScreenViewModel.class), null, screenViewModelDefinition, Kind.Factory, list6);
        FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition6);
        module.indexPrimaryType(factory);
        // The options block is null, so this only wraps the definition and binds no secondary
        // type.
        OptionDSLKt.onOptions(new KoinDefinition(module, factory), null);
        StateDefinition stateDefinition = new StateDefinition();
        Qualifier qualifier8 = registryCompanion.getRootScopeQualifier();
        List list8 = CollectionsKt.emptyList();
        // One ScreenState is kept and shared by every consumer that resolves it.
        BeanDefinition beanDefinition8 = new BeanDefinition(qualifier8, Reflection.getOrCreateKotlinClass(ScreenState.class), null, stateDefinition, singletonKind, list8);
        SingleInstanceFactory single6 = new SingleInstanceFactory(beanDefinition8);
        module.indexPrimaryType(single6);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single6);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, single6), null);
        ServiceDefinition serviceDefinition = new ServiceDefinition();
        Qualifier qualifier10 = registryCompanion.getRootScopeQualifier();
        List list10 = CollectionsKt.emptyList();
        // Singleton, so every ScreenViewModel built by the factory above receives this same
        // ScreenService.
        BeanDefinition beanDefinition10 = new BeanDefinition(qualifier10, Reflection.getOrCreateKotlinClass(ScreenService.class), null, serviceDefinition, singletonKind, list10);
        SingleInstanceFactory single8 = new SingleInstanceFactory(beanDefinition10);
        module.indexPrimaryType(single8);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single8);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, single8), null);

        DetailViewModelDefinition detailViewModelDefinition = new DetailViewModelDefinition();
        Qualifier qualifier12 = registryCompanion.getRootScopeQualifier();
        List list12 = CollectionsKt.emptyList();
        // Factory like ScreenViewModel: each lookup makes a new DetailViewModel, and all of them
        // share the singleton DetailLocalStore below.
        BeanDefinition beanDefinition12 = new BeanDefinition(qualifier12, Reflection.getOrCreateKotlinClass(DetailViewModel.class), null, detailViewModelDefinition, Kind.Factory, list12);
        FactoryInstanceFactory factory2 = new FactoryInstanceFactory(beanDefinition12);
        module.indexPrimaryType(factory2);
        OptionDSLKt.onOptions(new KoinDefinition(module, factory2), null);

        LocalStoreDefinition localStoreDefinition = new LocalStoreDefinition();
        Qualifier qualifier14 = registryCompanion.getRootScopeQualifier();
        List list14 = CollectionsKt.emptyList();
        // Singleton, so one DetailLocalStore outlives and serves every DetailViewModel instance.
        BeanDefinition beanDefinition14 = new BeanDefinition(qualifier14, Reflection.getOrCreateKotlinClass(DetailLocalStore.class), null, localStoreDefinition, singletonKind, list14);
        SingleInstanceFactory single10 = new SingleInstanceFactory(beanDefinition14);
        module.indexPrimaryType(single10);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(single10);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, single10), null);
        return Unit.INSTANCE;
    }
}
