/*
 * Declares the Koin module that wires up the JS handlers, the screen and detail view models, and
 * their shared state and stores. Each definition follows the same steps. A definition class
 * becomes the factory function of a BeanDefinition in the root scope. That is wrapped in a factory
 * instance holder, indexed under its primary class, and finished through onOptions. The three
 * handler factories are also bound to JsHandler. View models and handlers are Factory kind, so
 * each lookup builds a new instance. ScreenState, ScreenService and DetailLocalStore are Singleton
 * kind, so each is built once and reused.
 */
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

public abstract class AppModule {

    /**
     * The false argument is the module's created-at-start flag, and defineModule runs as the
     * module's declaration block.
     */
    public static final Module module = ModuleDSLKt.module(false, declaration -> defineModule(declaration));

    public static final Module getModule() {
        return module;
    }

    /**
     * Each definition class resolves its own dependencies when an instance is requested, so
     * registration order here does not decide build order.
     */
    public static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ConfigDefinition configDefinition = new ConfigDefinition();
        ScopeRegistry.Companion registryCompanion = ScopeRegistry.Companion;
        // Every definition uses the root scope qualifier, so each can be resolved from the root
        // scope without opening a custom scope.
        Qualifier rootQualifier = registryCompanion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        // One shared empty list serves as the starting secondary-type list for every
        // BeanDefinition below.
        List noSecondaryTypes = CollectionsKt.emptyList();
        // Factory kind, so each lookup builds a ConfigHandler with that caller's parameters. The
        // empty list means ConfigHandler is its only type until the JsHandler binding below.
        BeanDefinition configHandlerBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ConfigHandler.class), null, configDefinition, Kind.Factory, noSecondaryTypes);
        FactoryInstanceFactory configHandlerFactory = new FactoryInstanceFactory(configHandlerBean);
        // Indexing under the primary class lets a lookup by ConfigHandler find this factory.
        module.indexPrimaryType(configHandlerFactory);
        // The handler factories are also bound as JsHandler
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, configHandlerFactory), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        // CallbackHandler is registered with the same pattern: Factory kind, indexed by its class,
        // and also bound as JsHandler.
        CallbackHandlerDefinition callbackHandlerDefinition = new CallbackHandlerDefinition();
        BeanDefinition callbackHandlerBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CallbackHandler.class), null, callbackHandlerDefinition, Kind.Factory, noSecondaryTypes);
        FactoryInstanceFactory callbackHandlerFactory = new FactoryInstanceFactory(callbackHandlerBean);
        module.indexPrimaryType(callbackHandlerFactory);
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, callbackHandlerFactory), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        
        ActionHandlerDefinition actionHandlerDefinition = new ActionHandlerDefinition();
        BeanDefinition actionHandlerBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ActionHandler.class), null, actionHandlerDefinition, Kind.Factory, noSecondaryTypes);
        FactoryInstanceFactory actionHandlerFactory = new FactoryInstanceFactory(actionHandlerBean);
        module.indexPrimaryType(actionHandlerFactory);
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, actionHandlerFactory), null), Reflection.getOrCreateKotlinClass(JsHandler.class));
        // ScreenViewModel is registered as a factory but is not bound to JsHandler, so it resolves
        // only by its own class.
        ScreenViewModelDefinition screenViewModelDefinition = new ScreenViewModelDefinition();
        BeanDefinition screenViewModelBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ScreenViewModel.class), null, screenViewModelDefinition, Kind.Factory, noSecondaryTypes);
        FactoryInstanceFactory screenViewModelFactory = new FactoryInstanceFactory(screenViewModelBean);
        module.indexPrimaryType(screenViewModelFactory);
        OptionDSLKt.onOptions(new KoinDefinition(module, screenViewModelFactory), null);
        // ScreenState is Singleton kind, so every ScreenState lookup returns the same instance
        // once it has been built.
        StateDefinition stateDefinition = new StateDefinition();
        BeanDefinition screenStateBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ScreenState.class), null, stateDefinition, singletonKind, noSecondaryTypes);
        SingleInstanceFactory screenStateFactory = new SingleInstanceFactory(screenStateBean);
        module.indexPrimaryType(screenStateFactory);
        // Eager creation is requested only when the module's created-at-start flag is set. The
        // module field passes false, so this singleton is otherwise built on first lookup.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(screenStateFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, screenStateFactory), null);
        // ScreenService is a singleton, so every ScreenViewModel built by its factory receives the
        // same service.
        ServiceDefinition serviceDefinition = new ServiceDefinition();
        BeanDefinition screenServiceBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ScreenService.class), null, serviceDefinition, singletonKind, noSecondaryTypes);
        SingleInstanceFactory screenServiceFactory = new SingleInstanceFactory(screenServiceBean);
        module.indexPrimaryType(screenServiceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(screenServiceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, screenServiceFactory), null);

        // DetailViewModel is Factory kind like ScreenViewModel, so each lookup builds a new view
        // model.
        DetailViewModelDefinition detailViewModelDefinition = new DetailViewModelDefinition();
        BeanDefinition detailViewModelBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailViewModel.class), null, detailViewModelDefinition, Kind.Factory, noSecondaryTypes);
        FactoryInstanceFactory detailViewModelFactory = new FactoryInstanceFactory(detailViewModelBean);
        module.indexPrimaryType(detailViewModelFactory);
        OptionDSLKt.onOptions(new KoinDefinition(module, detailViewModelFactory), null);

        // DetailLocalStore is a singleton, so every DetailViewModel shares one store instance.
        LocalStoreDefinition localStoreDefinition = new LocalStoreDefinition();
        BeanDefinition detailLocalStoreBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailLocalStore.class), null, localStoreDefinition, singletonKind, noSecondaryTypes);
        SingleInstanceFactory detailLocalStoreFactory = new SingleInstanceFactory(detailLocalStoreBean);
        module.indexPrimaryType(detailLocalStoreFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(detailLocalStoreFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, detailLocalStoreFactory), null);
        // Unit is returned because this method is the body of the Kotlin module-declaration
        // lambda.
        return Unit.INSTANCE;
    }
}
